package app.addresselement

/** The sheet a screen is shown in: the library's modal sheet state. */
typealias SheetState = d9.q_2
