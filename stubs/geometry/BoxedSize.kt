// Stand-in: Compose UI's Size under a renamed name: a width and height in pixels packed into one long (width in the
// high 32 bits, as float bits).
package geometry

class BoxedSize(val packedValue: Long) {
    val width: Float get() = Float.fromBits((packedValue ushr 32).toInt())
    val height: Float get() = Float.fromBits(packedValue.toInt())
}
