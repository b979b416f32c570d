/*
 * Reads the runtime configuration on each access and casts it to Context; anything else throws
 * ClassCastException.
 */
package payment.config

import android.content.Context
import app.runtime.RuntimeConfig
import handlers.PaymentConfiguration

/** A payment configuration read from the runtime configuration (kind 2, the session's; kind 3, the state's). */
class ConfigHolder(val config: RuntimeConfig, val kind: Int) : PaymentConfiguration {
    override val context get() = config.get() as Context
}
