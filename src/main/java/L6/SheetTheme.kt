package L6

/** The sheet's theme, by name; k is the default, light one. */
data class n_2(val name: String) {
    companion object {
        @JvmField
        val k = n_2("light")
    }
}
