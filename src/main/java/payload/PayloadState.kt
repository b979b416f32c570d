package payload

import kotlinx.coroutines.flow.MutableStateFlow

/** What a pane loaded: ready once it has it, or the error that stopped it. */
data class PayloadState(val error: Throwable?, val isReady: Boolean)

/** A screen's state flow, as its view model exposes it. */
class StateSource<T>(val flow: MutableStateFlow<T>)
