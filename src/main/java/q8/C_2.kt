/*
 * C_2 is an immutable form state; G_2 exposes it as a state flow that starts from the defaults, no
 * field and no input, and changes by replacing the whole value.
 */
package q8

/** A form's state: its field (a) and whether it takes input (b). */
data class C_2(val a: Any? = null, val b: Boolean = false) {
    companion object {
        /** copy$default with its mask: a set mask bit keeps the field it stands for (bit 4's is not kept here). */
        @JvmStatic
        fun a(state: C_2, a: Any?, b: Boolean, mask: Int) = C_2(if (mask and 1 == 0) a else state.a, if (mask and 2 == 0) b else state.b)
    }
}

/** Holds a form's state (b). */
class G_2 {
    val b = kotlinx.coroutines.flow.MutableStateFlow(C_2())
}
