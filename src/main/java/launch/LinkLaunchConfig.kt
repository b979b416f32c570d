/*
 * Value types for launching the wallet: the allowed types and bank settings, and a selection mode
 * with an optional method kind.
 */
package launch

/** How the wallet is launched: the payment types the merchant allows and the bank-connection settings, if any. */
data class LinkLaunchConfig(val allowedTypes: List<String>, val bankSettings: String?)

/** Why the wallet is launched. */
interface LaunchMode

/** Launched to pick a payment method, of the given kind when one is set. */
data class SelectionMode(val selectedKind: MethodKind?) : LaunchMode

enum class MethodKind { BankAccount, Card }
