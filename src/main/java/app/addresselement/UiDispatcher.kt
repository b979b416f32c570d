package app.addresselement

import kotlin.coroutines.CoroutineContext

/** The context screens update their state in. */
class UiDispatcher(val context: CoroutineContext)
