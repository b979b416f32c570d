/*
 * A parcelable, sealed state of the web sign-in: the singleton O before it starts, or K_2 with an
 * optional URL. y_2 is an alias of the view model type.
 */
package F6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The state of the bank's web sign-in the native sheet waits on. */
sealed class P : Parcelable

/** Nothing started yet (j is the instance). */
@Parcelize
object O : P() {
    val j: O get() = this
}

/** The sign-in ended without a result; url is the page it ended on, if known. */
@Parcelize
data class K_2(val url: String?) : P()

typealias y_2 = app.dordevik.DordeVikViewModel
