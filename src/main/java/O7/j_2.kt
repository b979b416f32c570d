/*
 * Groups the parts behind the saved payment methods list into nested holders, with v_2 and u_2
 * wrapping interactors under the common type w_2. Most nested classes only hold values; Repository
 * looks details up by key, and Mutator flips the editing flag.
 */
package O7

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The saved payment methods' source: the customer state (a.b.j), the repository (b), what makes the single
 * method's interactor (c) and the list's source (d).
 */
class j_2(val a: State, val b: Repository, val c: Single, val d: ListSource) {
    class State(val b: Holder) {
        class Holder(val j: MutableStateFlow<*>)
    }

    /** The wallet's payment details by key; q is the repository's kind. */
    class Repository(val q: Any?, private val details: Map<String, Found>) {
        class Found(val c: E5.c_2?)

        /**
         * Reads the map directly, so an unknown key gives null.
         */
        fun g0(key: String): Found? = details[key]
    }

    class Single(val a: (Any?) -> Any?)

    class ListSource(val a: Any?, val b: Items, val c: Selection, val d: Mutator) {
        class Items(val c: StateFlow<*>)
        class Selection(val b: StateFlow<*>)
    }

    /** The list's editing: its state (q, o), events (m), items (l_2). */
    class Mutator(val q: StateFlow<Boolean>, val m: Any?, val l_2: Any?, val o: Any?) {
        /**
         * Editing can be toggled only when q is in fact a MutableStateFlow; a read-only flow
         * leaves this null.
         */
        private val editing = q as? MutableStateFlow<Boolean>

        fun toggleEditing() {
            // With a null editing this does nothing; otherwise true becomes false and false
            // becomes true.
            editing?.let { it.value = !it.value }
        }

        /**
         * Returns the method it is given, unchanged.
         */
        fun updatePaymentMethod(method: Any?) = method
    }
}

/** One saved method's interactor. */
class v_2(val interactor: Any?) : w_2

/** The list's interactor. */
class u_2(val list: x8.f_2) : w_2

/** The list source's actions (kind 0 and 1). */
class b_2(val source: j_2.ListSource, val kind: Int)

/** The saved payment methods' interactor in its scope, with its reporter. */
class x_2(val scope: kotlinx.coroutines.CoroutineScope, val interactor: w_2, val eventReporter: e8.e_2)
