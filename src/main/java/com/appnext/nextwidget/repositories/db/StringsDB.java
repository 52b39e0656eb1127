/*
 * Supplies one Room database per process holding the string table and its DAO. The static
 * getInstance, both Provider methods and the Companion alias all end in getDatabase. The first
 * call builds the database and caches it in the volatile instance field, and later calls return
 * that cached object.
 */
package com.appnext.nextwidget.repositories.db;

import android.content.Context;

import app.db.string.StringDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringsDB extends RoomDatabase {

    public abstract StringDao getStringDao();

    public static final StringsDB.Provider provider = new StringsDB.Provider();

    public static volatile StringsDB instance;

    /** The provider under the name the widget's structure manager uses. */
    public static final StringsDB.Provider Companion = provider;

    public static StringsDB getInstance(Context context) {
        return provider.getDatabase(context);
    }

    public static final class Provider {

        private Provider() {
        }

        public final StringsDB getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Fast path without the lock; the field is volatile, so a database fully built and
            // published by another thread is seen here.
            StringsDB current = StringsDB.instance;
            if (current != null) {
                return current;
            }

            synchronized (this) {
                // Checked again under the lock, so callers that raced here share one instance.
                if (StringsDB.instance != null) {
                    return StringsDB.instance;
                }
                // Built from the application context, so the cached database does not keep the
                // caller's activity or service alive; the file is named StringsDataBase.
                current = (StringsDB) Room.databaseBuilder(context.getApplicationContext(),
                        StringsDB.class, "StringsDataBase").build();

                StringsDB.instance = current;

                return current;
            }
        }

        public final StringsDB getInstance(Context context) {
            return getDatabase(context);
        }
    }
}
