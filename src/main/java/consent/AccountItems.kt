/*
 * Compose content for the account list's header row and its account rows.
 */
package consent

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import data.Account
import data.AccountsScreen

/** Kind 0: the account list's header, how many accounts there are to pick from. */
class HeaderItem(val screen: AccountsScreen, val kind: Int) : (Any?, Any?, Any?) -> Unit {
    /**
     * The count comes from screen.content.items; three items read "3 accounts".
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) = Text("${screen.content.items.size} accounts", Modifier.testTag("accounts_header"))
}

/** Kind 0: an account's row; clicking it picks the account. */
class AccountRow(val kind: Int, val onClick: (Any?) -> Any?, val accounts: List<Account>) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        // index is the list position and must be below accounts.size, or this throws.
        val account = accounts[index as Int]
        // The click passes the Account itself; an id of acct_1 tags the row account_acct_1.
        TextButton({ onClick(account) }, Modifier.testTag("account_" + account.id)) { Text(account.name) }
    }
}
