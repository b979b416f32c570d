/*
 * A binding over nine providers; the primary constructor passes them and the kind to Binding in
 * order.
 */
package launch

import app.runtime.Binding
import assisted.AssistedModule
import javax.inject.Provider

class LauncherFactory(
    first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>, fifth: Provider<*>, sixth: Provider<*>,
    seventh: Provider<*>, eighth: Provider<*>, ninth: Provider<*>, kind: Int,
) : Binding(kind, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth) {
    /**
     * Builds the same binding with kind 0, taking the module first.
     */
    constructor(
        module: AssistedModule, first: Provider<*>, second: Provider<*>, third: Provider<*>, fourth: Provider<*>, fifth: Provider<*>,
        sixth: Provider<*>, seventh: Provider<*>, eighth: Provider<*>, ninth: Provider<*>,
    ) : this(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, 0)
}
