// Stand-in: Compose's ComposableLambdaImpl under a readable rename.
package composable

typealias ComposableBlock = a0.c_2
