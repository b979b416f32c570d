/*
 * Three singletons with no fields, each exposing a CREATOR that fieldlessCreator builds from the
 * object itself.
 */
package app.financial

import app.parcel.Fieldless
import app.parcel.fieldlessCreator

object AccountInstitution : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(AccountInstitution)
}

object CashBalance : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(CashBalance)
}

object CreditBalance : Fieldless() {
    @JvmField
    val CREATOR = fieldlessCreator(CreditBalance)
}
