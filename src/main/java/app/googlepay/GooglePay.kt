/*
 * Holds the types for reaching the device wallet: its environment values, an Android context, the
 * factory's inputs and a wrapped client.
 */
package app.googlepay

import android.content.Context

/** The wallet's environment, by the value Play services takes. */
enum class GooglePayEnvironment(val value: Int) { Production(1), Test(3) }

class ContextHolder(val context: Context)

/** Makes the device wallet's payments client for the environment (SwitchSupplier 11). */
class GooglePayClientFactory(val contextHolder: ContextHolder, val environment: GooglePayEnvironment)

class GooglePayClient(val client: F3.m)
