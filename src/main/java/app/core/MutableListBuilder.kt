/*
 * Empty is one shared builder of length 0 that starts read-only, so checkIsMutable on it throws
 * unless isReadOnly is reset.
 */
package app.core

/**
 * A list under construction; once isReadOnly is set it can no longer change.
 */
class MutableListBuilder(initialCapacity: Int) {
    var isReadOnly = false
    var length = 0

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    companion object {
        val Empty = MutableListBuilder(0).apply { isReadOnly = true }
    }
}
