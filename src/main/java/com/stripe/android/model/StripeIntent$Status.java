/*
 * Pairs each intent status with the code string the API uses, so a status can be found by scanning
 * all for an equal code.
 */
package com.stripe.android.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.IntentStatusCompanion;

/**
 * The status of a payment or setup intent; code is its API code and all lists every status.
 */
public enum StripeIntent$Status {
    Canceled("canceled"),
    Processing("processing"),
    RequiresAction("requires_action"),
    RequiresConfirmation("requires_confirmation"),
    RequiresPaymentMethod("requires_payment_method"),
    Succeeded("succeeded"),
    RequiresCapture("requires_capture");

    /**
     * Built once from values(), in declaration order, and unmodifiable: add or remove throws
     * UnsupportedOperationException.
     */
    public static final List all = Collections.unmodifiableList(Arrays.asList(values()));

    public static final IntentStatusCompanion k = new IntentStatusCompanion() {
    };

    /**
     * The lowercase API code, e.g. RequiresAction carries requires_action.
     */
    public final String code;

    StripeIntent$Status(String code) {
        this.code = code;
    }
}
