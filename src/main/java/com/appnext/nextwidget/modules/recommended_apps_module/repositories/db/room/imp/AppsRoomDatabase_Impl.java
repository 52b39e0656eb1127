/*
 * Room implementation of AppsRoomDatabase. createOpenHelper supplies a version-2 delegate that
 * creates the single AppAdDataResult table and Room's master table, checks the on-disk schema
 * against the expected columns, and runs registered callbacks on open. clearAllTables empties that
 * table inside a transaction, then checkpoints the write-ahead log and vacuums. The invalidation
 * tracker watches only AppAdDataResult, and appAdDao lazily creates one shared AppsDao_Impl.
 */
package com.appnext.nextwidget.modules.recommended_apps_module.repositories.db.room.imp;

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

import dao.AppsDao;
import dao.AppsDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppsRoomDatabase_Impl extends AppsRoomDatabase {
    /**
     * volatile because appAdDao uses double-checked locking: the unlocked first read must see a
     * fully built DAO.
     */
    public volatile AppsDao_Impl appAdDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The version 2 given here matches MIGRATION_1_2's target, so a version-1 file is migrated
        // by it before the schema is checked.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase database) {
                // The columns, types, nullability and key order here must match onValidateSchema
                // exactly. Adding a column means changing both, plus a new migration and a version
                // bump.
                database.execSQL("CREATE TABLE IF NOT EXISTS `AppAdDataResult` (`categories` TEXT NOT NULL, `androidPackage` TEXT NOT NULL, `urlImg` TEXT NOT NULL, `title` TEXT, `market_url` TEXT, `ecpm` REAL, `is_valid` INTEGER, `campaignGoal` TEXT, `urlApp` TEXT, `pixelImp` TEXT, `is_reported` INTEGER NOT NULL, `urlGame` TEXT, PRIMARY KEY(`categories`, `androidPackage`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here is the first hash string passed to RoomOpenHelper
                // below. On open, Room compares the two to detect a schema that changed without a
                // version bump.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b16a3e8d1fef5bb5c83c7cbbd3e2de67')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `AppAdDataResult`");
                List<RoomDatabase.Callback> callbacks = AppsRoomDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        Objects.requireNonNull(AppsRoomDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase database) {
                List<RoomDatabase.Callback> callbacks = AppsRoomDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        Objects.requireNonNull(AppsRoomDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase database) {
                // mDatabase is set before the invalidation tracker is initialised, because the
                // tracker needs the open database.
                AppsRoomDatabase_Impl.this.mDatabase = database;
                AppsRoomDatabase_Impl.this.internalInitInvalidationTracker(database);
                List<RoomDatabase.Callback> callbacks = AppsRoomDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int i = 0; i < callbacks.size(); i++) {
                        AppsRoomDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase database) {
                // Runs before migrations. This schema has no FTS tables, so there are normally no
                // triggers to drop.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // The initial capacity of 12 equals the column count.
                final HashMap<String, TableInfo.Column> _columnsAppAdDataResult = new HashMap<>(12);
                // The fifth argument is the primary-key position: categories is 1 and
                // androidPackage is 2, forming the composite key, and 0 marks a column outside the
                // key.
                _columnsAppAdDataResult.put("categories", new TableInfo.Column("categories", "TEXT", true, 1, null, 1));
                _columnsAppAdDataResult.put("androidPackage", new TableInfo.Column("androidPackage", "TEXT", true, 2, null, 1));
                _columnsAppAdDataResult.put("urlImg", new TableInfo.Column("urlImg", "TEXT", true, 0, null, 1));
                _columnsAppAdDataResult.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsAppAdDataResult.put("market_url", new TableInfo.Column("market_url", "TEXT", false, 0, null, 1));
                _columnsAppAdDataResult.put("ecpm", new TableInfo.Column("ecpm", "REAL", false, 0, null, 1));
                _columnsAppAdDataResult.put("is_valid", new TableInfo.Column("is_valid", "INTEGER", false, 0, null, 1));
                _columnsAppAdDataResult.put("campaignGoal", new TableInfo.Column("campaignGoal", "TEXT", false, 0, null, 1));
                _columnsAppAdDataResult.put("urlApp", new TableInfo.Column("urlApp", "TEXT", false, 0, null, 1));
                _columnsAppAdDataResult.put("pixelImp", new TableInfo.Column("pixelImp", "TEXT", false, 0, null, 1));
                _columnsAppAdDataResult.put("is_reported", new TableInfo.Column("is_reported", "INTEGER", true, 0, null, 1));
                _columnsAppAdDataResult.put("urlGame", new TableInfo.Column("urlGame", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppAdDataResult = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAppAdDataResult = new HashSet<>(0);
                final TableInfo _infoAppAdDataResult = new TableInfo("AppAdDataResult", _columnsAppAdDataResult, _foreignKeysAppAdDataResult, _indicesAppAdDataResult);
                final TableInfo _existingAppAdDataResult = TableInfo.read(database, "AppAdDataResult");
                // A mismatch returns an invalid result, which makes Room refuse to open the
                // database and show the expected and found table descriptions.
                if (!_infoAppAdDataResult.equals(_existingAppAdDataResult)) {
                    return new RoomOpenHelper.ValidationResult(false, "AppAdDataResult(com.appnext.nextwidget.modules.recommended_apps_module.repositories.AppAdDataResult).\n"
                            + " Expected:\n" + _infoAppAdDataResult + "\n"
                            + " Found:\n" + _existingAppAdDataResult);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b16a3e8d1fef5bb5c83c7cbbd3e2de67", "6ffe8f829c2fbd6bb041899d14463c65");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
                .callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AppAdDataResult`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run in finally, so they happen even when the delete fails.
            // VACUUM is skipped while an outer transaction is still open, because SQLite rejects
            // VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // AppAdDataResult is the only observed table; there are no FTS shadow tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppAdDataResult");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so schema changes depend on manual migrations such as
        // MIGRATION_1_2 registered on the builder.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // AppsDao is listed with an empty list because it needs no type converters.
        _typeConvertersMap.put(AppsDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AppsDao appAdDao() {
        // Fast path without a lock. The second null check inside the lock stops two racing threads
        // from each creating a DAO.
        if (appAdDao != null) {
            return appAdDao;
        } else {
            synchronized(this) {
                if(appAdDao == null) {
                    appAdDao = new AppsDao_Impl(this);
                }
                return appAdDao;
            }
        }
    }
}
