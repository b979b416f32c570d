/*
 * PreferenceFactory builds, for kind 10, a config source from a network client keyed by the
 * module's publishable key, plus a logging flag. StoreFactory is a kind-0 binding that passes its
 * five providers through.
 */
package stores

import app.runtime.Binding
import config.ConfigSource
import diagnostics.ErrorLogger
import javax.inject.Provider
import modules.ExtraModule
import network.NetworkClient

/** Kind 10: the HTTP client's configuration, with the module's (first input) key, logging in full when the flag (second input) says so. */
class PreferenceFactory(first: Any, second: Provider<*>, kind: Int) : Binding(kind, first, second) {
    /**
     * Other kinds defer to Binding. The as casts throw ClassCastException if inputs 0 and 1 are
     * not an ExtraModule and a Boolean.
     */
    override fun get(): Any? = if (kind == 10) ConfigSource(NetworkClient(ErrorLogger(), (input(0) as ExtraModule).publishableKey), input(1) as Boolean) else super.get()
}

class StoreFactory(first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>, fifth: Provider<*>) :
    Binding(0, first, second, third, fourth, fifth)
