/*
 * Converts between sp and dp using two paired tables of equal, nonzero length, passing them to
 * f_2.l in opposite orders for the two directions. Instances are compared, hashed and printed by
 * the contents of those tables.
 */
package fontscale

import Z0.a_2
import java.util.Arrays
import p7.f_2

class FontScaleConverter(
    @JvmField val fromSpValues: FloatArray,
    @JvmField val toDpValues: FloatArray
) : a_2 {
    init {
        // Throws IllegalArgumentException if the lengths differ or are zero.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun a(dp: Float): Float {
        // Passes dp with toDpValues first and fromSpValues second, the reverse of b.
        return f_2.l(dp, toDpValues, fromSpValues)
    }

    override fun b(sp: Float): Float {
        return f_2.l(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        // Array contents, not identity, decide equality, which matches hashCode below.
        return Arrays.equals(this.fromSpValues, other.fromSpValues) &&
                Arrays.equals(this.toDpValues, other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = Arrays.hashCode(fromSpValues)
        result = 31 * result + Arrays.hashCode(toDpValues)
        return result
    }

    override fun toString(): String {
        val fromStr = Arrays.toString(fromSpValues)
        val deficiencyStr = Arrays.toString(toDpValues)
        return "FontScaleConverter{" +
                "fromSpValues=$fromStr" +
                ", toDpValues=$deficiencyStr" +
                "}"
    }
}
