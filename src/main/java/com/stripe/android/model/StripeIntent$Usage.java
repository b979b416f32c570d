package com.stripe.android.model;

/**
 * How an intent's payment method will be used again; only named as a type so far.
 */
public enum StripeIntent$Usage {
}
