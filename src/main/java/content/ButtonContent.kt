/*
 * Holds the save-address button label as a static field.
 */
package content

object ButtonContent {
    @JvmField
    val label = "Save address"
}
