/*
 * Declares the configuration's context property and two bindings: StateFactory hands its seven
 * providers and its kind to Binding in order, and HandlerFactory passes its one dependency with
 * kind 0.
 */
package handlers

import android.content.Context
import app.runtime.Binding
import javax.inject.Provider

/** A payment configuration: the application context it is read from. */
interface PaymentConfiguration {
    val context: Context
}

class StateFactory(
    first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>, fifth: Provider<*>, sixth: Provider<*>,
    seventh: Provider<*>, kind: Int,
) : Binding(kind, first, second, third, fourth, fifth, sixth, seventh)

/** AppModule's handler binding over its seven dependencies. */
class HandlerFactory(dependencies: androidx.appcompat.widget.j1_2) : Binding(0, dependencies)
