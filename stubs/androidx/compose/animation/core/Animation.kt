// Stand-in for Compose animation's infinite transition: a repeating tween whose value follows the main looper's
// clock from the moment the transition entered the composition (the stand-in draws no frames, so it is read, not
// pushed).
package androidx.compose.animation.core

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

class InfiniteTransition internal constructor(val startMillis: Long)

class TweenSpec internal constructor(val durationMillis: Int)

class InfiniteRepeatableSpec internal constructor(val animation: TweenSpec)

fun tween(durationMillis: Int) = TweenSpec(durationMillis)

fun infiniteRepeatable(animation: TweenSpec) = InfiniteRepeatableSpec(animation)

@Composable
fun rememberInfiniteTransition(): InfiniteTransition = remember { InfiniteTransition(SystemClock.uptimeMillis()) }

/** Runs linearly from initialValue to targetValue in each period and starts again. */
@Composable
fun InfiniteTransition.animateFloat(initialValue: Float, targetValue: Float, animationSpec: InfiniteRepeatableSpec): State<Float> =
    object : State<Float> {
        override val value: Float
            get() {
                // The value moves linearly, where Compose's tween defaults to FastOutSlowInEasing.
                val duration = animationSpec.animation.durationMillis
                val fraction = ((SystemClock.uptimeMillis() - startMillis) % duration).toFloat() / duration
                return initialValue + (targetValue - initialValue) * fraction
            }
    }
