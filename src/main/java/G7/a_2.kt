/*
 * A Dagger provider whose get returns the module it was given.
 */
package G7

import dagger.internal.Provider

/** A provider of the pay flow's component, by kind, over a module. */
class a_2(val kind: Int, private val module: Any) : Provider<Any> {
    override fun get(): Any = module
}
