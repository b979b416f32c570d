// Stand-in: the Compose runtime's rememberComposableLambda under its short name (b). The stand-in runs the whole
// content on every pass, so the lambda of this pass is the one to keep.
package a0

import androidx.compose.runtime.Composer

object h_2 {
    @JvmStatic
    fun b(key: Int, block: Any, composer: Composer): c_2 = c_2(key, block, true)
}
