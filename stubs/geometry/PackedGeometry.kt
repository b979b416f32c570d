// Stand-in for Compose UI's packed Offset and Size (two floats in one long, the first in the high 32 bits) under
// the readable names of their accessors.
package geometry

object OffsetBits {
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits(packed.toInt())
}

object SizeBits {
    @JvmStatic
    fun width(packed: Long): Float = OffsetBits.x(packed)

    @JvmStatic
    fun height(packed: Long): Float = OffsetBits.y(packed)
}
