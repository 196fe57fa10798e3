package app.core

/**
 * A thread waiting for a future's result, linked to the next waiter.
 */
class WaiterNode {
    @Volatile
    var thread: Thread? = null

    @Volatile
    var next: WaiterNode? = null
}
