// Stand-in: Compose UI's ContentScale under its short name (a = Fit).
package B0

object i_2 {
    /**
     * A plain string here; Compose's Fit is a ContentScale that computes scale factors.
     */
    @JvmField
    val a: Any = "Fit"
}
