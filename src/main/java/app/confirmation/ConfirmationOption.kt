package app.confirmation

import android.os.Parcelable

/** An option the confirmation flow can act on; each kind is a parcelable data class. */
interface ConfirmationOption : Parcelable
