// Stand-in for Compose foundation's Column (node "column") and its scope, and Spacer, which emits nothing.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.emit

interface ColumnScope

internal object ColumnScopeInstance : ColumnScope

@Composable
fun Column(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    emit("column", content.javaClass, modifier) { ColumnScopeInstance.content() }

/**
 * Emits nothing; Compose's Spacer lays out an empty node of the modifier's size.
 */
@Composable
fun Spacer(modifier: Modifier) = Unit
