/*
 * Opens, creates, checks and empties the SQLite file behind WorldClockDB, which holds a single
 * table, world_clock. createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite
 * helper factory. The delegate creates the tables on first open, drops them on a destructive
 * migration, and compares the table on disk with the expected columns. createInvalidationTracker
 * tells Room which table to watch for changes. worldClockDao hands out one DAO per database
 * object, created on first use.
 */
package com.appnext.nextwidget.modules.world_clock.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import clockdb.WorldClockDao;
import clockdb.WorldClockDao_Impl;

/**
 * The database body that Room's processor writes for WorldClockDB (kept by hand, as for the app's
 * other databases). Schema version 1.
 */
public final class WorldClockDB_Impl extends WorldClockDB {
    /**
     * Volatile so that the double-checked creation in worldClockDao publishes a fully built DAO to
     * other threads.
     */
    private volatile WorldClockDao _worldClockDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's 1 is the schema version that RoomOpenHelper compares with the version
        // stored in the file to decide between create, migrate or open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column but the key may be null; AUTOINCREMENT lets SQLite assign roomId
                // when a row is inserted without one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `world_clock` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT, `clockPosition` INTEGER, `clockCityName` TEXT, `clockCountryName` TEXT, `clockTimeZone` TEXT)");
                // Room's bookkeeping table keeps the schema's identity hash in row 42. On each
                // open, RoomOpenHelper compares that value with the hash passed below and rejects
                // a file whose schema differs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14cee6c072a151acbb98122b561ee7e1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs when a version change has no migration and destruction is allowed; the
                // registered callbacks are then told the data is gone.
                _db.execSQL("DROP TABLE IF EXISTS `world_clock`");
                // mCallbacks is null when no callback was added to the builder, so each loop over
                // it is guarded.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is kept and the invalidation tracker set up before the user
                // callbacks run, so a callback that queries already has a working database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears any full-text-search sync triggers before a migration. world_clock is a
                // plain table, so this finds nothing to drop.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Builds the table the entity expects and compares it with what the file holds. A
            // false result makes Room fail the open, with the expected and found tables in the
            // message.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(5);
                // roomId is position 1 of the primary key; a 0 marks the other columns as outside
                // the key. The false means none is declared NOT NULL.
                _columns.put("roomId", new TableInfo.Column("roomId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("clockPosition", new TableInfo.Column("clockPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("clockCityName", new TableInfo.Column("clockCityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("clockCountryName", new TableInfo.Column("clockCountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("clockTimeZone", new TableInfo.Column("clockTimeZone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty sets mean the expected table has no foreign keys and no indices; an
                // index added on disk would fail the check.
                final TableInfo _info = new TableInfo("world_clock", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existing = TableInfo.read(_db, "world_clock");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "world_clock(com.appnext.nextwidget.modules.world_clock.db.WorldClockItem).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "14cee6c072a151acbb98122b561ee7e1", "14cee6c072a151acbb98122b561ee7e1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration makes the actual SQLite helper, so the builder
        // decides which implementation opens the file.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No full-text shadow tables and no views, so invalidation only follows world_clock
        // itself.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "world_clock");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside Room's transaction; the finally block ends it even when the
            // delete fails, and only then shrinks the file.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `world_clock`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Forces the write-ahead log into the main file, so that VACUUM below can reclaim the
            // freed pages.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when this call sits
            // inside an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO is listed with an empty list: it needs no type converters.
        _typeConvertersMap.put(WorldClockDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared for this database, so this set and the list below are
        // empty.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return new ArrayList<>();
    }

    @Override
    public WorldClockDao worldClockDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the check
        // inside the lock stops two threads from each creating one.
        if (_worldClockDao != null) {
            return _worldClockDao;
        }
        synchronized (this) {
            if (_worldClockDao == null) {
                _worldClockDao = new WorldClockDao_Impl(this);
            }
            return _worldClockDao;
        }
    }
}
