package payment.model

import android.os.Parcelable

/** A parcelable that the parcel readers take with its class name; no implementation is in this tree yet. */
interface s4_2 : Parcelable
