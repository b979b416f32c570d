/*
 * The lite sheet's effects form a sealed class of loading a URL, opening a custom tab and
 * finishing with a Parcelable result. b_2 holds a session id and an error, both optional. A when
 * over LiteEffect must cover all three subclasses to be exhaustive.
 */
package u6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the lite bank-connection sheet does next: load a URL in its web view (LoadUrl), finish with a result (Finish). */
sealed class LiteEffect

class LoadUrl(val url: String) : LiteEffect()

class Finish(val result: Parcelable) : LiteEffect()

/** How a bank-connection sheet ended: the session it connected, or canceled (no session), or failed with an error. */
@Parcelize
data class b_2(val sessionId: String?, val error: Throwable? = null) : Parcelable

/** Open a URL in a custom tab. */
class OpenCustomTab(val url: String) : LiteEffect()
