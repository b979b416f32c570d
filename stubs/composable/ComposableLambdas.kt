// Stand-in: the Compose runtime's rememberComposableLambda under a readable rename. The stand-in runs the whole
// content on every pass, so the lambda of this pass is the one to keep.
package composable

import runtime.ComposeRecorder

object ComposableLambdas {
    @JvmStatic
    fun remember(key: Int, block: Any, composer: ComposeRecorder): ComposableBlock = ComposableBlock(key, block, true)
}
