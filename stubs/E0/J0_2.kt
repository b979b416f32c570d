// Stand-in: Compose UI's MotionDurationScale holder under its short name: the animation scale as a float state
// (j, whose b0 sets it).
package E0

class J0_2 {
    class FloatState(var value: Float) {
        fun b0(value: Float) {
            this.value = value
        }
    }

    @JvmField
    val j = FloatState(1f)
}
