package u6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the lite bank-connection sheet does next: load a URL in its web view (d_2), finish with a result (c_2). */
sealed class f_2

class d_2(val a: String) : f_2()

class c_2(val a: Parcelable) : f_2()

/** How the lite sheet ended: the session it connected, or canceled (no session). */
@Parcelize
data class b_2(val sessionId: String?) : Parcelable

/** Open a URL in a custom tab. */
class e_2(val a: String) : f_2()
