package app.core;

/**
 * Implemented by function objects that report their arity.
 */
public interface ArityFunction extends Marker {
    int getArity();
}
