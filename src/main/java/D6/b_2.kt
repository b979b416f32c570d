/*
 * One pane's state as an immutable data class. Its companion function a rebuilds a state one field
 * at a time from a bit mask, with one bit per field in declaration order, from a as 1 to d as 32.
 */
package D6

/** A pane's state in the native sheet: its payload (a) and error (h), the loaded parts b, f and d, and a flag g. */
data class b_2(val a: Any? = null, val b: Any? = null, val f: Any? = null, val g: Boolean = false, val h: Throwable? = null, val d: Any? = null) {
    /**
     * Example: mask 62 keeps b, f, g, h and d and takes only the new a; mask 0 takes every
     * argument.
     */
    companion object {
        /** copy$default with its mask: a set mask bit keeps the field, a cleared one takes the argument. */
        @JvmStatic
        fun a(state: b_2, a: Any?, b: Any?, f: Any?, g: Boolean, h: Throwable?, d: Any?, mask: Int) = b_2(
            if (mask and 1 == 0) a else state.a, if (mask and 2 == 0) b else state.b, if (mask and 4 == 0) f else state.f,
            if (mask and 8 == 0) g else state.g, if (mask and 16 == 0) h else state.h, if (mask and 32 == 0) d else state.d,
        )
    }
}
