/*
 * Bindings built from a kind number and, for ComponentFactory, three providers handed to Binding.
 */
package app.component

import app.runtime.Binding
import javax.inject.Provider

class ComponentFactory(p0: Provider<*>, p1: Provider<*>, p2: Provider<*>, kind: Int) : Binding(kind, p0, p1, p2)

/** One of the module's scope keys (ScopeKeys). */
class ItemCollection(kind: Int) : Binding(kind)
