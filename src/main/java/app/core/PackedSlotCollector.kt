/*
 * Emits the value of each occupied slot in a SlotSet to a FlowCollector, walking its metadata
 * words group by group with eight control bytes per word. invokeSuspend is a hand-kept state
 * machine: state 0 starts a scan, and state 1 restores the group, byte offset and shifted word
 * saved just before the last emit. The values sit in one flat array, eight per group.
 */
package app.core

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.flow.FlowCollector

class PackedSlotCollector(
    val table: SlotSet
) {

    var controlWords: LongArray? = null
    var state: Int = 0
    var word: Long = 0L
    var current: Any? = null
    var offset: Int = 0
    var groupIndex: Int = 0
    var size: Int = 0
    var slots: Array<Any?>? = null
    var groupEnd: Int = 0

    fun create(value: Any?): PackedSlotCollector {
        val collector = PackedSlotCollector(table)
        collector.current = value
        return collector
    }

    /** Yields every occupied slot's value into scope, one invokeSuspend step per value. */
    suspend fun invoke(scope: FlowCollector<Any?>) {
        // Uses a fresh collector, so the receiver's fields are never touched; each invokeSuspend
        // call emits one value, and the loop stops once it returns Unit.
        val collector = create(scope)
        while (collector.invokeSuspend(Unit) === COROUTINE_SUSPENDED) { }
    }

    suspend fun invokeSuspend(result: Any?): Any? {
        var offset = 0
        var end = 0
        var word = 0L
        var slot: Int
        val last: Int
        val controls: LongArray
        val slotArray: Array<Any?>
        val scope: FlowCollector<Any?>
        var scan: Boolean
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            offset = this.offset
            end = this.groupEnd
            word = this.word
            slot = this.groupIndex
            last = this.size
            controls = this.controlWords!!
            slotArray = this.slots!!
            scope = this.current as FlowCollector<Any?>
            // Continue with the slots after the one that was just yielded
            scan = true
            while (true) {
                // Shifting drops the byte just yielded, so the next slot's byte becomes the
                // lowest.
                word = word shr 8
                if (++offset >= end) break
                if ((word and 0xFFL) < 128L) {
                    scan = false
                    break
                }
            }
            if (scan) {
                // A partial last group (end 7) or reaching the last group index means nothing is
                // left.
                if (end != 8 || slot == last) {
                    return Unit
                }
                slot++
            }
        } else {
            scope = this.current as FlowCollector<Any?>
            slotArray = table.values
            controls = table.metadata
            // Groups 0 through size minus 2 are visited; with fewer than two words nothing is
            // emitted.
            last = controls.size - 2
            if (last < 0) return Unit
            slot = 0
            scan = true
        }
        if (scan) {
            scanLoop@ while (true) {
                word = controls[slot]
                // The group contains at least one occupied slot
                if (
                    ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) !=
                    -9187201950435737472L
                ) {
                    offset = 0
                    // Gives 8 for every group before the last and 7 for the last: slot 0 with last
                    // 2 gives (-2).inv() = 1, and 1 ushr 31 = 0; slot equal to last gives
                    // (0).inv() = -1, whose ushr 31 is 1.
                    end = 8 - ((slot - last).inv() ushr 31)
                    while (offset < end) {
                        // A control byte below 0x80 marks an occupied slot
                        if ((word and 0xFFL) < 128L) { break@scanLoop }
                        word = word shr 8
                        offset++
                    }
                    if (end != 8) { return Unit }
                }
                if (slot == last) { return Unit }
                slot++
            }
        }
        // Group 2 at offset 3 reads index 2 * 8 + 3 = 19.
        val element = slotArray[(slot shl 3) + offset]
        this.current = scope
        this.slots = slotArray
        this.controlWords = controls
        this.size = last
        this.groupIndex = slot
        this.word = word
        this.groupEnd = end
        this.offset = offset
        // All fields and state 1 are saved before emit, so the next call resumes right after this
        // slot.
        this.state = 1
        scope.emit(element)
        return COROUTINE_SUSPENDED
    }

}
