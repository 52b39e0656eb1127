package f1;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.sqlite.e_2;

/**
 * Adapter: Room's EntityInsertionAdapter under its minified name: c = createQuery, e = bind, g = insert.
 */
public abstract class m_2 extends EntityInsertionAdapter<Object> {
    public m_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(e_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        e(new e_2(statement), entity);
    }

    public final void g(Object entity) {
        insert(entity);
    }
}
