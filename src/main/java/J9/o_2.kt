/*
 * Helper for a composable when-expression that has no matching branch.
 */
package J9

import androidx.compose.runtime.Composer

object o_2 {
    /** The end of a `when` with no branch for its subject: the group it opened closes, and the error to throw. */
    @JvmStatic
    fun e(key: Int, composer: Composer, unused: Boolean): Throwable {
        // Opening and closing an empty replace group keeps the composer's groups balanced before
        // the caller throws the returned error.
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }
}
