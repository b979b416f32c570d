/*
 * Holds a payment confirmation's inputs and a dispatcher that only records what it is given. l.run
 * moves to Dispatchers.IO and has its client confirm its params, so both must be non-null, or !!
 * throws NullPointerException. The dispatcher's Events and Handler each append every call to a
 * list in call order and never remove entries, so both lists grow for the dispatcher's lifetime.
 */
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

/** A request to the dispatcher: its payload and the state it was made in. */
class DispatchRequest(@JvmField val payload: Any?, @JvmField val state: H7.DispatchState)

class m(val name: String)

class e_2(val name: String)

/** An event the dispatcher posts: the target, the entry and the state then. */
data class PostedEvent(val target: m, val entry: e_2, val current: H7.DispatchState)

/** Posts events under its name and hands the requests on to its handler. */
class Dispatcher(@JvmField val name: String) {
    @JvmField
    val events = Events()

    @JvmField
    val handler = Handler()

    class Events {
        val posted = ArrayList<Pair<PostedEvent, String>>()

        fun post(event: PostedEvent, name: String) {
            posted.add(event to name)
        }
    }

    class Handler {
        val handled = ArrayList<List<Any?>>()

        /**
         * The four arguments are kept as one list in parameter order, so readers index it by
         * position: 0 extra, 1 payload, 2 target, 3 entry.
         */
        fun handle(extra: Any?, payload: Any?, target: m, entry: e_2) {
            handled.add(listOf(extra, payload, target, entry))
        }
    }
}
