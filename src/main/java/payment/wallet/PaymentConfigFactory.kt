/*
 * Returns by kind: 0 gives a ToggleAction built with 12, 1 a ConfigHolder tagged 2 through the
 * static helper, and any other value a ConfigHolder tagged 3.
 */
package payment.wallet

import T9.a_2
import app.runtime.RuntimeConfig
import app.addresselement.ToggleAction
import payment.config.ConfigHolder
import dagger.internal.Factory

class PaymentConfigFactory(private val paymentConfiguration: RuntimeConfig, private val kind: Int) : Factory<Any> {
    override fun get(): Any =
        when (kind) {
            0 -> ToggleAction(12, paymentConfiguration)
            1 -> createPaymentConfiguration(paymentConfiguration)
            else -> ConfigHolder(paymentConfiguration, 3)
        }
    companion object {
        /**
         * Exposes the helper as a static method to Java callers.
         */
        @JvmStatic
        fun createPaymentConfiguration(paymentConfiguration: a_2): ConfigHolder {
            return ConfigHolder(paymentConfiguration, 2)
        }
    }
}
