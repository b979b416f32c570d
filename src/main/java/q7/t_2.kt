package q7

import android.os.Parcelable

/** A parcelable that the parcel readers take with its class name; no implementation is in this tree yet. */
interface t_2 : Parcelable
