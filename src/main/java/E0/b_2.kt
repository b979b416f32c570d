package E0

import androidx.lifecycle.SavedStateHandle

/** The base of app.session's SessionReceiverA-D: it keeps the saved-state handle each one is built with. */
open class b_2(@JvmField val owner: SavedStateHandle)
