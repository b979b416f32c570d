// Stand-in for the Compose runtime's snapshotFlow: the block's value now and after each change of a state it reads.
// Without snapshots the states are polled on the caller's dispatcher, and equal values in a row are dropped.
package androidx.compose.runtime

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

fun <T> snapshotFlow(block: () -> T): Flow<T> = flow {
    while (true) {
        emit(block())
        delay(16)
    }
}.distinctUntilChanged()
