/*
 * Labels each wallet option with fixed text: "Card" from one shared instance, and "Bank account"
 * whatever bankSettings holds.
 */
package options

/** A way to pay that the wallet offers, shown as an option row. */
interface OptionModel {
    val label: String
}

data class BankOption(val bankSettings: String) : OptionModel {
    override val label get() = "Bank account"
}

class CardOption private constructor() : OptionModel {
    override val label get() = "Card"

    companion object {
        @JvmField
        val INSTANCE = CardOption()
    }
}
