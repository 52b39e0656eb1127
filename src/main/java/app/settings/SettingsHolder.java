/*
 * Process-wide holder for one Contact, created lazily by InstanceProvider. provider and Companion
 * are the same object, and get, load and getInstance all return the same holder whatever context
 * is passed.
 */
package app.settings;

import android.content.Context;

import contacts.Contact;

public final class SettingsHolder {
    public static SettingsHolder instance;
    public static final InstanceProvider provider = new InstanceProvider();
    public static final InstanceProvider Companion = provider;
    /**
     * A new holder starts with a Contact from its no-argument constructor.
     */
    public Contact store = new Contact();
    /** The contact shown in the quick-caller dialog (the store), as Kotlin callers name it. */
    public Contact getContact() {
        return store;
    }

    public void setContact(Contact contact) {
        this.store = contact;
    }

    public static final class InstanceProvider {
        /**
         * Synchronized so that concurrent first calls create a single holder; the context is not
         * used.
         */
        public final synchronized SettingsHolder getInstance(Context context) {
            if (SettingsHolder.instance == null) {
                SettingsHolder.instance = new SettingsHolder();
            }
            return SettingsHolder.instance;
        }

        public final SettingsHolder get(Context context) {
            return getInstance(context);
        }

        public final SettingsHolder load(Context context) {
            return getInstance(context);
        }
    }
}
