package i1;

/** Adapter: androidx SupportSQLiteQuery under its minified name: e = getSql; bindTo and getArgCount by name. */
public interface d_2 {
    String e();

    void bindTo(c_2 program);

    int getArgCount();
}
