/*
 * Fourteen constants, one per next-action kind; valueOf needs the exact constant name, such as
 * RedirectToUrl, not the API's snake-case type string.
 */
package com.stripe.android.model;

import model.TypeCompanion;

/**
 * The kind of action an intent needs next, as the API's next_action types name them.
 */
public enum StripeIntent$NextActionType {
    RedirectToUrl, UseSdk, DisplayOxxoDetails, AlipayRedirect, BlikAuthorize, WeChatPayRedirect,
    VerifyWithMicrodeposits, UpiAwaitNotification, CashAppRedirect, DisplayBoletoDetails, DisplayKonbiniDetails,
    DisplayMultibancoDetails, SwishRedirect, DisplayPayNowQrCode;

    public static final TypeCompanion k = new TypeCompanion() {
    };
}
