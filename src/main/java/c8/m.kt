/*
 * Wraps address details in two result variants that share one accessor. It also holds a search
 * field's text and trailing icon as state flows.
 */
package c8

/** The address element's collected address as it comes back (l or k_2); b gives its details. */
sealed class m {
    abstract val details: b_2?

    fun b() = details
}

class l(override val details: b_2?) : m()

class k_2(override val details: b_2?) : m()

/** The address search field's controller: its text, and its config q whose d is the trailing icon. */
class j0_2(@JvmField val q: Config = Config()) {
    /**
     * The text starts empty, and the trailing icon starts null until something sets it.
     */
    val text = kotlinx.coroutines.flow.MutableStateFlow("")

    class Config {
        @JvmField
        val d = kotlinx.coroutines.flow.MutableStateFlow<c9.TrailingIcon?>(null)
    }
}
