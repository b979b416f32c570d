// Stand-in: Compose UI's Offset and Size as Compose packs them in a Long (the first float's bits high, the second's
// low), with the readers the code uses (Offsets.y, Sizes.width) and the packing itself.
package geometry

object Offsets {
    @JvmStatic
    fun of(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic
    fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())

    @JvmStatic
    fun y(packed: Long) = Float.fromBits(packed.toInt())
}

object Sizes {
    @JvmStatic
    fun width(packed: Long) = Offsets.x(packed)

    @JvmStatic
    fun height(packed: Long) = Offsets.y(packed)
}
