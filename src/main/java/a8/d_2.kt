package a8

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How the payment launcher's confirmation ended: the intent's status, or the error that stopped it. */
@Parcelize
data class d_2(val status: String?, val error: String?) : Parcelable
