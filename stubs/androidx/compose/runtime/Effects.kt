// Stand-in for Compose runtime's produceState, remember with two keys and the DisposableEffect types.
package androidx.compose.runtime

import compose.ComposerImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

@Composable
fun <T> remember(key1: Any?, key2: Any?, calculation: () -> T): T =
    ComposerImpl.current().cache(calculation.javaClass, arrayOf(key1, key2), calculation)

/**
 * Lacks awaitDispose, which Compose's ProduceStateScope declares.
 */
interface ProduceStateScope<T> : MutableState<T>, CoroutineScope

/** A state the producer sets from a coroutine that runs while key1 stays the same. */
@Composable
fun <T> produceState(initialValue: T, key1: Any?, producer: suspend ProduceStateScope<T>.() -> Unit): State<T> {
    val state = remember { mutableStateOf(initialValue) }
    LaunchedEffect(key1) {
        object : ProduceStateScope<T>, MutableState<T> by state {
            override val coroutineContext: CoroutineContext = this@LaunchedEffect.coroutineContext
        }.producer()
    }
    return state
}

/**
 * No onDispose here, unlike Compose's DisposableEffectScope.
 */
class DisposableEffectScope

interface DisposableEffectResult {
    fun dispose()
}
