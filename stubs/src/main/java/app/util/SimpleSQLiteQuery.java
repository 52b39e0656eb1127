/*
 * Unlike androidx's SimpleSQLiteQuery, which throws IllegalArgumentException for them, other
 * Number types bind here as long, and any other object binds as its toString() text.
 */
package app.util;

import app.sqlite.SupportSQLiteProgram;
import app.sqlite.SupportSQLiteQuery;

/**
 * As androidx SimpleSQLiteQuery, for the app.sqlite interfaces that app.sqlite.framework.FrameworkSQLiteDatabase implements (the real one binds to
 * androidx's SupportSQLiteProgram): a query with its bind arguments (null: none).
 */
public final class SimpleSQLiteQuery implements SupportSQLiteQuery {
    public final String sql;
    public final Object[] bindArgs;

    public SimpleSQLiteQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        if (bindArgs == null) {
            return;
        }
        for (int i = 0; i < bindArgs.length; i++) {
            Object arg = bindArgs[i];
            int index = i + 1;
            if (arg == null) {
                program.bindNull(index);
            } else if (arg instanceof byte[]) {
                program.bindBlob(index, (byte[]) arg);
            } else if (arg instanceof Float || arg instanceof Double) {
                program.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                program.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                program.bindLong(index, (Boolean) arg ? 1 : 0);
            } else {
                program.bindString(index, arg.toString());
            }
        }
    }
}
