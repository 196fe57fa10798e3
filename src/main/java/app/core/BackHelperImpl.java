package app.core;

/**
 * Shared singleton. It adds no members to BackHelperCore.
 */
public final class BackHelperImpl extends BackHelperCore {
    public static final BackHelperImpl INSTANCE = new BackHelperImpl();
}
