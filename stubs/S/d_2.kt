// Stand-in: the Compose runtime's helpers gathered under S.d_2 (W = updateChangedFlags,
// f = LaunchedEffect in its compiled form).
package S

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

object d_2 {
    @JvmStatic
    fun W(flags: Int): Int = runtime.ChangedFlags.update(flags)

    /** Runs block (a suspend lambda on the effect's scope) while key stays the same. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun f(composer: Composer, block: Function2<*, *, *>, key: Any?) =
        LaunchedEffect(key, block as suspend CoroutineScope.() -> Unit)

    /** Updater.set: runs a node setter (D0.j_2) for the compiled node being built. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun S(composer: Composer, block: Function2<*, *, *>, value: Any?) = (block as (Composer, Any?) -> Unit)(composer, value)
}
