// Stand-in: Compose UI's DrawScope under its short name, with drawRoundRect in its compiled default form (y); the
// stand-in draws nothing, a scope records what it is asked to draw.
package n0

interface d_2 {
    fun drawRoundRect(color: Long, topLeft: Long, size: Long, cornerRadius: Long)

    companion object {
        // The style argument is dropped in this stub, unlike Compose, which fills or strokes by
        // it.
        @JvmStatic
        fun y(scope: d_2, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any?, mask: Int) =
            scope.drawRoundRect(color, topLeft, size, cornerRadius)
    }
}
