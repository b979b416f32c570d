package T7

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The bank account collection's result: the bank-connection sheet's. */
@Parcelize
data class f_2(val result: Parcelable) : Parcelable
