package z7

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payment.model.L1_2
import payment.model.V2_2
import payment.model.s4_2

/**
 * The params of a confirmation: the payment method's create params (w2_2 for saved details, payment.model.V_2 for one
 * entered), its options and extras (the compiled mask last).
 */
class Y_2(val params: Any, val options: V2_2, val extra: L1_2, mask: Int)

/** A confirmation to run: the client, its params, its tracker, state and settings. */
class l(val client: s4_2?, val params: Y_2?, val tracker: Any?, val state: Any?, val settings: Any?) {
    /** Runs it through its client, off the main thread: the confirmed intent. */
    suspend fun run() = withContext(Dispatchers.IO) { client!!.confirm(params!!) }
}

/** A request to the dispatcher: its payload (a) and the state it was made in (c). */
class c_2(@JvmField val a: Any?, @JvmField val c: H7.o_2)

class m(val name: String)

class e_2(val name: String)

/** An event the dispatcher posts: the target, the entry and the state then. */
data class H_2(val target: m, val entry: e_2, val current: H7.o_2)

/** Posts events (a_3) under its name (d) and hands the requests on (b). */
class J_2(@JvmField val d: String) {
    @JvmField
    val a_3 = Events()

    @JvmField
    val b = Handler()

    class Events {
        val posted = ArrayList<Pair<H_2, String>>()

        fun e(event: H_2, name: String) {
            posted.add(event to name)
        }
    }

    class Handler {
        val handled = ArrayList<List<Any?>>()

        fun a(extra: Any?, payload: Any?, target: m, entry: e_2) {
            handled.add(listOf(extra, payload, target, entry))
        }
    }
}
