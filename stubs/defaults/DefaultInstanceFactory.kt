// Stand-in for Gson's default collection and map constructor lambdas, picked by kind.
package defaults

import instances.InstanceFactory
import instances.OrderedStringMap
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap

/**
 * Any kind other than 15 to 22 yields a TreeSet, whereas Gson chooses these constructors by the
 * target type rather than by a number.
 */
class DefaultInstanceFactory(private val kind: Int) : InstanceFactory {
    override fun construct(): Any = when (kind) {
        15 -> OrderedStringMap<Any?>()
        16 -> ArrayDeque<Any?>()
        17 -> LinkedHashMap<Any?, Any?>()
        18 -> TreeMap<Any?, Any?>()
        19 -> ConcurrentHashMap<Any, Any>()
        20 -> ConcurrentSkipListMap<Any, Any>()
        21 -> ArrayList<Any?>()
        22 -> LinkedHashSet<Any?>()
        else -> TreeSet<Any?>()
    }
}
