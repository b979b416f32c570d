/*
 * Draws an account chooser from a list of account strings.
 */
package dordevik.bank

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.CoroutineScope

/** The consumer's accounts to choose from. */
class S_2(@JvmField val accounts: List<String>)

/** The chooser of an account: one button per account; choosing one selects it and dismisses the chooser. */
class N_2(val state: S_2, val onSelect: (Any?) -> Any?, val scope: CoroutineScope, val onDismiss: (Any?) -> Any?) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) = Column(Modifier.testTag("account_chooser")) {
        // One button per string; an account named Checking gets the tag choose_Checking.
        for (account in state.accounts) {
            // onSelect runs before onDismiss, both with the same account, so selection happens
            // before the chooser is dismissed.
            TextButton({ onSelect(account); onDismiss(account) }, Modifier.testTag("choose_$account")) { Text(account) }
        }
    }
}
