/*
 * Filters the allowed types down to the account's, keeping the allowed order: [card, bank] with
 * {bank} yields {bank}.
 */
package link

/** The payment types, in the order allowed, that the account can pay with. */
object PaymentTypes {
    @JvmStatic
    fun forAccount(allowedTypes: List<String>, account: LinkAccount): Set<String> = allowedTypes.filterTo(LinkedHashSet()) { it in account.paymentTypes }
}
