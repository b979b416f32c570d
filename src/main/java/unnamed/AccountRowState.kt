package unnamed

import app.dordevik.model.TextDetails

/** An account's row: its title and, when it has one, its subtitle. */
data class AccountRowState(val title: String, val subtitle: TextDetails?)
