// Stand-in for the tables of Compose UI's fast float parser (used by the vector path parser): the powers of ten
// a float can take exactly, and the 64-bit significands of 10^q for q from -325 to 308 (index q + 325), truncated.
package vector

import java.math.BigInteger

object FloatTables {
    @JvmField
    val powersOfTen = floatArrayOf(1e0f, 1e1f, 1e2f, 1e3f, 1e4f, 1e5f, 1e6f, 1e7f, 1e8f, 1e9f, 1e10f)

    @JvmField
    val mantissas = significands()

    private fun significands(): LongArray {
        val table = LongArray(634)
        for (i in table.indices) {
            val ten = BigInteger.TEN.pow(Math.abs(i - 325))
            // 10^-q as 2^k / 10^q with k large enough to leave more than 64 significant bits.
            val value = if (i >= 325) ten else BigInteger.ONE.shiftLeft(ten.bitLength() + 127).divide(ten)
            val shift = value.bitLength() - 64
            table[i] = (if (shift >= 0) value.shiftRight(shift) else value.shiftLeft(-shift)).toLong()
        }
        return table
    }
}
