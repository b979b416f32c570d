/*
 * Five constants, New through Errored; ordinal() follows this declaration order, so reordering
 * them changes every ordinal.
 */
package com.stripe.android.model;

import model.AccountStatusCompanion;

/**
 * The verification state of a bank account, as the API reports it.
 */
public enum BankAccount$Status {
    New, Validated, Verified, VerificationFailed, Errored;

    public static final AccountStatusCompanion k = new AccountStatusCompanion() {
    };
}
