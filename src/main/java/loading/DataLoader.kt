/*
 * Exposes one shared, empty, read-only map of string defaults.
 */
package loading

object DataLoader {
    @JvmField
    val defaults: Map<String, String> = emptyMap()
}
