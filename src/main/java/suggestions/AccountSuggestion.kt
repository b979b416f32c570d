package suggestions

import android.text.SpannableString

/** An address the search predicts for a query: its street line and the rest of the address. */
class AccountSuggestion(val placeId: String, val primaryText: SpannableString, val secondaryText: SpannableString)
