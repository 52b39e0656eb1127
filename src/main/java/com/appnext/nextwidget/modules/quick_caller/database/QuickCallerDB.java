/*
 * Keeps one process-wide Room database for contact records and hands out its contact DAO. The
 * static getInstance, provider.get and provider.getInstance all lead to the same double-checked
 * lazy build.
 */
package com.appnext.nextwidget.modules.quick_caller.database;

import android.content.Context;

import app.db.contact.ContactDao;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class QuickCallerDB extends RoomDatabase {

    /**
     * Volatile, so a thread that reads it outside the lock sees either null or a fully built
     * database.
     */
    public static volatile QuickCallerDB instance = null;

    public static final InstanceProvider provider = new InstanceProvider();

    public static final class InstanceProvider {
        public final QuickCallerDB getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            QuickCallerDB current = instance;
            if (current != null) {
                return current;
            } else {
                synchronized(this) {
                    // another thread may have built the database while this one waited for the lock
                    QuickCallerDB built = instance;
                    if (built == null) {
                        // Builds from the application context, so the database holds no activity
                        // or other short-lived context, and stores it under the name
                        // "QuickCallerDataBase".
                        built = Room.databaseBuilder(context.getApplicationContext(), QuickCallerDB.class, "QuickCallerDataBase").build();
                        instance = built;
                    }
                    return built;
                }
            }
        }

        public final QuickCallerDB get(Context context) {
            return getInstance(context);
        }
    }

    public abstract ContactDao getContactDao();

    public static QuickCallerDB getInstance(Context context) {
        return provider.getInstance(context);
    }

    public final ContactDao contactDao() {
        return getContactDao();
    }

}
