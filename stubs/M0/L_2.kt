// Stand-in: Compose UI's TextStyle under its short name, with copy (a) in its compiled form: a cleared mask bit
// takes the argument, a set one keeps the style's value. Only colour and alignment are kept; it draws nothing.
package M0

class L_2(@JvmField val color: Long = 0L, @JvmField val textAlign: Int = 0) : text.TextStyle {
    override fun toString() = "TextStyle(color=$color, textAlign=$textAlign)"

    companion object {
        @JvmStatic
        fun a(
            style: L_2, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, letterSpacing: Long, textAlign: Int,
            lineHeight: Long, platformStyle: Any?, lineHeightStyle: Any?, mask: Int,
        ) = L_2(if (mask and 1 == 0) color else style.color, if (mask and 0x8000 == 0) textAlign else style.textAlign)
    }
}
