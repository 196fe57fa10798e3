/*
 * Single-method interface, so a Kotlin lambda can stand in for a handle.
 */
package app.core

/**
 * Something held until release is called.
 */
fun interface ResourceHandle {
    fun release()
}
