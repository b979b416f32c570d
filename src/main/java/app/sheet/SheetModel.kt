package app.sheet

/** What a sheet shows: its title and lines of text. */
data class SheetModel(val title: String, val lines: List<String>)
