/*
 * Holds the React context for the payments module and its helpers. ModuleHolder keeps a factory
 * lambda rather than a built module.
 */
package app.activity

import android.content.Context

/** The React Native bridge's payments module, made on demand by its holder; it keeps the host's React context. */
class PaymentModule(val reactApplicationContext: Context)

class ModuleHolder(val moduleFactory: () -> Any?)

/** Helpers over the host's React context. */
class ReactContextHelper(val context: Context)
