/*
 * Implements injection factories selected by a kind number: Binding holds its inputs and, on
 * get(), resolves each one into a Bound record, calling a provider or passing a plain value
 * through. RuntimeFactory answers the kinds it knows from its single input and defers to Binding
 * for the rest.
 */
package app.runtime

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import dagger.internal.Factory
import javax.inject.Provider

/**
 * A factory of the generated graphs (the components and AppModule): it is made with its inputs, providers or module
 * values, and [kind] when the class merges several. Where the tree reads no more of a product than that it is handed
 * on, get() gives the inputs' values under the kind ([Bound]); the classes below give their own products.
 */
open class Binding(@JvmField val kind: Int, private vararg val inputs: Any?) : Factory<Any?> {
    /** The value of input [index]: a provider's product, or the module value itself. */
    fun input(index: Int): Any? = inputs[index].let { if (it is Provider<*>) it.get() else it }

    /**
     * Every get() calls each provider again in index order; nothing is cached here.
     */
    override fun get(): Any? = Bound(kind, inputs.indices.map(::input))
}

/** What a binding of [kind] was built from. */
data class Bound(val kind: Int, val values: List<Any?>)

/** What a configuration is read from: the application's context (RuntimeFactory kind 26). */
fun interface RuntimeConfig {
    fun get(): Any?
}

/**
 * The application module's bindings: kind 26 the application's context, 19 its resources, 0 its package name,
 * 27 the saved-state handle it was given, 2 the flow a builder builds, 22 the wallet's launch arguments in the flow's
 * saved state; other kinds hand their input on.
 */
open class RuntimeFactory(input: Provider<*>, kind: Int) : Binding(kind, input), RuntimeConfig {
    override fun get(): Any? = when (kind) {
        // For kinds 26, 19 and 0 the input must yield a Context, or the cast throws.
        26 -> (input(0) as Context).applicationContext
        19 -> (input(0) as Context).resources
        0 -> (input(0) as Context).packageName
        27 -> input(0) as SavedStateHandle
        2 -> (input(0) as flow.FlowBuilder).build()
        // Null when the handle holds nothing under that key.
        22 -> (input(0) as SavedStateHandle).get<Any>(com.stripe.android.link.LinkActivityContract.EXTRA_ARGS)
        else -> super.get()
    }
}

/** What a timer is keyed by (TimingTracker). */
interface AddressDetails

interface ListFlags

/** Something a suspended caller resolves (OwnerContinuation's frame). */
interface IdLabel : Resolver
