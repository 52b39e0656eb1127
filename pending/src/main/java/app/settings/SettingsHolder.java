package app.settings;

import android.content.Context;

import contacts.Contact;

public final class SettingsHolder {
    public static SettingsHolder instance;
    public static final InstanceProvider provider = new InstanceProvider();
    public Contact store = new Contact();

    /**
     * Creates the holder lazily. The method is synchronized, so only one instance is ever made;
     * the context argument is unused.
     */
    public static final class InstanceProvider {
        public final synchronized SettingsHolder getInstance(Context context) {
            if (SettingsHolder.instance == null) {
                SettingsHolder.instance = new SettingsHolder();
            }
            return SettingsHolder.instance;
        }
    }
}
