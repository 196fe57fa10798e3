package app.core

import kotlin.sequences.SequenceScope

/**
 * Yields the value of each occupied slot. Each control word packs 8 one-byte slots, so the slot
 * index is group * 8 + byte offset.
 */
class PackedSlotCollector(
    val table: SlotSet
) {

    suspend fun SequenceScope<Any?>.invoke() {
        var offset: Int
        var end: Int
        var word: Long
        var slot: Int
        val last: Int
        val controls: LongArray
        val slotArray: Array<Any?>
        slotArray = table.values
        controls = table.metadata
        last = controls.size - 2
        // Fewer than two control words leaves nothing to yield.
        if (last < 0) return
        slot = 0
        while (true) {
            word = controls[slot]
            // The group contains at least one occupied slot
            if (
                ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) !=
                -9187201950435737472L
            ) {
                offset = 0
                // Groups before the last scan 8 bytes; the last scans 7. For example, slot 2
                // with last 3 gives 8, and slot 3 gives 7.
                end = 8 - ((slot - last).inv() ushr 31)
                while (offset < end) {
                    // A control byte below 0x80 marks an occupied slot
                    if ((word and 0xFFL) < 128L) {
                        // Example: group 2, byte 3 reads slot 19.
                        val element = slotArray[(slot shl 3) + offset]
                        yield(element)
                    }
                    word = word shr 8
                    offset++
                }
                if (end != 8) { return }
            }
            if (slot == last) { return }
            slot++
        }
    }

}
