package app.bottomsheet

import android.os.Looper
import kotlinx.coroutines.flow.FlowCollector
import androidx.navigation.NavBackStackEntry
import state.ProducedValue

/**
 * Every kind stores the emitted value unchanged. Kind 0 also requires a NavBackStackEntry or null,
 * and any other value fails the cast.
 */
class StateSetter(
    val state: ProducedValue,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val entry = value as NavBackStackEntry?
                state.value = entry
            }

            1, 2, 4 -> state.value = value

            3 -> {
                // The result of the looper comparison is not used.
                Looper.getMainLooper() == Looper.myLooper()
                state.value = value
            }

            else -> state.value = value
        }
    }
}
