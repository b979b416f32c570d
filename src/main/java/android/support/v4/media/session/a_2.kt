package android.support.v4.media.session

/** Helpers of the project that the shrinker parked under a library package name. */
object a_2 {
    /** Fails a precondition with message (the callers' code after it is unreachable). */
    @JvmStatic
    fun R(message: String): Nothing = throw IllegalStateException(message)
}
