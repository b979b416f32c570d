package collections

import app.paymentsheet.SheetItem

/** The saved payment methods shown as rows, and the id of the selected one. */
data class ItemList(val items: List<SheetItem>, val selectedId: String?)
