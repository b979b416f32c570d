// Stand-in: Compose UI's RectangleShape under its short name (a).
package l0

object M_2 {
    @JvmField
    val a: androidx.compose.ui.graphics.Shape = object : androidx.compose.ui.graphics.Shape {}
}
