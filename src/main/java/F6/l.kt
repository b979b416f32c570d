package F6

import android.os.Parcelable

/** What the native sheet asks its activity to do: open a URL in the browser (k_2) or finish with a result (j_2). */
sealed class l

class k_2(@JvmField val a: String) : l()

class j_2(@JvmField val a: Parcelable) : l()
