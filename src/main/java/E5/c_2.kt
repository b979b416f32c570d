package E5

import android.os.Parcelable

/** A parcelable that the parcel readers take with its class name; no class here implements it. */
interface c_2 : Parcelable
