/*
 * Models a sheet's status as an enum, wrapped in a data-class state.
 */
package app.ui.sheet

/** Whether a sheet is idle or busy with the user's action (then it must stay open). */
enum class SheetStatus { Idle, Active }

data class SheetUiState(val status: SheetStatus)
