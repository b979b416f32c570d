/*
 * The three ways a sheet can end, parcelized so they can travel back in the result Intent. A
 * failure carries the Throwable that caused it.
 */
package app.paymentsheet

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a payment sheet ended, as its caller receives it. */
sealed class PaymentResult : Parcelable

@Parcelize
data object Completed : PaymentResult()

@Parcelize
data object Canceled : PaymentResult()

@Parcelize
data class Failed(val error: Throwable) : PaymentResult()
