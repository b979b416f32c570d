// Stand-in: the Kotlin stdlib's internal throwIndexOverflow (r0) under its short name.
package V9

object n_2 {
    @JvmStatic
    fun r0(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
