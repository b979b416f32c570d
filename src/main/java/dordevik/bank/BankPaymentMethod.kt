/*
 * Data item for the bank option, giving ExtendedItems the constant "Bank" and a resolvable string
 * resource, plus Financial Connections availability.
 */
package dordevik.bank

import availability.FinancialConnectionsAvailability
import strings.resolvableString

internal data class BankPaymentMethod(
    val dordeVikAvailability: FinancialConnectionsAvailability
) : ExtendedItems(
    "Bank",
    resolvableString(2131821055)
) {
    override fun toString(): String =
        "Bank(dordeVikAvailability=$dordeVikAvailability)"
}
