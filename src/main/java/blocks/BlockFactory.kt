/*
 * Passes five providers and a kind straight to Binding, in the same order.
 */
package blocks

import app.runtime.Binding
import javax.inject.Provider

class BlockFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, p3: Provider<*>, p4: Provider<*>, kind: Int) : Binding(kind, p0, p1, p2, p3, p4)
