/*
 * Declares bindings that hand their providers and kind to Binding; Defaults is a single shared
 * instance of kind 0.
 */
package executors

import app.runtime.Binding
import javax.inject.Provider

class Defaults : Binding(0) {
    companion object {
        @JvmField
        val instance = Defaults()
    }
}

class ExecutorFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, kind: Int) : Binding(kind, p0, p1, p2, p3, p4)

class ExecutorSetup(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, kind: Int) : Binding(kind, p0, p1, p2) {
    /**
     * The three-provider form sets kind to 0.
     */
    constructor(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>) : this(p0, p1, p2, 0)
}
