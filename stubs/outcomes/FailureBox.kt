// Stand-in: the Kotlin stdlib's Result.Failure (internal to the stdlib): what a failed Result holds in place of a value.
package outcomes

class FailureBox(@JvmField val exception: Throwable)
