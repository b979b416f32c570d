package app.coroutines

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CoroutineHolder(
    block: Function0<*>,
) {
    /**
     * The cast fails with ClassCastException at construction if the block is not a Lambda.
     */
    val block: Lambda<*> = block as Lambda<*>
}
