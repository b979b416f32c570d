/*
 * Renders one destination of the address element's navigation host from inside a composable call,
 * reading screen state from the activity's view model. The autocomplete destination also gets the
 * country argument from the back stack entry, which is null when the entry has no arguments or no
 * such key, and the prefill from the activity's current state.
 */
package app.addresselement

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity

/**
 * [kind] picks the screen. 0 shows the address input screen and any other value shows
 * autocomplete.
 */
internal class AddressElementNavHostLambda(
    val activity: AddressElementActivity,
    val kind: Int
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        when (kind) {
            0 -> {
                AddressElementScreens.InputAddress(AddressElementActivity.viewModelOf(activity).inputScreenState)
            }
            else -> {
                val viewModel: AddressElementViewModel = AddressElementActivity.viewModelOf(activity)
                val country: String? = backStackEntry.arguments?.getString("country")
                val prefillCurrent: AddressPrefill = activity.state.value.prefill
                return AddressElementScreens.Autocomplete(viewModel.autocompleteScreenState, prefillCurrent, country)
            }
        }
    }
}
