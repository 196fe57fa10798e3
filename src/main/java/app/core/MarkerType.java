package app.core;

/**
 * Declares no members and only adds the MutableEntryMarker supertype.
 */
public interface MarkerType extends MutableEntryMarker {
}
