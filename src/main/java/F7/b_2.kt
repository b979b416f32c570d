/*
 * A Dagger provider whose get returns the configuration it holds, for every kind.
 */
package F7

import dagger.internal.Provider

/** A provider of the pay flow's component, by kind, over a module and its configuration. */
class b_2(private val module: Any, private val config: Any, val kind: Int) : Provider<Any> {
    override fun get(): Any = config
}
