/*
 * Callback that receives one payment method and its options as a single result.
 */
package payment.base;

import payment.methods.PaymentMethod;
import payment.methods.PaymentMethodOptions;

public interface PaymentCallback {
    void onResult(PaymentMethod selectedParams, PaymentMethodOptions options);
}
