/*
 * Holds the payment sheet's plain types: wrappers that turn each kind of selection into a list
 * item, a one-value screen enum with a functional navigator, and carriers of a navigator, a
 * context or a nullable state flow.
 */
package app.paymentsheet

import android.content.Context
import app.sheet.SheetState
import kotlinx.coroutines.flow.StateFlow
import payment.parcel.ExternalSelection
import payment.parcel.NewCardSelection
import payment.parcel.SavedSelection

/** The billing-address collection's settings: the countries it accepts. */
class BillingAddressConfig(val allowedCountries: Iterable<String>)

/** The sheet's current selection as a list item (SwitchSupplier 10). */
data class SavedSelectionItem(val selection: SavedSelection)

/**
 * As data classes, two items are equal exactly when their wrapped selections are equal.
 */
data class NewCardSelectionItem(val selection: NewCardSelection)

data class ExternalSelectionItem(val selection: ExternalSelection)

enum class PaymentSheetScreen { Initial }

fun interface SheetNavigator {
    fun navigate(screen: PaymentSheetScreen)
}

class PaymentSheetViewModel(val navigator: SheetNavigator)

/** Keeps the sheet's preferences in the app's private "DefaultPrefsRepository" (SwitchSupplier 26). */
class PrefsRepository(val context: Context)

class SheetStateHolder(val state: StateFlow<SheetState?>)
