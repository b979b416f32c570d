/*
 * Two parcelable sealed result types, each ending as completed, canceled, or failed with an error
 * string. Only the payment-method result carries data when it completes: the id.
 */
package N6

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How paying with Google Pay ended. */
sealed class q_2 : Parcelable {
    @Parcelize
    data object Completed : q_2()

    @Parcelize
    data object Canceled : q_2()

    @Parcelize
    data class Failed(val error: String) : q_2()
}

/** How making a payment method with Google Pay ended: the payment method's id when it completed. */
sealed class Q : Parcelable {
    @Parcelize
    data class Completed(val paymentMethodId: String) : Q()

    @Parcelize
    data object Canceled : Q()

    @Parcelize
    data class Failed(val error: String) : Q()
}
