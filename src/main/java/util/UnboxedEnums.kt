/*
 * Maps an enum number to that enum's constants: 6 yields VerificationStatus's entries in
 * declaration order, and any other number throws IllegalArgumentException.
 */
package util

import model.VerificationStatus

/** The constants of enums whose values() are looked up here, by number; the tree asks for number 6 only. */
object UnboxedEnums {
    @JvmStatic
    fun values(kind: Int): Array<out Enum<*>> = when (kind) {
        6 -> VerificationStatus.entries.toTypedArray()
        else -> throw IllegalArgumentException("no enum number $kind")
    }
}
