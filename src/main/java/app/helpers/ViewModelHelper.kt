/*
 * Moves between the address form and its search screen through a NavController that is set from
 * outside.
 */
package app.helpers

import androidx.navigation.NavController
import app.addresselement.Config
import app.addresselement.PickedAddresses
import payment.model.Address

/** The address element's navigation: from the input form to the search, and back with the address picked, if any. */
class ViewModelHelper(val config: Config) {
    val store = PickedAddresses()
    var navController: NavController? = null

    /**
     * navController must be set before search is called, which throws when it is null; back skips
     * the pop instead.
     */
    fun search(country: String) = navController!!.navigate("Autocomplete?country=$country")

    fun back(address: Address?) {
        if (address != null) store.offer(address)
        navController?.popBackStack()
    }
}
