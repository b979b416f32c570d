/*
 * Drops null or empty values: {a=1, b=, c=null} gives {a=1}.
 */
package mapping

/** The checkout's arguments as an event's parameters: only the ones with a value. */
object EventMapper {
    @JvmStatic
    fun map(arguments: Map<String, String?>): Map<String, String> = arguments.filterValues { !it.isNullOrEmpty() }.mapValues { it.value!! }
}
