package app.coroutines

import kotlin.jvm.functions.Function0 as Function0Lambda
import kotlin.jvm.internal.Lambda as m

class CoroutineHolder(
    block: Function0Lambda<*>,
) {
    /**
     * The cast fails with ClassCastException at construction if the block is not an m.
     */
    val block: m<*> = block as m<*>
}
