/*
 * Defines the wallet appearance. current always returns Light and ignores its argument.
 */
package appearance

/** The wallet's appearance: light or dark. */
enum class LinkAppearance {
    Light, Dark;

    companion object {
        @JvmStatic
        fun current(composer: Any?) = Light
    }
}
