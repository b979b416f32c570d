/*
 * Passes three providers and a kind straight to Binding.
 */
package chains

import app.runtime.Binding
import javax.inject.Provider

class ChainFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, kind: Int) : Binding(kind, p0, p1, p2)
