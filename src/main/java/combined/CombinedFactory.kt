/*
 * Passes four providers and a kind to Binding.
 */
package combined

import app.runtime.Binding
import javax.inject.Provider

class CombinedFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, kind: Int) : Binding(kind, p0, p1, p2, p3) {
    /**
     * The four-provider form, with kind 0.
     */
    constructor(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>) : this(p0, p1, p2, p3, 0)
}
