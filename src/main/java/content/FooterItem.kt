/*
 * Draws the account list's fixed footer text.
 */
package content

import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** The account list's footer. */
object FooterItem {
    /**
     * Ignores all three arguments; the text is tagged accounts_footer.
     */
    @JvmField
    val block: (Any?, Any?, Any?) -> Unit = { _, _, _ -> Text("Accounts are linked for this payment only", Modifier.testTag("accounts_footer")) }
}
