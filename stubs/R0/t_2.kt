// Stand-in: Compose UI's FontWeight under its short name (q = SemiBold).
package R0

class t_2(@JvmField val weight: Int) {
    companion object {
        @JvmField
        val q = t_2(600)
    }
}
