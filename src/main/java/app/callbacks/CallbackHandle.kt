package app.callbacks

/** A registered callback, as a capture session keeps it (TaggedDelegate tag 19). */
interface CallbackHandle
