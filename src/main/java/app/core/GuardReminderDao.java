/*
 * Plain holder of a DAO's untyped database and insertion adapter, set after construction.
 */
package app.core;

/**
 * A DAO's database and insertion adapter, as DaoCallable reads them.
 */
public final class GuardReminderDao {
    public Object database;
    public Object insertAdapter;
}
