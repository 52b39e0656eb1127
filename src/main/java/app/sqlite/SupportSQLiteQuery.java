package app.sqlite;

/**
 * An interface to define a query with bind arguments.
 */
public interface SupportSQLiteQuery {
    /**
     * The SQL query. This query can have placeholders(?) for bind arguments.
     *
     * @return The SQL query to run, optionally with bind arguments.
     */
    String getSql();

    /**
     * Callback to bind the query parameters to the given statement.
     *
     * @param statement The sqlite program, e.g. a select statement.
     */
    void bindTo(SupportSQLiteProgram statement);
}
