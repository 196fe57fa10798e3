package app.core

/**
 * Int keys and their values in parallel arrays; garbage is set while removed entries still hold
 * their slots.
 */
class SparseObjectArray(capacity: Int = 10) {
    var garbage = false
    var size = 0
    val keys = IntArray(capacity)
    val values = arrayOfNulls<Any?>(capacity)
}
