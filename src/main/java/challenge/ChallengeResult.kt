package challenge

/** How a 3-D Secure challenge ended. */
data class ChallengeResult(val succeeded: Boolean)
