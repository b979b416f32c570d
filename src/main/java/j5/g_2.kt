/*
 * Both outcomes are parcelable data classes, so either can travel in a bundle or intent.
 */
package j5

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a passive challenge ended: its token, or why it failed. */
sealed class g_2 : Parcelable {
    @Parcelize
    data class Success(val token: String) : g_2()

    @Parcelize
    data class Failed(val error: String) : g_2()
}
