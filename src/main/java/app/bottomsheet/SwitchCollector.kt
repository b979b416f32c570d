/*
 * Implements one FlowCollector whose constructors set a numeric kind and fill three untyped slots;
 * emit switches on kind and casts the slots and the incoming value to the types that branch needs.
 * Each constructor fixes how the slots line up, so a slot holding the wrong type for its kind
 * fails with a ClassCastException on the first emission. Some branches keep state between
 * emissions in Ref holders or a stored Job, so one instance belongs to a single collection.
 */
package app.bottomsheet

import androidx.compose.runtime.MutableState
import app.serialization.errors.ExtendedDetails
import androidx.navigation.NavBackStackEntry
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SwitchCollector : FlowCollector<Any?> {

    /**
     * Selects the branch in emit; the typed constructors fix it at 2, 4, 1 or 7, the four-argument
     * one takes it as given, and any value outside 0–6 reaches the else branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: MutableState<*>, second: MutableState<*>, third: S.b0_2) {
        this.kind = 2
        this.first = first
        this.second = second
        this.third = third
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Boolean value and a NavBackStackEntry in third; true calls the
                // lambda held in first, false the one in second.
                val isOn = value as Boolean
                val target = third as NavBackStackEntry
                if (isOn) {
                    (first as MutableState<(NavBackStackEntry) -> Any?>).value.invoke(target)
                } else {
                    (second as MutableState<(NavBackStackEntry) -> Any?>).value.invoke(target)
                }
            }
            1 -> {
                // Cancels and waits for the previous job before launching one for the new value.
                val jobRef = third as Ref.ObjectRef<Job?>
                val previous = jobRef.element
                if (previous != null) {
                    previous.cancel(N.h_2())
                    // Joining after cancel means the previous block has finished before the next
                    // launch, so two blocks from this collector do not overlap.
                    previous.join()
                }
                val block = second as suspend (Any?) -> Unit
                val scope = first as CoroutineScope
                // The new job is stored back so the next emission can find and cancel it.
                jobRef.element = scope.launch { block(value) }
            }
            2 -> {
                val event = value as e.c_2
                // The event reaches b0 only when the list in first has two or more entries; with 0
                // or 1 entries nothing changes.
                if ((first as MutableState<List<*>>).value.size > 1) {
                    (second as MutableState<Boolean>).value = true
                    (third as S.b0_2).b0(event.c)
                }
            }
            3 -> {
                val query = value as String?
                if (query != null) {
                    val holder = third as ExtendedDetails
                    holder.searchJob?.cancel()
                    // A null query leaves any running search alone; a non-null query always
                    // cancels it, and only 2 or more characters start a new one, so "a" just
                    // cancels while "ab" launches.
                    if (query.length >= 2) {
                        holder.searchJob = (first as CoroutineScope).launch(
                            block = SearchJob(second as Ea.d_2, query, null)
                        )
                    }
                }
            }
            4 -> {
                // A false value sets third to false without calling the predicate; true sets third
                // to whatever the predicate returns for the two values read from second.
                val isOn = if (value as Boolean) {
                    val predicate = (first as MutableState<(Any?, Any?) -> Any?>).value
                    val state = second as x.u0_2
                    predicate(state.a.b(), state.d.value) as Boolean
                } else {
                    false
                }
                (third as MutableState<Boolean>).value = isOn
            }
            5 -> {
                // Passes a value on only when it differs from the previous one.
                val previous = first as Ref.ObjectRef<Any?>
                val current = previous.element
                // Passes the value when the stored element is the marker ya.c_2.b or differs by
                // equals, so inputs 1, 1, 2 emit 1 and 2.
                if (current === ya.c_2.b || current != value) {
                    previous.element = value
                    (second as FlowCollector<Any?>).emit(value)
                }
            }
            6 -> {
                // Drops values while the predicate holds, then passes everything on.
                val matched = third as Ref.BooleanRef
                val downstream = first as FlowCollector<Any?>
                // Once matched is set it is never cleared, so the predicate is not called again.
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                // With a predicate x < 3, inputs 1, 2, 3, 1 emit only 3 and 1.
                val keepDropping = (second as suspend (Any?) -> Boolean)(value)
                if (keepDropping) {
                    return
                }
                matched.element = true
                downstream.emit(value)
            }
            else -> {
                // Emits downstream inside the stored context.
                ya.c_2.c(third as CoroutineContext, value, first, second as suspend (Any?) -> Unit)
            }
        }
    }

    /**
     * Kind 4: third receives the result, second supplies both predicate arguments, first holds the
     * predicate.
     */
    constructor(third: MutableState<Boolean>, second: x.u0_2, first: MutableState<*>) {
        this.kind = 4
        this.third = third
        this.second = second
        this.first = first
    }

    /**
     * The only constructor that takes kind directly, used for the kinds without a typed
     * constructor.
     */
    constructor(third: Any?, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Kind 1: third tracks the running job, first is the scope that launches each block from
     * second.
     */
    constructor(third: Ref.ObjectRef<*>, first: CoroutineScope, second: suspend (Any?) -> Unit) {
        this.kind = 1
        this.third = third
        this.first = first
        this.second = second
    }

    constructor(downstream: FlowCollector<Any?>, third: CoroutineContext) {
        this.kind = 7
        this.third = third
        // first is derived from the context once, at construction, and passed to every later
        // emission.
        this.first = za.a_2.m(third)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        this.second = emitRef
    }
}
