package app.confirmation

import android.os.Parcelable

/** An option the confirmation flow goes on with, handed between its steps as a parcel. */
interface ConfirmationOptionParams : Parcelable
