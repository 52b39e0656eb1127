package i1;

/** Adapter: androidx SupportSQLiteStatement under its minified name: H = executeUpdateDelete, e0 = executeInsert. */
public interface e_2 extends c_2 {
    int H();

    long e0();
}
