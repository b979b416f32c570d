package app.scope

import app.checkout.ScreenState

/** The screen a content shows: the one of its destination. */
class ScreenScope(val screen: ScreenState)
