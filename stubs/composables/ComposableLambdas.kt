// Stand-in: Compose's rememberComposableLambda; the stand-in never skips, so the block itself is the lambda.
package composables

object ComposableLambdas {
    @JvmStatic
    fun <T> remember(key: Int, block: T, composer: runtime.Composer): T = block
}
