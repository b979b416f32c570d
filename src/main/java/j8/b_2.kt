/*
 * get always returns the very module given to the constructor.
 */
package j8

import dagger.internal.Provider

/** The factory of the pay flow's handlers, over its module. */
class b_2(private val module: Any) : Provider<Any> {
    override fun get(): Any = module
}
