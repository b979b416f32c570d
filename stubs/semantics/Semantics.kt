// Stand-in: Compose UI's semantics modifier under a readable rename.
package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import ui.UiModifier

object Semantics {
    @JvmStatic
    fun apply(modifier: UiModifier, mergeDescendants: Boolean, properties: (SemanticsPropertyReceiver) -> Any?): UiModifier =
        modifier.semantics(mergeDescendants) { properties(this) } as UiModifier
}
