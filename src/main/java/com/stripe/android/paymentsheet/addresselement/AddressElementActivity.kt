/*
 * Keeps the address state in a MutableStateFlow owned by the activity: onCreate seeds it from
 * EXTRA_PREFILL, the composition collects it, and g draws the toolbar and the two-route NavHost
 * only while the state is visible. The view model is created lazily and takes the prefill from the
 * state at that moment, so it must first be read after onCreate has set the state. finishWith runs
 * the result-setting coroutine in the view model's scope, with a sheet controller over the same
 * state.
 */
package com.stripe.android.paymentsheet.addresselement

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.address.AddressState
import app.addresselement.AddressElementNavHostLambda
import app.addresselement.AddressPrefill
import app.addresselement.AddressElementViewModel
import app.addresselement.ComposeLambda
import app.addresselement.LabelBundle
import app.addresselement.SetResultCoroutine
import app.addresselement.ViewModelProviderLambda
import androidx.navigation.NavHostController
import app.sheet.SheetController
import app.ui.lambda.SwitchingLambda
import com.google.android.libraries.places.api.Places
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The address element: a form for the caller's address (prefilled from the intent's AddressPrefill) with a search that
 * fills it; it returns a LabelBundle through its result intent.
 */
class AddressElementActivity : ComponentActivity() {
    /**
     * Holds an empty prefill until onCreate replaces it, so it is never null.
     */
    val state = MutableStateFlow(AddressState(AddressPrefill(null)))
    /**
     * Built over the same flow, so the controller sees every change the activity makes.
     */
    private val sheet = SheetController(state)
    /**
     * Nothing is created until viewModel is first read; the factory reads state.value then, so a
     * read before onCreate would take the empty prefill.
     */
    private val viewModel by ViewModelLazy(
        AddressElementViewModel::class,
        { ViewModelProviderLambda(this, 0)() as ViewModelStore },
        { viewModelFactory { initializer { AddressElementViewModel(state.value.prefill, Places.createClient(this@AddressElementActivity)) } } },
        { ViewModelProviderLambda(this, 1)() as CreationExtras },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        state.value = AddressState(intent.getParcelableExtra(EXTRA_PREFILL) ?: AddressPrefill(null))
        setContent {
            val navHost = rememberNavController()
            // Set on every recomposition, so the view model's input screen always holds the
            // current controller.
            viewModel.inputScreenState.navController = navHost
            SwitchingLambda(this@AddressElementActivity, state.collectAsState().value, navHost, 0, 10).invoke(currentComposer, 0)
        }
    }

    /** The sheet while it shows: the toolbar, whose close cancels, over the form or the search. */
    fun g(state: AddressState, navHost: NavHostController, composer: Composer, changed: Int) {
        // An invisible state draws nothing, the NavHost included.
        if (!state.visible) return
        Column(Modifier.testTag("AddressElement")) {
            // Closing from the toolbar finishes with Canceled.
            ComposeLambda({ finishWith(LabelBundle.Canceled) }, 3)(composer as runtime.Composer, 0)
            // InputAddress is the start route.
            NavHost(navHost, "InputAddress") {
                composable("InputAddress") { AddressElementNavHostLambda(this@AddressElementActivity, 0)(this, it) }
                // country is an optional, nullable query argument: Autocomplete?country=US gives
                // US, and a plain Autocomplete gives null.
                composable("Autocomplete?country={country}", listOf(navArgument("country") {
                    type = NavType.StringType
                    nullable = true
                })) { AddressElementNavHostLambda(this@AddressElementActivity, 1)(this, it) }
            }
        }
    }

    internal fun finishWith(result: LabelBundle) {
        // Launched in viewModelScope, so a configuration change does not cancel it.
        viewModel.viewModelScope.launch(block = SetResultCoroutine(sheet, this, result))
    }

    companion object {
        const val EXTRA_PREFILL = "extra_address_prefill"

        /**
         * Lets code outside the class reach the private lazy view model; the first read creates
         * it.
         */
        @JvmStatic
        fun viewModelOf(activity: AddressElementActivity) = activity.viewModel
    }
}
