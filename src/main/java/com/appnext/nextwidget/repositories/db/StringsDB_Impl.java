/*
 * Implements the string database on Room with a single table, strings_table, keyed by a non-null
 * text key that maps to a non-null text value. Room calls createOpenHelper when the database is
 * first opened. Its delegate creates the tables on a fresh file, checks the live schema against
 * the expected one, and on open records the database and starts the invalidation tracker.
 * getStringDao hands out one lazily built StringDao_Impl, and clearAllTables empties the table and
 * compacts the file.
 */
package com.appnext.nextwidget.repositories.db;

import android.content.Context;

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

import app.db.string.StringDao;
import app.db.string.StringDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StringsDB_Impl extends StringsDB {
  // Created lazily by getStringDao; volatile so the unlocked read there sees a fully constructed
  // DAO.
  public volatile StringDao_Impl _stringDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; RoomOpenHelper compares the two hashes passed after the delegate with the
    // hash stored in room_master_table to tell whether the on-disk schema matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        final SupportSQLiteDatabase _database = _db;
        // The key column is the primary key, so each key appears at most once and inserting an
        // existing key conflicts with the stored row.
        _database.execSQL("CREATE TABLE IF NOT EXISTS `strings_table` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed-id row stores the identity hash that later opens compare against; INSERT
        // OR REPLACE keeps it to one row.
        _database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2bc42464264fb69b189c7743d0c28bb')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `strings_table`");
        final List<RoomDatabase.Callback> _callbacks = StringsDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          // the callbacks' hook does nothing here; each entry is only required to be non-null
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(StringsDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        final List<RoomDatabase.Callback> _callbacks = StringsDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(StringsDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // Recorded first, because the invalidation tracker and the callbacks below both work
        // against this open database.
        StringsDB_Impl.this.mDatabase = _db;
        StringsDB_Impl.this.internalInitInvalidationTracker(_db);
        final List<RoomDatabase.Callback> _callbacks = StringsDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            StringsDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns: key is primary-key position 1 and value is position 0, meaning not
        // part of the key; both are TEXT and not null.
        final HashMap<String, TableInfo.Column> _columnsStringsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsStringsTable.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsStringsTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStringsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStringsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStringsTable = new TableInfo("strings_table", _columnsStringsTable, _foreignKeysStringsTable, _indicesStringsTable);
        final TableInfo _existingStringsTable = TableInfo.read(_db, "strings_table");
        // Any difference in columns, foreign keys or indices from what TableInfo.read finds on
        // disk fails validation, and the message includes both descriptions.
        if (! _infoStringsTable.equals(_existingStringsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "strings_table(com.appnext.nextwidget.repositories.db.StringItem).\n"
                  + " Expected:\n" + _infoStringsTable + "\n"
                  + " Found:\n" + _existingStringsTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d2bc42464264fb69b189c7743d0c28bb", "11fae6386f3116e23f24b50fcaca4ef4");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The context is required because the SQLite open helper configuration is built from it.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only strings_table is observed, so observable DAO results are invalidated by writes to that
    // table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "strings_table");
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StringDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final void clearAllTables() {
    // Fails when called on the main thread; the delete, checkpoint and VACUUM below are all
    // blocking disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `strings_table`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction always ends, committing only if setTransactionSuccessful ran; the
      // checkpoint then copies the write-ahead log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open, for example when this call was not nested in one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final StringDao getStringDao() {
    // Double-checked creation: once the DAO exists the first read skips the lock, and the check
    // under the lock stops two racing threads from each building one.
    if (_stringDao != null) {
      return _stringDao;
    } else {
      synchronized(this) {
        if(_stringDao == null) {
          _stringDao = new StringDao_Impl(this);
        }
        return _stringDao;
      }
    }
  }
}
