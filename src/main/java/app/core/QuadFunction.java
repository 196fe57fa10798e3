package app.core;

/**
 * Takes four untyped arguments, which implementations cast to what they expect.
 */
public interface QuadFunction extends Marker {
    Object invoke(Object p0, Object p1, Object p2, Object p3);
}
