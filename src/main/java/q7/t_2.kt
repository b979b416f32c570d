package q7

import android.os.Parcelable

/** A parcelable that the parcel readers take with its class name; no class here implements it. */
interface t_2 : Parcelable
