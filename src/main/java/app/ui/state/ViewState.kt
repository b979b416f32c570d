package app.ui.state

/** A screen's content while it loads and once it has it. */
data class ViewState<T>(val isLoading: Boolean, val content: T?)
