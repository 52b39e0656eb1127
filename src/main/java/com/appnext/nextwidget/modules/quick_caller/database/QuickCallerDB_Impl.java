/*
 * Gives Room the concrete schema for the quick-caller database: one contact_table at version 1,
 * created, validated and watched through the open helper built in createOpenHelper. On first
 * creation, createAllTables makes the table and records the identity hash. On every open, onOpen
 * stores the database, starts the invalidation tracker, then runs the registered callbacks'
 * onOpen. getContactDao lazily builds one ContactDaoImpl per database, and clearAllTables empties
 * the table away from the main thread.
 */
package com.appnext.nextwidget.modules.quick_caller.database;

import android.content.Context;

import app.db.contact.ContactDao;
import app.db.contact.ContactDaoImpl;


import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class QuickCallerDB_Impl extends QuickCallerDB {
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version. The two hash strings after the delegate are the identity
        // hash Room writes and checks on open, and a legacy hash it also accepts.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `contact_table` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT, `contactPosition` INTEGER, `contactName` TEXT, `contactNumber` TEXT, `contactImage` TEXT, `contactID` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the current identity hash, so the next open can tell whether the schema
                // on disk matches this code; INSERT OR REPLACE keeps a single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3ae397a20d5c3ac568b23904e9fd11a')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `contact_table`");
                // Here and in onCreate, each registered callback is only checked for null; none of
                // its methods is called.
                List<RoomDatabase.Callback> callbacks = QuickCallerDB_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int index = 0;

                    for(int size = QuickCallerDB_Impl.this.mCallbacks.size(); index < size; ++index) {
                        Objects.requireNonNull(QuickCallerDB_Impl.this.mCallbacks.get(index));
                    }
                }

            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<RoomDatabase.Callback> callbacks = QuickCallerDB_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int index = 0;

                    for(int size = QuickCallerDB_Impl.this.mCallbacks.size(); index < size; ++index) {
                        Objects.requireNonNull(QuickCallerDB_Impl.this.mCallbacks.get(index));
                    }
                }

            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database must be stored and the invalidation tracker set up before callbacks
                // run, so a callback that queries or observes tables finds both ready.
                QuickCallerDB_Impl.this.mDatabase = db;
                QuickCallerDB_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> callbacks = QuickCallerDB_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int index = 0;

                    for(int size = QuickCallerDB_Impl.this.mCallbacks.size(); index < size; ++index) {
                        QuickCallerDB_Impl.this.mCallbacks.get(index).onOpen(db);
                    }
                }

            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected layout: every column nullable, roomId at primary-key position 1 and the
                // rest at 0, no defaults, no foreign keys and no indexes.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(6);
                columns.put("roomId", new TableInfo.Column("roomId", "INTEGER", false, 1, null, 1));
                columns.put("contactPosition", new TableInfo.Column("contactPosition", "INTEGER", false, 0, null, 1));
                columns.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, 1));
                columns.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", false, 0, null, 1));
                columns.put("contactImage", new TableInfo.Column("contactImage", "TEXT", false, 0, null, 1));
                columns.put("contactID", new TableInfo.Column("contactID", "TEXT", false, 0, null, 1));
                TableInfo expected = new TableInfo("contact_table", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "contact_table");
                // A mismatch returns a failure carrying both layouts, which RoomOpenHelper turns
                // into an exception, so a table that differs from this layout stops the open.
                return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult(false, "contact_table(com.appnext.nextwidget.modules.quick_caller.model.Contact).\n Expected:\n" + expected + "\n Found:\n" + existing) : new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b3ae397a20d5c3ac568b23904e9fd11a", "ea3519fff05a8207b3099bbdfd3ab995");
        Context context = configuration.context;
        String name = configuration.name;
        // The context is checked before the SQLite configuration is built; the factory from the
        // Room configuration then decides which open helper is actually used.
        if(context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
            return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only contact_table is tracked, with no shadow or view tables, so observers hear about
        // writes to that table alone.
        return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"contact_table"});
    }

    @Override
    public final List getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set)(new HashSet());
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        // ContactDao needs no type converters, which the empty list records.
        typeConverters.put(ContactDao.class, Collections.emptyList());
        return typeConverters;
    }

    /**
     * Holds the single DAO for this database; volatile, so the unlocked read in getContactDao sees
     * a fully constructed object.
     */
    public volatile ContactDaoImpl contactDao;

    /** Empties contact_table in one transaction, then checkpoints and vacuums as Room's generated code does. */
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `contact_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM sit in finally, so they run even if the delete threw. The
            // full checkpoint moves WAL pages into the main file before VACUUM rebuilds it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so the step is skipped when an outer
            // transaction is still open after endTransaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final ContactDao getContactDao() {
        // Double-checked: the unlocked read serves the common case, and the second check under the
        // lock stops two threads from each creating a DAO.
        if (this.contactDao != null) {
            return this.contactDao;
        } else {
            synchronized(this) {
                if (this.contactDao == null) {
                    this.contactDao = new ContactDaoImpl(this);
                }

                return this.contactDao;
            }
        }
    }

}
