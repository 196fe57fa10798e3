/*
 * Holds the constant zero. Loading the class also constructs a DefaultHolder(0), which is not
 * kept.
 */
package app.core;

public abstract class Defaults {

    public static final int VALUE;

    static {
        VALUE = 0;
        new DefaultHolder(0);
    }
}
