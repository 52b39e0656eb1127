package f1;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Adapter: Room's RoomSQLiteQuery under its minified name: c = acquire, x = bindLong, l = release.
 */
public final class c0_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private c0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static c0_2 c(String sql, int argumentCount) {
        return new c0_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void x(int index, long value) {
        query.bindLong(index, value);
    }

    public void l() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
