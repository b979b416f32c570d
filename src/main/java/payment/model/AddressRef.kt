package payment.model

import android.os.Parcelable

/** The parameters of a passive captcha check; only named as a type so far. */
interface AddressRef : Parcelable
