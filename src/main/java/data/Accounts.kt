/*
 * Data types for the account picker and the sheet.
 */
package data

/** A bank account the picker shows. */
data class Account(val id: String, val name: String)

/** What the account picker screen shows: its accounts. */
class AccountsScreen(val content: Content) {
    /**
     * HeaderItem counts these items for its header text.
     */
    class Content(val items: List<Account>)
}

/** The sheet's display configuration (only carried into its content). */
class Config

/** The sheet's selected option (only carried into its state). */
class Selection(val id: String)
