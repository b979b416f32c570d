package o6

import android.os.Parcelable

/** A parcelable that the parcel readers take with its class name; no class here implements it. */
interface g_2 : Parcelable
