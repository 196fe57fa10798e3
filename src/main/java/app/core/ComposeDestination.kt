package app.core

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.navigation.NavDestination

/**
 * A composable destination, with the size transform used when it is animated in.
 */
open class ComposeDestination(navigatorName: String) : NavDestination(navigatorName) {
    var sizeTransform: ((AnimatedContentTransitionScope<*>) -> SizeTransform?)? = null
}
