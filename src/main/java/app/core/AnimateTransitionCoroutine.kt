/*
 * Drives a seekable navigation transition to the given back-stack entry. If the state is elsewhere
 * it animates there normally; if it already equals that entry, it eases the seek fraction to zero,
 * and FractionSeekCallback re-seeks or snaps the state on the caller's scope each frame.
 */
package app.core

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 动画切换到目标状态；已处于目标状态时把进度动画回 0
 */
suspend fun CoroutineScope.animateTransitionCoroutine(
    transitionState: SeekableTransitionState<NavBackStackEntry>,
    targetState: NavBackStackEntry,
    transition: Transition<NavBackStackEntry?>
) {
    if (transitionState.currentState != targetState) {
        transitionState.animateTo(targetState)
    } else {
        // Duration scales with what is left: a 300 ms transition at fraction 0.4 gives tween(120).
        // The nanosecond total is cut to whole milliseconds first.
        animate(
            initialValue = transitionState.fraction,
            targetValue = 0f,
            animationSpec = tween(((transition.totalDurationNanos / 1_000_000) * transitionState.fraction).toInt()),
            block = FractionSeekCallback(this, transitionState, targetState),
        )
    }
}

/** Seeks the transition back towards the target as the fraction eases to 0, then snaps to it. */
class FractionSeekCallback(
    private val scope: CoroutineScope,
    private val transitionState: SeekableTransitionState<NavBackStackEntry>,
    private val targetState: NavBackStackEntry,
) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        // invoke cannot suspend, so each frame launches its own coroutine for seekTo or snapTo.
        scope.launch {
            if (value > 0) {
                transitionState.seekTo(value, targetState)
            }
            // When the value reaches 0f, snapTo settles the state on targetState instead of
            // leaving it partly seeked.
            if (value == 0f) {
                transitionState.snapTo(targetState)
            }
        }
    }
}
