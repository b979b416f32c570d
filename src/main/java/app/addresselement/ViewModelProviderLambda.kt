/*
 * Gives the activity's view model store when kind is 0, and its default view model creation extras
 * for any other kind.
 */
package app.addresselement

import com.stripe.android.paymentsheet.addresselement.AddressElementActivity

internal class ViewModelProviderLambda(
    val activity: AddressElementActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
