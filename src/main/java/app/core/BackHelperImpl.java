package app.core;

/**
 * Shared singleton. It adds no members, so all behavior comes from BackHelperBase.
 */
public final class BackHelperImpl extends BackHelperBase {
    public static final BackHelperImpl INSTANCE = new BackHelperImpl();
}
