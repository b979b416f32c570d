// Stand-in: the Compose runtime's ComposableLambdaImpl under its short name: a composable lambda (composer, changed)
// kept under its key; invoking it runs the lambda it holds.
package a0

class c_2(val key: Int, private val block: Any, val tracked: Boolean) : Function2<Any?, Any?, Any?>,
    Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?>, composable.ComposableBlock {
    /**
     * Calls the held lambda directly; Compose's lambda wraps each call in a restart group keyed by
     * key.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)

    // As a lambda with a receiver (a scope, or an item scope and its index) before the composer and the flags.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (block as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? =
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, index, composer, changed)
}
