package settings

import android.app.Application
import handlers.PaymentConfiguration

/** What a session is set up with: the application, its payment configuration and the product flags. */
data class SessionSettings(val application: Application, val configuration: PaymentConfiguration, val flags: Set<*>)
