// Stand-in for Compose foundation's Column: a "column" node holding what its content emits.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import compose.emit

interface ColumnScope

private object ColumnScopeInstance : ColumnScope

@Composable
fun Column(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    emit("column", "column", modifier) { ColumnScopeInstance.content() }
