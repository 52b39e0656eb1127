package f1;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adapter: androidx.room.RoomOpenHelper under its minified name. Its Delegate (a_2) gets the recovered overrides
 * a = createAllTables, b = dropAllTables, c = onCreate, d = onOpen, e = onPostMigrate, f = onPreMigrate,
 * g = onValidateSchema, each given Room's database wrapped as i1.a_2; b_2 = ValidationResult.
 */
public class b0_2 extends RoomOpenHelper {
    public b0_2(k_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a_2 extends RoomOpenHelper.Delegate {
        public a_2(int version) {
            super(version);
        }

        public abstract void a(i1.a_2 db);

        public abstract void b(i1.a_2 db);

        public abstract void c();

        public abstract void d(i1.a_2 db);

        public abstract void e();

        public abstract void f(i1.a_2 db);

        public abstract b_2 g(i1.a_2 db);

        @Override
        protected final void createAllTables(SupportSQLiteDatabase db) {
            a(i1.a_2.wrap(db));
        }

        @Override
        protected final void dropAllTables(SupportSQLiteDatabase db) {
            b(i1.a_2.wrap(db));
        }

        @Override
        protected final void onCreate(SupportSQLiteDatabase db) {
            c();
        }

        @Override
        protected final void onOpen(SupportSQLiteDatabase db) {
            d(i1.a_2.wrap(db));
        }

        @Override
        protected final void onPostMigrate(SupportSQLiteDatabase db) {
            e();
        }

        @Override
        protected final void onPreMigrate(SupportSQLiteDatabase db) {
            f(i1.a_2.wrap(db));
        }

        @Override
        protected final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(i1.a_2.wrap(db));
        }
    }

    public static class b_2 extends RoomOpenHelper.ValidationResult {
        public b_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
