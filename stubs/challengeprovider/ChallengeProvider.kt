// Stand-in: the passive challenge's provider (a host that checks the device without asking the user). It answers a
// site key's challenge with the token a test gave it for that key and fails any other; warming it up for a key is
// recorded.
package challengeprovider

object ChallengeProvider {
    val tokens = mutableMapOf<String, String>()
    val warmed = mutableSetOf<String>()

    fun warmUp(siteKey: String) {
        warmed += siteKey
    }

    fun verify(siteKey: String): Result<String> =
        tokens[siteKey]?.let { Result.success(it) } ?: Result.failure(IllegalStateException("The challenge for $siteKey failed"))
}
