/*
 * Defines the Room database that holds daily fitness rows and goal dates, keeps one lazily built
 * instance per process, and carries the two schema steps that bring an older store up to version
 * 3. Callers get the database through provider.getDatabase, which builds it once with both
 * migrations registered and caches it in instance. The DAO getters on that object then reach the
 * tables.
 */
package com.appnext.nextwidget.modules.daily_activity.db;

import android.content.Context;

import app.fitness.db.FitnessDailyClearer;
import app.fitness.db.FitnessDailyDao;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DailyActivityDB extends RoomDatabase {
    /**
     * Only DatabaseProvider.getDatabase sets this. It is volatile so that a thread reading it
     * outside the lock sees a fully built database.
     */
    public static volatile DailyActivityDB instance;
    public static final DatabaseProvider provider = new DatabaseProvider();
    public static final AddDailyGoalMigration MIGRATION_1_2 = new AddDailyGoalMigration();
    public static final AddDailyGoalDateMigration MIGRATION_2_3 = new AddDailyGoalDateMigration();

    public abstract FitnessDailyDao fitnessDao();

    public abstract FitnessDailyClearer getDailyGoalDateDao();

    /** The fitness_table DAO, under the name the fetch and week builders use. */
    public FitnessDailyDao getFitnessDao() {
        return fitnessDao();
    }

    public static final class DatabaseProvider {
        public final DailyActivityDB getDatabase(Context context) {
            DailyActivityDB current = DailyActivityDB.instance;
            if (current != null) {
                return current;
            }
            // The field is checked again inside the lock, so two callers racing here share the
            // one that the first of them built.
            synchronized (this) {
                if (DailyActivityDB.instance != null) {
                    return DailyActivityDB.instance;
                }
                // The application context is used so that the cached database does not keep a
                // caller's Activity alive. The builder sets no destructive fallback, so Room
                // reports a stored version with no path through these migrations as an error
                // rather than wiping it.
                DailyActivityDB newInstance = Room.databaseBuilder(
                        context.getApplicationContext(),
                        DailyActivityDB.class,
                        "DailyActivityDataBase"
                ).addMigrations(DailyActivityDB.MIGRATION_1_2, DailyActivityDB.MIGRATION_2_3).build();
                DailyActivityDB.instance = newInstance;
                return newInstance;
            }
        }
    }

    public static final class AddDailyGoalMigration extends Migration {
        public AddDailyGoalMigration() {
            super(1, 2);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            // The column is nullable and has no default, so existing rows get null. This matches
            // the nullable dailyGoal column that the version 3 schema check expects.
            db.execSQL("ALTER TABLE fitness_table ADD COLUMN dailyGoal INTEGER");
        }
    }

    /** Schema step from version 2 to 3: adds daily_goal_date_table, which version 2 lacks. */
    public static final class AddDailyGoalDateMigration extends Migration {
        public AddDailyGoalDateMigration() {
            super(2, 3);
        }

        @Override
        public final void migrate(SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `daily_goal_date_table` (`dayDateId` INTEGER, PRIMARY KEY(`dayDateId`))");
        }
    }
}
