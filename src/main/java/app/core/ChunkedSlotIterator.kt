/*
 * Lazily yields each value whose metadata byte is below 128. It walks the SlotSet's metadata one
 * Long of eight slot bytes at a time and indexes values by word index times eight plus slot.
 */
package app.core

import kotlin.sequences.SequenceScope

class ChunkedSlotIterator(private val source: SlotSet) {
    suspend fun SequenceScope<Any?>.invoke() {
        val values = source.values
        val metadata = source.metadata
        val last = metadata.size - 2
        if (last < 0) {
            return
        }
        var index = 0
        while (true) {
            var word = metadata[index]
            // Skip groups in which every slot is empty or deleted
            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                var slot = 0
                // Every word scans 8 slots except the one at last, which scans 7: there index -
                // last is 0, and 0.inv() ushr 31 gives 1.
                val size = 8 - (index - last).inv().ushr(31)
                while (slot < size) {
                    if ((0xffL and word) < 128L) {
                        yield(values[(index shl 3) + slot])
                    }
                    word = word shr 8
                    slot++
                }
                if (size != 8) return
            }
            if (index == last) return
            index++
        }
    }
}
