/*
 * Three ways an intent's payment method may be used again, with ordinals in declaration order.
 */
package com.stripe.android.model;

import model.UsageCompanion;

/**
 * How an intent's payment method will be used again.
 */
public enum StripeIntent$Usage {
    OnSession, OffSession, OneTime;

    public static final UsageCompanion k = new UsageCompanion() {
    };
}
