/*
 * Holds an optional Details whose single field j is nullable as well.
 */
package t7

/** A saved payment method: n is the wallet's details, if any, keyed by j. */
class w2_2(val n: Details?) {
    class Details(val j: String?)
}
