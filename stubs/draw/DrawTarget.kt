// Stand-in for Compose UI's DrawContext (renamed): the size of the area drawn into and its transform, an affine
// matrix that translate, scale and rotate (degrees, about the origin) multiply on the right, as a canvas does.
package draw

class DrawTarget(private var size: Long) {
    private val transform = Transform()

    fun size(): Long = size

    fun updateSize(size: Long) {
        this.size = size
    }

    fun transform(): Transform = transform

    class Transform {
        /** a, b, c, d, tx, ty: x' = a x + c y + tx, y' = b x + d y + ty. */
        private val m = floatArrayOf(1f, 0f, 0f, 1f, 0f, 0f)

        fun translate(dx: Float, dy: Float) = concat(1f, 0f, 0f, 1f, dx, dy)

        /**
         * This scales about the origin, whereas Compose's DrawTransform.scale and rotate take
         * their pivot from the centre of the drawing area by default.
         */
        fun scale(sx: Float, sy: Float) = concat(sx, 0f, 0f, sy, 0f, 0f)

        fun rotate(degrees: Float) {
            val r = Math.toRadians(degrees.toDouble())
            val cos = Math.cos(r).toFloat()
            val sin = Math.sin(r).toFloat()
            concat(cos, sin, -sin, cos, 0f, 0f)
        }

        /** Where a point of the drawing lands on the canvas. */
        fun map(x: Float, y: Float): Pair<Float, Float> = Pair(m[0] * x + m[2] * y + m[4], m[1] * x + m[3] * y + m[5])

        private fun concat(a: Float, b: Float, c: Float, d: Float, tx: Float, ty: Float) {
            val (a0, b0, c0, d0, tx0) = m
            val ty0 = m[5]
            m[0] = a0 * a + c0 * b
            m[1] = b0 * a + d0 * b
            m[2] = a0 * c + c0 * d
            m[3] = b0 * c + d0 * d
            m[4] = a0 * tx + c0 * ty + tx0
            m[5] = b0 * tx + d0 * ty + ty0
        }
    }
}
