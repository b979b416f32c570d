// Stand-in for the Flutter engine's MinMax inspector (a host): maps a point through a 4x4 column-major transform
// (dividing by w unless the transform is affine) and widens the bounds array [minX, maxX, minY, maxY] to hold it.
package support

class PointInspector(private val isAffine: Boolean, private val m: DoubleArray, private val bounds: DoubleArray, kind: Int) {
    fun inspect(x: Double, y: Double) {
        val w = if (isAffine) 1.0 else 1.0 / (m[3] * x + m[7] * y + m[15])
        val tx = (m[0] * x + m[4] * y + m[12]) * w
        val ty = (m[1] * x + m[5] * y + m[13]) * w
        bounds[0] = minOf(bounds[0], tx)
        bounds[1] = maxOf(bounds[1], tx)
        bounds[2] = minOf(bounds[2], ty)
        bounds[3] = maxOf(bounds[3], ty)
    }
}
