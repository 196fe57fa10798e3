/*
 * Static single steps of hash and name building, kept free of instances.
 */
package app.core;

/**
 * Small outlined helpers of generated hashCode and message code.
 */
public final class HashCodeHelpers {
    private HashCodeHelpers() {
    }

    /**
     * One step of a data-class hash: adds the long's hash to hash, then multiplies.
     */
    public static int combineLong(long value, int hash, int multiplier) {
        // Example: value 1, hash 0, multiplier 31 gives 31; int overflow wraps silently.
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /**
     * One step of a data-class hash: adds the int's hash to hash, then multiplies.
     */
    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * Returns the whole builder contents, not just the name; getCanonicalName is null for local or
     * anonymous classes, which appends the text null.
     */
    public static String appendClassName(Class cls, StringBuilder sb) {
        sb.append(cls.getCanonicalName());
        return sb.toString();
    }
}
