package components

import app.form.ItemState

/** Which item of a selectable list is selected, none when null. */
data class SelectionModel(val selected: ItemState?)
