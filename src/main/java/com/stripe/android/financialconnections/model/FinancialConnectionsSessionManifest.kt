package com.stripe.android.financialconnections.model

class FinancialConnectionsSessionManifest {
    /** A pane of the bank-connection flow; it travels in a parcel by its name. */
    enum class Pane { BANK_AUTH_REPAIR, PARTNER_AUTH }
}
