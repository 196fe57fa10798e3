/*
 * Declares a private inline extension: collectValue(value) just emits value.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun <T> FlowCollector<T>.collectValue(value: T) {
    emit(value)
}
