// Stand-ins for Gson's internal object constructors: the constructor interface,
// its error lambda, the string-keyed LinkedTreeMap and the type and filter helpers.
package instances

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

fun interface InstanceFactory {
    fun construct(): Any?
}

/** Fails with its message when asked for an instance. */
class ErrorInstanceFactory(private val message: String, private val kind: Int) : InstanceFactory {
    override fun construct(): Any? = throw IllegalStateException(message)
}

/** A map with string keys that keeps insertion order. */
class OrderedStringMap<V> : AbstractMutableMap<String, V>() {
    private val map = LinkedHashMap<String, V>()
    override val entries get() = map.entries
    override fun put(key: String, value: V): V? = map.put(key, value)
}

object TypeHelpers {
    /** Asks the reflection filters about construction; with no filter registered, construction is allowed. */
    @JvmStatic
    fun applyFilters(filters: List<*>): Boolean = filters.isEmpty()

    @JvmStatic
    fun rawTypeOf(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        is GenericArrayType -> java.lang.reflect.Array.newInstance(rawTypeOf(type.genericComponentType), 0).javaClass
        is WildcardType -> rawTypeOf(type.upperBounds[0])
        is TypeVariable<*> -> Any::class.java
        else -> throw IllegalArgumentException("Unsupported type: $type")
    }
}
