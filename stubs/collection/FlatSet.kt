// Stand-in: Compose's MutableScatterSet under a renamed name, with its open-addressing layout: elements in slots, and
// one metadata byte per slot packed eight to a long (0x80 empty, a 7-bit hash when full, 0xFF after the last slot).
// Callers scan metadata themselves (CallbackDispatcher case 28).
package collection

class FlatSet {
    var elements: Array<Any?> = arrayOfNulls(7)
        private set
    var metadata: LongArray = emptyMetadata(7)
        private set
    private var count = 0

    fun isEmpty() = count == 0

    fun contains(element: Any?): Boolean = slotOf(element) >= 0

    fun add(element: Any?): Boolean {
        if (contains(element)) return false
        if (count == elements.size) grow()
        // Takes the lowest empty slot, and lookups scan every slot, where MutableScatterSet probes
        // from a position derived from the element's hash.
        val slot = (0 until elements.size).first { byteAt(it) == EMPTY }
        elements[slot] = element
        setByte(slot, (element.hashCode() and 0x7F).toLong())
        count++
        return true
    }

    fun clear() {
        elements.fill(null)
        metadata = emptyMetadata(elements.size)
        count = 0
    }

    private fun slotOf(element: Any?) = (0 until elements.size).firstOrNull { byteAt(it) != EMPTY && elements[it] == element } ?: -1

    private fun grow() {
        val old = elements.filterIndexed { i, _ -> byteAt(i) != EMPTY }
        elements = arrayOfNulls(elements.size * 2 + 1)
        clear()
        old.forEach { add(it) }
    }

    private fun byteAt(slot: Int) = (metadata[slot shr 3] ushr ((slot and 7) shl 3)) and 0xFF

    private fun setByte(slot: Int, value: Long) {
        val shift = (slot and 7) shl 3
        metadata[slot shr 3] = (metadata[slot shr 3] and (0xFFL shl shift).inv()) or (value shl shift)
    }

    private companion object {
        const val EMPTY = 0x80L

        /** capacity slots of 0x80, then the 0xFF end byte, padded with 0x80 to a whole extra word. */
        fun emptyMetadata(capacity: Int) = LongArray((capacity + 1) / 8 + 1) { -0x7f7f7f7f7f7f7f80L }.also {
            val shift = (capacity and 7) shl 3
            it[capacity shr 3] = (it[capacity shr 3] and (0xFFL shl shift).inv()) or (0xFFL shl shift)
        }
    }
}
