// Stand-in for Compose foundation's gesture detection: the long press and the drag of one pointer, press and tap.
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** A mouse's slop against a finger's: 0.125 dp against 18 dp. */
const val mouseToTouchSlopRatio = 0.125f / 18f

/**
 * Waits while the pointer stays down: its change once the long-press timeout passes, or null when it lifts, moves
 * past the touch slop or is consumed first.
 */
suspend fun AwaitPointerEventScope.awaitLongPressOrCancellation(pointerId: PointerId): PointerInputChange? {
    val down = currentEvent.changes.firstOrNull { it.id == pointerId } ?: return null
    var last = down
    // Moving past the touch slop cancels here; Compose's version cancels instead when the pointer
    // leaves the bounds, and follows another pressed pointer if this one lifts.
    val cancelled = withTimeoutOrNull(viewConfiguration.longPressTimeoutMillis) {
        do {
            last = awaitPointerEvent().changes.firstOrNull { it.id == pointerId } ?: return@withTimeoutOrNull true
        } while (last.pressed && !last.isConsumed && (last.position - down.position).getDistance() <= viewConfiguration.touchSlop)
        true
    }
    return if (cancelled == null) last else null
}

/** Gives each move of the pointer to onDrag until it lifts (true) or its change is lost or consumed (false). */
suspend fun AwaitPointerEventScope.drag(pointerId: PointerId, onDrag: (PointerInputChange) -> Unit): Boolean {
    while (true) {
        // A lift of this pointer ends the drag here even when another pointer is down; Compose's
        // drag carries on with that pointer.
        val change = awaitPointerEvent().changes.firstOrNull { it.id == pointerId } ?: return false
        if (change.changedToUp()) return true
        if (change.isConsumed) return false
        if (change.position != change.previousPosition) onDrag(change)
    }
}

/** A press under way: tryAwaitRelease answers true once it is released, false once it is cancelled. */
interface PressGestureScope {
    suspend fun tryAwaitRelease(): Boolean
}

/**
 * For each press of the first pointer: starts onPress at the down position, then on release ends the press and calls
 * onTap at the up position; a consumed or lost pointer cancels the press. Runs until its caller is cancelled.
 */
suspend fun PointerInputScope.detectTapGestures(
    onPress: suspend PressGestureScope.(Offset) -> Unit = {},
    onTap: ((Offset) -> Unit)? = null,
): Unit = coroutineScope {
    while (true) {
        val released = CompletableDeferred<Boolean>()
        val press = object : PressGestureScope {
            override suspend fun tryAwaitRelease() = released.await()
        }
        val up = awaitPointerEventScope {
            var down: PointerInputChange?
            do down = awaitPointerEvent().changes.firstOrNull() while (down == null || !down.changedToDownIgnoreConsumed())
            launch(start = CoroutineStart.UNDISPATCHED) { press.onPress(down.position) }
            var change: PointerInputChange?
            do change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } while (change != null && change.pressed && !change.isConsumed)
            change?.takeIf { it.changedToUp() }
        }
        released.complete(up != null)
        if (up != null) {
            up.consume()
            onTap?.invoke(up.position)
        }
    }
}
