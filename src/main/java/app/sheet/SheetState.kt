package app.sheet

/** The sheet's state: the screen it shows. */
class SheetState(val screen: Any?)

/** The screen shown while the sheet loads. */
object LoadingScreen
