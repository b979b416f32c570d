// Stand-in: Compose's ComposableLambdaImpl under a readable rename.
package composition

typealias KeyedLambda = a0.c_2
