/*
 * Builds one of several objects for dependency injection, chosen by kind, from the values supplied
 * by three providers. Every call to get reads the providers again and constructs a new result;
 * each kind casts those values to its own types, so the providers must be wired in the order that
 * kind expects. Kind 5 does the most work: it reads the current customer state once and, from the
 * number of saved payment methods, builds either a single-item or a list interactor before
 * wrapping it. The secondary constructor fixes kind at 7 and reorders its arguments into the three
 * slots.
 */
package app.provider

import androidx.lifecycle.SavedStateHandle
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ServiceFactory(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val kind: Int,
) : Factory<Any?> {

    /**
     * Values outside 0–7 fall to the else branch rather than failing.
     */
    override fun get(): Any? = when (kind) {
        0 -> {
            val key = first.get() as String
            val details = third.get() as V7.f_2
            // Kinds 0 and 1 differ only in the final argument.
            C7.PaymentMethodLoader(key, second.get() as B8.k_2, details, 0)
        }
        1 -> {
            val key = first.get() as String
            val details = third.get() as V7.f_2
            C7.PaymentMethodLoader(key, second.get() as B8.k_2, details, 1)
        }
        2 -> {
            val q = first.get() as G6.Q
            val config = second.get() as U5.n0_2
            val component = third.get() as D5.m
            H6.c_2(q, config, component)
        }
        3 -> {
            val details = first.get() as M6.h_2
            val component = second.get() as Q5.w_2
            val extra = third.get() as v5.f_2
            I6.r_2(details, component, extra)
        }
        4 -> {
            val savedStateHandle = first.get() as SavedStateHandle
            val selectionHolder = second.get() as M7.SelectionHolder
            val flow = third.get() as StateFlow<*>
            // The flow from third is wrapped by c9.e1_2.u0 before use, and only the selection from
            // the holder is passed on.
            b8.e_2(c9.e1_2.u0(flow, B6.c_2(27)), savedStateHandle, selectionHolder.selection)
        }
        5 -> {
            val source = first.get() as O7.j_2
            val viewModelScope = second.get() as CoroutineScope
            val eventReporter = third.get() as e8.e_2
            // The state is read once from the flow's current value, so later changes do not alter
            // which interactor is built; a null state gives null methods and the list branch.
            val state = (source.a.b.j as MutableStateFlow<*>).value as u8.LoadedCustomer?
            var resolved: E5.c_2? = null
            val methods: List<*>? = state?.paymentMethods
            // A single saved item gets its own interactor, otherwise the list one is used.
            val interactor: O7.w_2 = if (methods != null && methods.size == 1) {
                val single = methods.first() as t7.w2_2
                val nested = single.n
                val repository = source.b
                // resolved stays null unless the nested entry, its key and the repository lookup
                // are all non-null.
                if (nested != null) {
                    val key = nested.j
                    if (key != null) {
                        val found = repository.g0(key)
                        if (found != null) {
                            resolved = found.c
                        }
                    }
                }
                // The last Boolean argument is true only when repository.q is an R8.a_2.
                val option = b8.i_2.c(v0.c_2.a0(resolved), single, repository.q is R8.a_2, 8)
                O7.v_2(source.c.a(option))
            } else {
                // Used for zero saved methods, two or more, or no state at all; the list
                // interactor is wired to the mutator's flows and actions.
                val listSource = source.d
                val itemsFlow = listSource.b.c
                val selectionFlow = listSource.c.b
                val mutator = listSource.d
                val mutatorState = mutator.q
                val toggleEditing = mutator::toggleEditing
                val mutatorEvents = mutator.m
                val firstAction = O7.b_2(listSource, 0)
                val updatePaymentMethod = mutator::updatePaymentMethod
                val secondAction = O7.b_2(listSource, 1)
                val mutatorItems = mutator.l_2
                val provider = listSource.a
                val mutatorFlow = mutator.o
                O7.u_2(
                    x8.f_2(
                        itemsFlow, provider, selectionFlow, mutatorState, mutatorFlow, toggleEditing,
                        mutatorEvents, firstAction, updatePaymentMethod, secondAction, mutatorItems
                    )
                )
            }
            // Both branches end in the same wrapper, tied to the view model scope and the event
            // reporter.
            O7.x_2(viewModelScope, interactor, eventReporter)
        }
        6 -> {
            val config = first.get() as U5.n0_2
            // Only the provider chosen by config.a.k is asked for a value; the other is not
            // called.
            if (config.a.k) second.get() as l6.a_2 else third.get() as l6.a_2
        }
        7 -> {
            val component = second.get() as G6.N_2
            val extra = third.get() as U5.v_2
            val instance = first.get() as P5.n_2
            U5.j_2(component, extra, instance)
        }
        else -> {
            // Reached for kind 8 or any other value outside 0–7.
            val component = first.get() as D5.c_2
            val details = second.get() as D5.d_2
            val context = third.get() as CoroutineContext
            d8.d_2(component, details, context)
        }
    }

    /**
     * Moves the InstanceFactory into first and the other two providers into second and third, so
     * kind 7 reads the P5.n_2 instance from the InstanceFactory.
     */
    constructor(second: Provider<*>, third: G5.m, first: InstanceFactory<*>) : this(first, second, third, 7)
}
