package app.work

/** Work in progress that TaggedDelegate tag 21 tracks in the map of its tag 16 delegate. */
interface WorkHandle

/** Runs the work that a tag 21 delegate tracks. */
interface WorkProcessor
