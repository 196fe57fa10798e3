package app.core;

/**
 * What a DelegateHolder holds; declares nothing.
 */
public interface Delegate {
}
