// Stand-in: Play services' default API settings under their short name (b).
package j3

object e_2 {
    @JvmField
    val b: Any = "DEFAULT_SETTINGS"
}
