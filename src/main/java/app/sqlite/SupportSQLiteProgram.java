package app.sqlite;

import java.io.Closeable;

/**
 * An interface to map values to bind arguments in a sql statement or query.
 */
public interface SupportSQLiteProgram extends Closeable {

    /**
     * Binds a null value to this statement.
     *
     * @param param The index of the parameter to bind null to
     */
    void bindNull(int param);

    /**
     * Binds a long value to this statement.
     *
     * @param param The index of the parameter to bind
     * @param value The value to bind
     */
    void bindLong(int param, long value);

    /**
     * Binds a double value to this statement.
     *
     * @param param The index of the parameter to bind
     * @param value The value to bind
     */
    void bindDouble(int param, double value);

    /**
     * Binds a String value to this statement.
     *
     * @param param The index of the parameter to bind
     * @param value The value to bind
     */
    void bindString(int param, String value);

    /**
     * Binds a byte array value to this statement.
     *
     * @param param The index of the parameter to bind
     * @param value The value to bind
     */
    void bindBlob(int param, byte[] value);
}
