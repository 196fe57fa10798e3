package app.core;

import kotlin.reflect.KProperty0;

/**
 * Subtype of KProperty0.Getter that declares no members of its own.
 */
public interface NamedTask extends KProperty0.Getter {
}
