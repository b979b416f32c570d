package workcontext

import kotlin.coroutines.CoroutineContext

/** The coroutine context the repositories' work runs in. */
class WorkContext(val context: CoroutineContext)
