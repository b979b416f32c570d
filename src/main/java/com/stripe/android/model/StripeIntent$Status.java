package com.stripe.android.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.IntentStatusCompanion;

/**
 * The status of a payment or setup intent; j is its API code and t lists every status.
 */
public enum StripeIntent$Status {
    Canceled("canceled"),
    Processing("processing"),
    RequiresAction("requires_action"),
    RequiresConfirmation("requires_confirmation"),
    RequiresPaymentMethod("requires_payment_method"),
    Succeeded("succeeded"),
    RequiresCapture("requires_capture");

    public static final List t = Collections.unmodifiableList(Arrays.asList(values()));

    public static final IntentStatusCompanion k = new IntentStatusCompanion() {
    };

    public final String j;

    StripeIntent$Status(String j) {
        this.j = j;
    }
}
