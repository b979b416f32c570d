// Stand-in for Compose UI's pointer input: pointer changes and events, the pointer-input scopes that gesture code
// awaits events in, and PointerInputHost, a scope that a host (or a test) feeds with events, one gesture block at a
// time, in the order they are sent.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewConfiguration
import kotlinx.coroutines.channels.Channel

@JvmInline
value class PointerId(val value: Long)

/**
 * Only Touch and Mouse here; Compose's PointerType also has Unknown, Stylus and Eraser.
 */
enum class PointerType { Touch, Mouse }

enum class PointerEventPass { Initial, Main, Final }

/** One pointer's change since the last event: where and whether it is down, then and before. */
class PointerInputChange(
    val id: PointerId,
    val uptimeMillis: Long,
    val position: Offset,
    val pressed: Boolean,
    val previousPosition: Offset,
    val previousPressed: Boolean,
    val type: PointerType = PointerType.Touch,
) {
    var isConsumed = false
        private set

    fun consume() {
        isConsumed = true
    }
}

class PointerEvent(val changes: List<PointerInputChange>)

fun PointerInputChange.changedToDownIgnoreConsumed() = !previousPressed && pressed

fun PointerInputChange.changedToUp() = !isConsumed && previousPressed && !pressed

fun PointerInputChange.positionChange() = if (isConsumed) Offset.Zero else position - previousPosition

interface AwaitPointerEventScope {
    val currentEvent: PointerEvent
    val viewConfiguration: ViewConfiguration

    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
}

interface PointerInputScope {
    val viewConfiguration: ViewConfiguration

    suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}

/** A pointer-input scope fed by send(); events wait in order until gesture code awaits them. */
class PointerInputHost(override val viewConfiguration: ViewConfiguration) : PointerInputScope, AwaitPointerEventScope {
    private val events = Channel<PointerEvent>(Channel.UNLIMITED)
    override var currentEvent = PointerEvent(emptyList())
        private set

    fun send(event: PointerEvent) = events.trySend(event)

    /**
     * The pass is ignored, so each call takes the next event sent; Compose runs an event through
     * Initial, Main and Final in turn.
     */
    override suspend fun awaitPointerEvent(pass: PointerEventPass) = events.receive().also { currentEvent = it }

    override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R) = block()
}
