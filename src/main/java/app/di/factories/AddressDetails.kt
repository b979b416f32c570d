/*
 * Bundles the API config, checkout view model, item source and error logger into one object.
 */
package app.di.factories

import api.ApiConfig
import checkout.CheckoutViewModel
import diagnostics.ErrorLogger
import items.ItemSource

class AddressDetails(val config: ApiConfig, val viewModel: CheckoutViewModel, val items: ItemSource, val logger: ErrorLogger)
