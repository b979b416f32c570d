/*
 * Holds a component, a details object and a coroutine context together.
 */
package d8

import kotlin.coroutines.CoroutineContext

class d_2(val component: D5.c_2, val details: D5.d_2, val context: CoroutineContext)
