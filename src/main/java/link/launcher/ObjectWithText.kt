package link.launcher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether and how the new payment method is saved, by its API text. */
@Parcelize
data class ObjectWithText(val text: String) : Parcelable
