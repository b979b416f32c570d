/*
 * Names the panes of the bank-connection flow, each paired with the string the API uses for it.
 */
package com.stripe.android.financialconnections.model

class FinancialConnectionsSessionManifest {
    /** A pane of the bank-connection flow, known to the API by its value; it travels in a parcel by its name. */
    enum class Pane(val value: String) {
        /**
         * The sheet activity picks its start pane by matching next_pane against value, so each
         * value must match the API exactly and stay distinct.
         */
        CONSENT("consent"),
        INSTITUTION_PICKER("institution_picker"),
        PARTNER_AUTH("partner_auth"),
        PARTNER_AUTH_DRAWER("partner_auth_drawer"),
        BANK_AUTH_REPAIR("bank_auth_repair"),
        ACCOUNT_PICKER("account_picker"),
        ATTACH_PAYMENT_ACCOUNT("attach_payment_account"),
        SUCCESS("success"),
        MANUAL_ENTRY("manual_entry"),
        /**
         * g_2.o builds its connected pane with this entry.
         */
        MANUAL_ENTRY_SUCCESS("manual_entry_success"),
        RESET("reset"),
        SAVE_TO_WALLET("save_to_wallet"),
        WALLET_LOGIN("wallet_login"),
        WALLET_VERIFICATION("wallet_verification"),
        SAVE_VERIFICATION("save_verification"),
        WALLET_ACCOUNT_PICKER("wallet_account_picker"),
        STEP_UP_VERIFICATION("step_up_verification"),
        NOTICE("notice"),
        DATA_ACCESS("data_access"),
        ACCOUNT_UPDATE_REQUIRED("account_update_required"),
        EXIT("exit"),
        UNEXPECTED_ERROR("unexpected_error"),
        ERROR("error"),
    }
}
