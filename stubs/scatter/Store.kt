// Stand-in for the Compose collection library's MutableScatterMap: open addressing
// with one metadata byte per slot, 0x80 for an empty slot and the hash's low 7 bits for a full one, eight
// bytes to a long, so a scan can skip groups without a full slot.
package scatter

class Store<K, V> {
    var keys: Array<Any?> = arrayOfNulls(7)
        private set
    private var values: Array<Any?> = arrayOfNulls(7)
    var metadata: LongArray = emptyMetadata(7)
        private set
    private var count = 0

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): V? = find(key).let { if (it < 0) null else values[it] as V }

    operator fun set(key: K, value: V) {
        val found = find(key)
        if (found >= 0) {
            values[found] = value
            return
        }
        if ((count + 1) * 8 > keys.size * 7) {
            grow()
        }
        var i = slotOf(key)
        while (byteAt(i) != EMPTY) {
            i = (i + 1) % keys.size
        }
        keys[i] = key
        values[i] = value
        setByte(i, (key.hashCode() and 0x7F).toLong())
        count++
    }

    fun clear() {
        keys.fill(null)
        values.fill(null)
        metadata.fill(EMPTY_GROUP)
        count = 0
    }

    /**
     * Probes one slot at a time and stops at the first empty one; with no removal in this stub
     * there are no deleted markers, unlike MutableScatterMap, which probes eight-slot groups and
     * marks removed slots deleted.
     */
    private fun find(key: Any?): Int {
        var i = slotOf(key)
        repeat(keys.size) {
            if (byteAt(i) == EMPTY) return -1
            if (keys[i] == key) return i
            i = (i + 1) % keys.size
        }
        return -1
    }

    private fun grow() {
        val oldKeys = keys
        val oldValues = values
        val capacity = keys.size * 2 + 1
        keys = arrayOfNulls(capacity)
        values = arrayOfNulls(capacity)
        metadata = emptyMetadata(capacity)
        count = 0
        @Suppress("UNCHECKED_CAST")
        for (i in oldKeys.indices) if (oldKeys[i] != null) set(oldKeys[i] as K, oldValues[i] as V)
    }

    private fun slotOf(key: Any?) = (key.hashCode() ushr 7) % keys.size

    private fun byteAt(i: Int) = ((metadata[i shr 3] ushr ((i and 7) shl 3)) and 0xFF).toInt()

    private fun setByte(i: Int, b: Long) {
        val shift = (i and 7) shl 3
        metadata[i shr 3] = (metadata[i shr 3] and (0xFFL shl shift).inv()) or (b shl shift)
    }

    private companion object {
        const val EMPTY = 0x80
        const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L

        // One byte per slot plus a last group the scan reads only seven bytes of.
        fun emptyMetadata(capacity: Int) = LongArray((capacity + 1) / 8 + 1) { EMPTY_GROUP }
    }
}

/** The pointer-change map a pointer event is dispatched with; held only. */
class LongMap
