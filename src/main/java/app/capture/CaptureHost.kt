package app.capture

/** The owner of a capture session's callbacks (TaggedDelegate tag 19). */
interface CaptureHost
