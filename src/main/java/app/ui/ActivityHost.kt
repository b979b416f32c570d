/*
 * A fun interface, so a lambda can hand over the Activity on request.
 */
package app.ui

import android.app.Activity

fun interface ActivityHost {
    fun requireActivity(): Activity
}
