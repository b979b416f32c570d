/*
 * Parcelable launch arguments for the pay flow, plus r_2, an IllegalStateException that carries
 * only its message.
 */
package B8

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The pay flow's launch arguments ("shop_pay_args"): m_2 the checkout it pays. */
@Parcelize
data class p_2(val m_2: String) : Parcelable

class r_2(message: String) : IllegalStateException(message)
