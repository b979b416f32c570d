package n7

import kotlinx.coroutines.flow.StateFlow

/**
 * The embedded wallet's handler: the wallet's state (d), the saved state it is kept in (b, under
 * "LINK_EMBEDDED_STATE_KEY") and the wallet's launcher (a), whose b(configuration) gives the session to start (b()).
 */
class a_2(@JvmField val a: Launcher, @JvmField val b: b8.SavedValues) {
    @JvmField
    val d: StateFlow<b_2> = b.handle.getStateFlow("LINK_EMBEDDED_STATE_KEY", b_2(null, null))

    fun interface Launcher {
        fun b(configuration: Any): Session
    }

    fun interface Session {
        fun b()
    }
}
