// Stand-in: Play services' default API settings under their shrunk name (b).
package j3

object e_2 {
    @JvmField
    val b: Any = "DEFAULT_SETTINGS"
}
