package dordevik.bank

import kotlin.coroutines.CoroutineContext

/** The context network and disk work runs in. */
class IoDispatcher(val context: CoroutineContext)
