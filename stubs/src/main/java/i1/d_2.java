package i1;

/** Adapter: androidx SupportSQLiteQuery under its minified name: e = getSql. */
public interface d_2 {
    String e();
}
