/*
 * p_2 holds an optional duration; A_2 exposes it as a state flow that starts with none, and
 * updates replace the whole value.
 */
package r8

import kotlin.time.Duration

/** Settings that hold a duration (a). */
data class p_2(val a: Duration? = null) {
    companion object {
        /** copy$default with its mask: a set mask bit 1 keeps the duration; the other fields are not kept here. */
        @JvmStatic
        fun a(state: p_2, a: Duration?, b: Any?, c: Boolean, mask: Int) = p_2(if (mask and 1 == 0) a else state.a)
    }
}

/** Holds the settings (l). */
class A_2 {
    val l = kotlinx.coroutines.flow.MutableStateFlow(p_2())
}
