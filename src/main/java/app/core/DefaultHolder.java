package app.core;

/**
 * Holds one default value.
 */
public final class DefaultHolder {
    public final int value;

    public DefaultHolder(int value) {
        this.value = value;
    }
}
