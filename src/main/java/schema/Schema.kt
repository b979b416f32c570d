/*
 * A single constant: the default type name, "json".
 */
package schema

object Schema {
    @JvmField
    val defaultType = "json"
}
