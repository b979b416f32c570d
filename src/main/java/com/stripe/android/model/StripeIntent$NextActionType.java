package com.stripe.android.model;

/**
 * The kind of action an intent needs next; only named as a type so far.
 */
public enum StripeIntent$NextActionType {
}
