/*
 * Abstract navigator paired with a plain holder of the NavControllerState in which new back-stack
 * entries are made; subclasses supply both methods.
 */
package app.core

import androidx.navigation.NavDestination

/**
 * Navigates to a destination and tells which destination it ended on (null: none).
 */
abstract class EntryNavigator {
    abstract fun navigate(destination: NavDestination): NavDestination?

    abstract fun state(): EntryNavigatorState
}

/**
 * The navigation state an EntryNavigator makes new back-stack entries in.
 */
class EntryNavigatorState(val controller: NavControllerState)
