/*
 * Nests a map under one name: named("card", m) gives {card=m}.
 */
package payment.params

object ParamMaps {
    /** The parameters nested under their API name. */
    @JvmStatic
    fun named(name: String, params: Map<*, *>): Map<String, Any> = mapOf(name to params)
}
