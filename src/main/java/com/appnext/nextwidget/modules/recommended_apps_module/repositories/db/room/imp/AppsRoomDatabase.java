/*
 * Declares the Room database that stores recommended-app ad rows and gives it a process-wide
 * singleton accessor. Companion.getInstance builds the database on first use under a class lock
 * and registers the migration from version 1 to 2, which adds the urlGame column. Both appsDao and
 * getAppsDao return appAdDao.
 */
package com.appnext.nextwidget.modules.recommended_apps_module.repositories.db.room.imp;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import dao.AppsDao;

public abstract class AppsRoomDatabase extends RoomDatabase {

    /**
     * volatile so that an instance assigned inside the synchronized builder is visible to threads
     * reading the field directly.
     */
    public static volatile AppsRoomDatabase INSTANCE;

    public static final Companion companion = new Companion();

    public abstract AppsDao appAdDao();

    /** The DAO under the names its callers use. */
    public AppsDao appsDao() {
        return appAdDao();
    }

    public AppsDao getAppsDao() {
        return appAdDao();
    }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                    "ALTER TABLE AppAdDataResult ADD COLUMN urlGame TEXT");
        }
    };

    public static final class Companion {
        /**
         * synchronized on the Companion class, so concurrent first calls build exactly one
         * database; later calls return the stored instance.
         */
        public static synchronized AppsRoomDatabase getInstance(Context context) {
            if (INSTANCE == null) {
                RoomDatabase.Builder<AppsRoomDatabase> adDatabseBuilder = Room.databaseBuilder(context, AppsRoomDatabase.class, "AppsDatabase_Impl.db");
                adDatabseBuilder.addMigrations(MIGRATION_1_2);
                INSTANCE = adDatabseBuilder.build();
            }
            return INSTANCE;
        }
    }
}
