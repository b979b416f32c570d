package U5

/** What loading a pane gives the native sheet: loading (J_2.a), a payload (M_2), an error (K_2) or the loaded pane (N_2). */
sealed class O

class J_2 private constructor() : O() {
    companion object {
        @JvmField
        val a = J_2()
    }
}

class M_2(@JvmField val a: Any?) : O()

class K_2(@JvmField val a: Throwable?) : O()

/** A pane loaded: the pane (a), its payload (e) and error (c), where null keeps the pane state's; b, f and d as given. */
class N_2(@JvmField val a: Loaded) : O() {
    class Loaded(val a: Any?, val b: Any?, val c: Throwable?, val d: Any?, val e: Any?, val f: Any?)
}
