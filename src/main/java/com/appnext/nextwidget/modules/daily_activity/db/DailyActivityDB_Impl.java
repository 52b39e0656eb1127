/*
 * Implements the fitness database on top of Room's open helper: it creates, validates and drops
 * fitness_table and daily_goal_date_table, clears them, and hands out one object per DAO kind.
 * createOpenHelper wires a version 3 delegate into the SQLite helper. Room calls createAllTables
 * on a fresh file, or runs the migrations registered by DailyActivityDB on an older one. It then
 * checks the result with onValidateSchema before onOpen records the connection. The DAOs are built
 * lazily against this database and share its connection and invalidation tracker.
 */
package com.appnext.nextwidget.modules.daily_activity.db;

import android.content.Context;

import app.fitness.db.FitnessDailyClearImpl;
import app.fitness.db.FitnessDailyClearer;
import app.fitness.db.FitnessDailyDao;
import app.fitness.db.FitnessDailyDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DailyActivityDB_Impl extends DailyActivityDB {
    /**
     * fitnessDao() creates this once under a lock on this database. It is volatile so that the
     * unlocked first check sees a fully constructed object.
     */
    public volatile FitnessDailyDaoImpl fitnessDao;

    public volatile FitnessDailyClearImpl dailyGoalDateDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 3 is the schema version Room opens against; MIGRATION_1_2 and MIGRATION_2_3 together
        // bring a version 1 or 2 store up to it.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Both tables are dropped so that a later createAllTables starts from an empty
                // schema; room_master_table is left in place and its row is overwritten on
                // re-creation.
                db.execSQL("DROP TABLE IF EXISTS `fitness_table`");
                db.execSQL("DROP TABLE IF EXISTS `daily_goal_date_table`");
                List<RoomDatabase.Callback> _callbacks = DailyActivityDB_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    // registered callbacks must be non-null
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(DailyActivityDB_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> _callbacks = DailyActivityDB_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    // registered callbacks must be non-null
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(DailyActivityDB_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker set up before any
                // callback's onOpen runs, so writes made by a callback are already observed.
                DailyActivityDB_Impl.this.mDatabase = db;
                DailyActivityDB_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> _callbacks = DailyActivityDB_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    int _size = _callbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        DailyActivityDB_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `fitness_table` (`dayDateId` INTEGER, `totalSteps` INTEGER, `totalCalories` REAL, `totalDistance` REAL, `dailyGoal` INTEGER, PRIMARY KEY(`dayDateId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `daily_goal_date_table` (`dayDateId` INTEGER, PRIMARY KEY(`dayDateId`))");
                // room_master_table keeps one row, id 42, holding the identity hash. The value
                // written here is the same string passed as the first hash at the end of the
                // delegate, and Room checks it on later opens to detect a schema that changed
                // without a version bump.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6586744a2059aa0f904927be28644f1c')");
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Runs before any migration; removes FTS sync triggers left behind, as no FTS
                // tables are declared here.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each Column gives name, type, not-null flag, primary key position, default and
                // origin. dayDateId has key position 1 and the others 0, and every column is
                // nullable, so a dailyGoal added by MIGRATION_1_2 as a plain nullable INTEGER
                // passes.
                HashMap<String, TableInfo.Column> _columnsFitnessTable = new HashMap<>(5);
                _columnsFitnessTable.put("dayDateId", new TableInfo.Column("dayDateId", "INTEGER", false, 1,
                        null, 1));
                _columnsFitnessTable.put("totalSteps", new TableInfo.Column("totalSteps", "INTEGER", false,
                        0, null, 1));
                _columnsFitnessTable.put("totalCalories", new TableInfo.Column("totalCalories", "REAL", false,
                        0, null, 1));
                _columnsFitnessTable.put("totalDistance", new TableInfo.Column("totalDistance", "REAL", false,
                        0, null, 1));
                _columnsFitnessTable.put("dailyGoal", new TableInfo.Column("dailyGoal", "INTEGER", false, 0,
                        null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFitnessTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFitnessTable = new HashSet<>(0);
                TableInfo _infoFitnessTable = new TableInfo("fitness_table",
                        _columnsFitnessTable, _foreignKeysFitnessTable, _indicesFitnessTable);
                TableInfo _existingFitnessTable = TableInfo.read(db, "fitness_table");
                // A table on disk that differs in any column, key, foreign key or index fails
                // validation with both descriptions in the message, and Room then refuses to open
                // the database.
                if (!_infoFitnessTable.equals(_existingFitnessTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "fitness_table(com.appnext.nextwidget.modules.daily_activity.db.FitnessDailyItem).\n Expected:\n" + _infoFitnessTable + "\n Found:\n" + _existingFitnessTable);
                }
                HashMap<String, TableInfo.Column> _columnsDailyGoalDateTable = new HashMap<>(1);
                _columnsDailyGoalDateTable.put("dayDateId", new TableInfo.Column("dayDateId", "INTEGER", false,
                        1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDailyGoalDateTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDailyGoalDateTable = new HashSet<>(0);
                TableInfo _infoDailyGoalDateTable = new TableInfo("daily_goal_date_table",
                        _columnsDailyGoalDateTable, _foreignKeysDailyGoalDateTable,
                        _indicesDailyGoalDateTable);
                TableInfo _existingDailyGoalDateTable =
                        TableInfo.read(db, "daily_goal_date_table");
                // The expected shape is the same single nullable INTEGER key that MIGRATION_2_3
                // creates, so a migrated store and a freshly created one both match.
                if (!_infoDailyGoalDateTable.equals(_existingDailyGoalDateTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "daily_goal_date_table(com.appnext.nextwidget.modules.daily_activity.db.DailyGoalDate).\n Expected:\n" + _infoDailyGoalDateTable + "\n Found:\n" + _existingDailyGoalDateTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        },
                "6586744a2059aa0f904927be28644f1c", "f91a1c103f6ab32a892ee32b4fbfc431");
        Context _context = config.context;
        String _name = config.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration _sqliteConfig =
                SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The configured factory builds the helper; the database file is not opened until a
        // readable or writable database is first requested.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /** Empties both tables in one transaction, then checkpoints and vacuums, as Room's generated code does. */
    @Override
    public final void clearAllTables() {
        // This throws on the main thread unless Room was told to allow main-thread queries, since
        // the deletes and the VACUUM can take long.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `fitness_table`");
            _db.execSQL("DELETE FROM `daily_goal_date_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after endTransaction even when a delete failed. The full checkpoint moves
            // WAL pages into the main file, so the VACUUM that follows can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while the caller
            // still holds an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Each DAO maps to an empty list because neither needs a type converter.
        _typeConvertersMap.put(FitnessDailyDao.class, Collections.emptyList());
        _typeConvertersMap.put(FitnessDailyClearer.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Writes to these two tables are what invalidate observed queries. Both maps are empty
        // because there are no FTS shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "fitness_table",
                "daily_goal_date_table");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No extra migrations are contributed here; MIGRATION_1_2 and MIGRATION_2_3 are supplied
        // through the builder.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final FitnessDailyDao fitnessDao() {
        // This is double-checked creation: the unlocked read covers the common case, and the
        // second check under the lock stops two racing threads from building two DAOs.
        if (fitnessDao != null) {
            return fitnessDao;
        } else {
            synchronized (this) {
                if (fitnessDao == null) {
                    fitnessDao = new FitnessDailyDaoImpl(this);
                }
                return fitnessDao;
            }
        }
    }

    @Override
    public final FitnessDailyClearer getDailyGoalDateDao() {
        // This uses the same lazy pattern as fitnessDao(), with its own field but the same lock on
        // this database.
        if (dailyGoalDateDao != null) {
            return dailyGoalDateDao;
        } else {
            synchronized (this) {
                if (dailyGoalDateDao == null) {
                    dailyGoalDateDao = new FitnessDailyClearImpl(this);
                }
                return dailyGoalDateDao;
            }
        }
    }
}
