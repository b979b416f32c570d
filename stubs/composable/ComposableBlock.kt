// Stand-in: Compose's ComposableLambda under a readable rename, a type Java can name; a0.c_2 (ComposableLambdaImpl)
// is the one implementation, which the function of the same name makes. Call a lambda with a receiver through this
// type: a cast to a function type of three parameters fails on an object that is also one of two.
package composable

interface ComposableBlock : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?>

fun ComposableBlock(key: Int, block: Any, tracked: Boolean): ComposableBlock = a0.c_2(key, block, tracked)
