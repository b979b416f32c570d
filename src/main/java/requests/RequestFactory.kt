/*
 * A Binding subclass that answers kind 22 with the IO work context and leaves every other kind to
 * Binding.
 */
package requests

import app.runtime.Binding
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import workcontext.WorkContext

/** A module's binding by kind; kind 22 is the work context (the IO dispatcher). */
class RequestFactory(kind: Int, module: Any) : Binding(kind, module) {
    /**
     * Swaps the arguments: the provider is handed to Binding as its module.
     */
    constructor(module: Any, dependency: Provider<*>, kind: Int) : this(kind, dependency)

    /**
     * Kind 22 builds a new WorkContext on each get.
     */
    override fun get(): Any? = if (kind == 22) WorkContext(Dispatchers.IO) else super.get()
}
