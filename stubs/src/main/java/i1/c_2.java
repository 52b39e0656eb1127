package i1;

import java.io.Closeable;

/**
 * Adapter: androidx SupportSQLiteProgram under its minified name: P = bindBlob, S = bindNull, W = bindDouble,
 * w = bindString, x = bindLong.
 */
public interface c_2 extends Closeable {
    void P(int index, byte[] value);

    void S(int index);

    void W(int index, double value);

    void w(int index, String value);

    void x(int index, long value);
}
