// Stand-in: Compose's ComposableLambda under the rename app/ui/lambda uses.
package app.compose.block

typealias ComposableBlock = composable.ComposableBlock
