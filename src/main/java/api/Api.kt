/*
 * Plain value types for calling the payments API: its address and key, an auth token, list flags,
 * and a provider type.
 */
package api

import javax.inject.Provider

/** The payments API's base address and key. */
class ApiConfig(val baseUrl: String, val publishableKey: String)

class AuthToken(val value: String)

/** Which saved payment methods a card list shows. */
class ListFlags(val includeExpired: Boolean)

/** A provider of an int pair's holder, as the wiring keeps it. */
interface PairedInts : Provider<Any?>
