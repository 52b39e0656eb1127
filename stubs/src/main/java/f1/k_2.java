package f1;

import android.content.Context;
import androidx.room.DatabaseConfiguration;

/** Adapter: androidx.room.DatabaseConfiguration under its minified name: a = sqliteOpenHelperFactory, b = context, c = name. */
public final class k_2 {
    public final DatabaseConfiguration configuration;
    public final i1.b_2.c_2 a;
    public final Context b;
    public final String c;

    public k_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        this.a = new i1.b_2.c_2(configuration.sqliteOpenHelperFactory);
        this.b = configuration.context;
        this.c = configuration.name;
    }
}
