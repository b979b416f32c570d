/*
 * Keeps the embedded wallet's state as a flow read from its saved values, alongside a launcher
 * whose sessions are started separately.
 */
package n7

import kotlinx.coroutines.flow.StateFlow

/**
 * The embedded wallet's handler: the wallet's state, the saved state it is kept in (under
 * "LINK_EMBEDDED_STATE_KEY") and the wallet's launcher, whose session(configuration) gives the session to start.
 */
class EmbeddedWalletHandler(@JvmField val launcher: Launcher, @JvmField val savedValues: b8.SavedValues) {
    /**
     * A b_2 with both fields null is passed as the initial value.
     */
    @JvmField
    val state: StateFlow<b_2> = savedValues.handle.getStateFlow("LINK_EMBEDDED_STATE_KEY", b_2(null, null))

    fun interface Launcher {
        fun session(configuration: Any): Session
    }

    fun interface Session {
        fun start()
    }
}
