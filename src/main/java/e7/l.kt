/*
 * Keeps the inline sign-up's input in an immutable l held in j_2's flow, and builds copies that
 * keep or replace the input according to a mask.
 */
package e7

/** The wallet's inline sign-up state, which a customer sheet refuses (NavigationLambda 16, 19): the customer's input (a). */
data class l(val a: L_2? = null) {
    /**
     * For example, mask 1 returns the state's own input and mask 0 takes the given a; b, c and d
     * are not read.
     */
    companion object {
        /** copy$default with its mask: a set mask bit 1 keeps the input; the other fields are not kept here. */
        @JvmStatic
        fun a(state: l, a: L_2?, b: Boolean, c: Boolean, d: Any?, mask: Int) = l(if (mask and 1 == 0) a else state.a)
    }
}

/** The customer's input to the inline sign-up. */
class L_2

/** Holds the inline sign-up's state (q). */
class j_2 {
    val q = kotlinx.coroutines.flow.MutableStateFlow(l())
}
