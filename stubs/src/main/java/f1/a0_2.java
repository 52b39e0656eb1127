package f1;

import android.database.Cursor;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Adapter: androidx.room.RoomDatabase under its minified name. Fields a = mDatabase, f = mCallbacks (as b_2);
 * b = assertNotSuspendingTransaction, c = beginTransaction, k = endTransaction, o = setTransactionSuccessful,
 * l = internalInitInvalidationTracker. A subclass overrides either the minified hooks (d = createInvalidationTracker,
 * e = createOpenHelper, f = getAutoMigrations, g = getRequiredAutoMigrationSpecs, h = getRequiredTypeConverters)
 * or the real ones (DailyActivityDB_Impl does). clearAllTables, which the first-commit StringsDB_Impl lacks, empties
 * every table but Room's own.
 */
public abstract class a0_2 extends RoomDatabase {
    protected volatile i1.a_2 a;
    protected List<b_2> f;

    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        if (mCallbacks != null) {
            f = new ArrayList<>(mCallbacks.size());
            for (RoomDatabase.Callback callback : mCallbacks) {
                f.add(callback instanceof b_2 ? (b_2) callback : new b_2() {
                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        callback.onOpen(db);
                    }
                });
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return e(new k_2(configuration)).helper;
    }

    public i1.b_2 e(k_2 configuration) {
        throw new AbstractMethodError("override createOpenHelper or e");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    public q_2 d() {
        throw new AbstractMethodError("override createInvalidationTracker or d");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>(f());
    }

    public List<? extends Migration> f() {
        return Collections.emptyList();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return (Set) g();
    }

    public Set<Class<? extends g1.a_2>> g() {
        return Collections.emptySet();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return h();
    }

    public Map<Class<?>, List<Class<?>>> h() {
        return Collections.emptyMap();
    }

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final void c() {
        beginTransaction();
    }

    public final void k() {
        endTransaction();
    }

    public final void o() {
        setTransactionSuccessful();
    }

    /** The recovered onOpen stores its database in a first; Room itself reads mDatabase. */
    protected final void l(i1.a_2 database) {
        mDatabase = i1.a_2.unwrap(database);
        internalInitInvalidationTracker(mDatabase);
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name NOT IN (?, ?)",
                new Object[] {"table", "sqlite%", Room.MASTER_TABLE_NAME, "android_metadata"})) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        try {
            beginTransaction();
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Builder: b = build. */
    public static final class a_2<T extends RoomDatabase> {
        public final RoomDatabase.Builder<T> builder;

        a_2(RoomDatabase.Builder<T> builder) {
            this.builder = builder;
        }

        public T b() {
            return builder.build();
        }
    }

    /** Callback: a = onOpen. */
    public abstract static class b_2 extends RoomDatabase.Callback {
        public void a(i1.a_2 db) {
            onOpen(i1.a_2.unwrap(db));
        }
    }
}
