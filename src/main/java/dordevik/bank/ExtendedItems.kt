package dordevik.bank

import strings.ResolvableString

/** A kind of payment method the sheet offers to add: its code and label. */
abstract class ExtendedItems(val code: String, val label: ResolvableString)
