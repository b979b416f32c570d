// Stand-in: the Compose runtime's ComposableLambdaImpl under its shrunk name: a composable lambda (composer, changed)
// kept under its key; invoking it runs the lambda it holds.
package a0

class c_2(val key: Int, private val block: Any, val tracked: Boolean) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? = (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
}
