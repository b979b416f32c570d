/*
 * Holders for an account balance's type and a balance refresh's status.
 */
package com.stripe.android.financialconnections.model

class Balance {
    /** Which of an account balance's cash or credit parts applies; it travels in a parcel by its name. */
    enum class Type { Cash, Credit }
}

class BalanceRefresh {
    enum class BalanceRefreshStatus { Pending, Succeeded, Failed }
}
