/*
 * Each slot is a public mutable field that stays null until set; @JvmField lets Java read them as
 * plain fields.
 */
package holders

/** Four values set one by one; a dropdown's config keeps its label, items, API values and display texts in them. */
class ValueSlots {
    @JvmField
    var slot1: Any? = null

    @JvmField
    var slot2: Any? = null

    @JvmField
    var slot3: Any? = null

    @JvmField
    var slot4: Any? = null
}
