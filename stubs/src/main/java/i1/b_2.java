package i1;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Adapter: androidx SupportSQLiteOpenHelper under its minified name, holding the real helper. Its Configuration
 * (b_3, whose constructor is package-private in sqlite 2.2.0, so the builder makes it) and Factory (c_2: a = create).
 */
public final class b_2 {
    public final SupportSQLiteOpenHelper helper;

    public b_2(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static final class b_3 {
        public final SupportSQLiteOpenHelper.Configuration configuration;

        public b_3(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory) {
            configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
                    .noBackupDirectory(useNoBackupDirectory).build();
        }
    }

    public static final class c_2 {
        public final SupportSQLiteOpenHelper.Factory factory;

        public c_2(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public b_2 a(b_3 configuration) {
            return new b_2(factory.create(configuration.configuration));
        }
    }
}
