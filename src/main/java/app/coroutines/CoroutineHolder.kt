package app.coroutines

import functions.Function0Lambda
import kotlin.jvm.internal.m

class CoroutineHolder(
    block: Function0Lambda,
) {
    /**
     * The cast fails with ClassCastException at construction if the block is not an m.
     */
    val block: m = block as m
}
