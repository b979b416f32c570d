package u6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the lite bank-connection sheet does next: load a URL in its web view (d_2), finish with a result (c_2). */
sealed class f_2

class d_2(val a: String) : f_2()

class c_2(val a: Parcelable) : f_2()

/** How a bank-connection sheet ended: the session it connected, or canceled (no session), or failed with an error. */
@Parcelize
data class b_2(val sessionId: String?, val error: Throwable? = null) : Parcelable

/** Open a URL in a custom tab. */
class e_2(val a: String) : f_2()
