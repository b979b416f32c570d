package app.compose.content

/** The clock a screen's timed content reads (only passed along). */
class ContentClock
