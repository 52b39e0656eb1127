package com.appnext.nextwidget.repositories.db;

import android.content.Context;

import dao.StringDao;
import dao.StringDao_Impl;

import f1.a0_2;
import f1.b0_2;
import f1.k_2;
import f1.q_2;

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
  public volatile StringDao_Impl _stringDao;

  @Override
  public final i1.b_2 e(k_2 configuration) {
    // Open callback for schema version 1; the two hash strings passed after it must match the
    // identity hash written into room_master_table below.
    final b0_2 _openCallback = new b0_2(configuration, new b0_2.a_2(1) {
      @Override
      public final void a(i1.a_2 _db) {
        final i1.a_2 _database = _db;
        // The key column is the primary key, so at most one value is stored per key.
        _database.u("CREATE TABLE IF NOT EXISTS `strings_table` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        _database.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed id of 42 keeps this a single row; INSERT OR REPLACE overwrites the stored hash
        // instead of adding a second row.
        _database.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd2bc42464264fb69b189c7743d0c28bb')");
      }

      @Override
      public final void b(i1.a_2 _db) {
        _db.u("DROP TABLE IF EXISTS `strings_table`");
        // Runs after the table drop. Each registered callback only has to be non-null.
        final List<a0_2.b_2> _callbacks = StringsDB_Impl.this.f;
        if (_callbacks != null) {
          // the callbacks' hook does nothing here; each entry is only required to be non-null
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(StringsDB_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public final void c() {
        final List<a0_2.b_2> _callbacks = StringsDB_Impl.this.f;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(StringsDB_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public final void d(i1.a_2 _db) {
        // The open database is kept before the callbacks run, so they can reach it through this
        // instance.
        StringsDB_Impl.this.a = _db;
        StringsDB_Impl.this.l(_db);
        final List<a0_2.b_2> _callbacks = StringsDB_Impl.this.f;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            StringsDB_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      @Override
      public final void f(i1.a_2 _db) {
        h1.c_2.a(_db);
      }

      @Override
      public final void e() {
      }

      @Override
      public final b0_2.b_2 g(i1.a_2 _db) {
        final HashMap<String, h1.d_2.a_2> _columnsStringsTable = new HashMap<String, h1.d_2.a_2>(2);
        _columnsStringsTable.put("key", new h1.d_2.a_2("key", "TEXT", true, 1, null, 1));
        _columnsStringsTable.put("value", new h1.d_2.a_2("value", "TEXT", true, 0, null, 1));
        final HashSet<h1.d_2.b_2> _foreignKeysStringsTable = new HashSet<h1.d_2.b_2>(0);
        final HashSet<h1.d_2.d_3> _indicesStringsTable = new HashSet<h1.d_2.d_3>(0);
        final h1.d_2 _infoStringsTable = new h1.d_2("strings_table", _columnsStringsTable, _foreignKeysStringsTable, _indicesStringsTable);
        final h1.d_2 _existingStringsTable = h1.d_2.a(_db, "strings_table");
        if (! _infoStringsTable.equals(_existingStringsTable)) {
          return new b0_2.b_2(false, "strings_table(com.appnext.nextwidget.repositories.db.StringItem).\n"
                  + " Expected:\n" + _infoStringsTable + "\n"
                  + " Found:\n" + _existingStringsTable);
        }
        return new b0_2.b_2(true, null);
      }
    }, "d2bc42464264fb69b189c7743d0c28bb", "11fae6386f3116e23f24b50fcaca4ef4");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // The context is checked before the helper is built; a null context fails here with an
    // explicit message.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final i1.b_2.b_3 _sqliteConfig = new i1.b_2.b_3(_context, _name, _openCallback, false);
    final i1.b_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final q_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only strings_table is tracked for invalidation, because there are no views or shadow tables.
    return new q_2(this, _shadowTablesMap, _viewTables, "strings_table");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StringDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends g1.a_2>> g() {
    final HashSet<Class<? extends g1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends g1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f() {
    return Arrays.asList(new g1.b_2[0]);
  }

  @Override
  public final StringDao getStringDao() {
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
