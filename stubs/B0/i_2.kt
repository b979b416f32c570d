// Stand-in: Compose UI's ContentScale under its shrunk name (a = Fit).
package B0

object i_2 {
    @JvmField
    val a: Any = "Fit"
}
