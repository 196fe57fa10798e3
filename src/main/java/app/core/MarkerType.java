package app.core;

import kotlin.jvm.internal.markers.KMutableMap;

/**
 * Declares no members and only adds the KMutableMap.Entry marker supertype.
 */
public interface MarkerType extends KMutableMap.Entry {
}
