package f5

import android.os.Parcelable

/** A parcelable that the parcel readers take with its class name; no class here implements it. */
interface b_2 : Parcelable
