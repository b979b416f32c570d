// Stand-in for Compose UI's platform pieces: testTag (and its short facade a_2), and the composition locals a
// compose.ComposeTree provides: LocalContext, LocalFocusManager, LocalAutofillTree.
package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillTree
import androidx.compose.ui.focus.FocusManager
import ui.UiModifier

class TestTagElement(val tag: String) : Modifier.Element {
    override fun toString() = "testTag($tag)"
}

/**
 * Adds a bare TestTagElement, where Compose's testTag sets the testTag semantics property.
 */
fun Modifier.testTag(tag: String): Modifier = this then TestTagElement(tag)

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

val LocalFocusManager = staticCompositionLocalOf<FocusManager> { error("CompositionLocal LocalFocusManager not present") }

val LocalAutofillTree = staticCompositionLocalOf<AutofillTree> { error("CompositionLocal LocalAutofillTree not present") }

object a_2 {
    /** testTag */
    @JvmStatic
    fun a(modifier: UiModifier, tag: String): UiModifier = modifier.testTag(tag) as UiModifier
}
