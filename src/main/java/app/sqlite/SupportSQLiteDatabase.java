package app.sqlite;

import android.database.Cursor;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * Represents a SQLite database.
 */
public interface SupportSQLiteDatabase extends Closeable {
    void setTransactionSuccessful();

    void beginTransactionNonExclusive();

    void endTransaction();

    void beginTransaction();

    /**
     * Compiles an SQL statement into a statement object.
     *
     * @param sql The sql statement to be compiled.
     * @return a statement object for the given sql.
     */
    SupportSQLiteStatement compileStatement(String sql);

    /**
     * Executes a single SQL statement with the given bind arguments.
     *
     * @param sql      the SQL statement to be executed.
     * @param bindArgs the arguments bound to the statement.
     */
    void execSQL(String sql, Object[] bindArgs);

    boolean inTransaction();

    boolean isWriteAheadLoggingEnabled();

    /**
     * Returns true if the database is open.
     *
     * @return True if the database is open.
     */
    boolean isOpen();

    /**
     * Returns the path to the database file.
     *
     * @return The path to the database file.
     */
    String getPath();

    /**
     * Runs the given SQL and returns a {@link Cursor} over the result set.
     *
     * @param query The SQL query
     * @return A {@link Cursor} over the result set.
     */
    Cursor query(String query);

    /**
     * Runs the provided {@link SupportSQLiteQuery} and returns a cursor over the result set.
     *
     * @param query The SQL query
     * @return A {@link Cursor} over the result set.
     */
    Cursor query(SupportSQLiteQuery query);

    /**
     * Returns a list of attached databases.
     *
     * @return The list of databases that have been attached.
     */
    List<Pair<String, String>> getAttachedDbs();

    void execSQL(String value);
}
