/*
 * Declares the two look-ups a position table answers: a value by index, and an offset less the
 * positions below it.
 */
package app.text

/** A table of stored positions: the value at an index, and an offset less the positions below it. */
interface OffsetTranslator {
    fun getValueAt(value: Int): Int
    fun countBelow(unscrolledY: Int): Int
}
