package app.dordevik.presentation

/** A load that succeeded with its value. */
class Success<T>(val value: T)
