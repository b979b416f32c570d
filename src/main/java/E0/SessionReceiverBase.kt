package E0

import androidx.lifecycle.SavedStateHandle

/** The base of app.session's SessionReceiverA-D: it keeps the saved-state handle each one is built with. */
open class SessionReceiverBase(@JvmField val owner: SavedStateHandle)
