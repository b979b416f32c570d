package M7

/** What holds the sheet's selection. */
class SelectionHolder(val selection: Any?)
