package Z8

/** The bank-connection theme's defaults (a). */
object p_2 {
    @JvmField
    val a: Any = p_2
}
