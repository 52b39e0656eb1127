package f1;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Adapter: androidx.room.EntityInsertionAdapter under its minified name: c = createQuery, e = bind, g = insert(T). */
public abstract class m_2<T> extends EntityInsertionAdapter<T> {
    public m_2(RoomDatabase database) {
        super(database);
    }

    public abstract String c();

    public abstract void e(app.sqlite.e_2 statement, T entity);

    @Override
    protected final String createQuery() {
        return c();
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, T entity) {
        e(app.sqlite.e_2.wrap(statement), entity);
    }

    public final void g(T entity) {
        insert(entity);
    }
}
