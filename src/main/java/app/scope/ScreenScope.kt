package app.scope

/** The scope a screen's content belongs to (only passed along). */
class ScreenScope
