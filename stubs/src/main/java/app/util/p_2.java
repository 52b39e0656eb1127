package app.util;

import i1.c_2;
import i1.d_2;

/** Adapter: androidx SimpleSQLiteQuery under its minified name: a query with its bind arguments (null: none). */
public final class p_2 implements d_2 {
    public final String sql;
    public final Object[] bindArgs;

    public p_2(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public String e() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return bindArgs == null ? 0 : bindArgs.length;
    }

    @Override
    public void bindTo(c_2 program) {
        if (bindArgs == null) {
            return;
        }
        for (int i = 0; i < bindArgs.length; i++) {
            Object arg = bindArgs[i];
            int index = i + 1;
            if (arg == null) {
                program.S(index);
            } else if (arg instanceof byte[]) {
                program.P(index, (byte[]) arg);
            } else if (arg instanceof Float || arg instanceof Double) {
                program.W(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                program.x(index, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                program.x(index, (Boolean) arg ? 1 : 0);
            } else {
                program.w(index, arg.toString());
            }
        }
    }
}
