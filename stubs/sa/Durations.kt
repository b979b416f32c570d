// Stand-in: the Kotlin stdlib's Duration under its short names, as the Java code holds it: a_2 is the boxed Duration
// (its raw value, which h0_2.P gives in nanoseconds), c_2 its unit.
package sa

import kotlin.time.Duration
import kotlin.time.Duration.Companion.nanoseconds

class a_2(@JvmField val rawValue: Long) {
    val value: Duration get() = rawValue.nanoseconds

    companion object {
        @JvmField
        val m = 0
    }
}

enum class c_2 { MILLISECONDS }
