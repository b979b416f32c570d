package E5

import android.os.Parcelable

/** A parcelable that the parcel readers take with its class name; no implementation is in this tree yet. */
interface c_2 : Parcelable
