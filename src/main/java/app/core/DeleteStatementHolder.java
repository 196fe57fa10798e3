package app.core;

/**
 * A DAO's shared delete statement and its database, as DeleteByIdCallable reads them.
 */
public final class DeleteStatementHolder {
    public Object queryProvider;
    public Object database;
}
