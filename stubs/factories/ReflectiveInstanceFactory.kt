// Stand-in for Gson's reflective object-constructor lambdas: kind 6 calls a
// no-args constructor, kind 5 allocates the class without running any constructor.
package factories

import app.alloc.InstanceAllocator
import instances.InstanceFactory
import java.lang.reflect.Constructor

class ReflectiveInstanceFactory(private val kind: Int, private val target: Any) : InstanceFactory {
    override fun construct(): Any? =
        if (kind == 6) (target as Constructor<*>).newInstance() else InstanceAllocator.ALLOCATOR.allocate(target as Class<*>)
}
