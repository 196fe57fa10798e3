package app.core;

/**
 * Base of the shared back helper singleton.
 */
public abstract class BackHelperCore {
}
