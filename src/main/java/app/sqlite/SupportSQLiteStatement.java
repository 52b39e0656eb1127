package app.sqlite;

/**
 * An interface to represent a compiled SQLite statement.
 */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    /**
     * Execute this SQL statement and return the number of rows affected.
     *
     * @return the number of rows affected by this SQL statement execution.
     */
    int executeUpdateDelete();

    /**
     * Execute this SQL statement and return the ID of the row inserted due to this call. The SQL
     * statement should be an INSERT for this to be a useful call.
     *
     * @return the row ID of the last row inserted.
     */
    long executeInsert();
}
