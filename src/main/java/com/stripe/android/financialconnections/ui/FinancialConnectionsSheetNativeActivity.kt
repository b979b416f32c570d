/*
 * Native bank-connection sheet. Its view model comes from NavigationLambda 10. Back presses and
 * destination changes go to NativeActivityCallback, non-null view effects go to ActionCollector,
 * and a close event finishes the activity as canceled. Inside the composition, the navigator's
 * back stack is mirrored onto a NavController by navigating to each newly added route, and each
 * back request runs ActionTask 2. A new intent only stores its data in viewModel.returned.
 */
package com.stripe.android.financialconnections.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.rememberNavController
import app.bottomsheet.ActionTask
import app.dordevik.DordeVikViewModel
import app.dordevik.screens.ComposeScreenContent
import app.dordevik.screens.NativeActivityCallback
import app.navigation.BackStackEntryUpdate
import app.navigation.DestinationMapping
import app.navigation.NavigationLambda
import app.sheet.ActionCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nativesheet.CloseEvent

/**
 * The native bank-connection sheet: its view model comes from NavigationLambda 10 (the launch arguments travel in the
 * intent's extras), its screen is the pane graph (ComposeScreenContent 0), which shows the routes the panes push. Back
 * goes through NativeActivityCallback 0 to ActionTask 2, which leaves the pane or closes the sheet; the view model's
 * view effects (a page to open, the result to finish with) go through ActionCollector 2. The bank's page comes back to
 * the sheet as a new intent.
 */
class FinancialConnectionsSheetNativeActivity : ComponentActivity() {
    /**
     * Set first in onCreate, before any collector or the content reads it.
     */
    lateinit var viewModel: DordeVikViewModel

    /** Makes the browser intent for a URL the sheet opens outside itself. */
    @JvmField
    val browserManager = BrowserManager()

    class BrowserManager {
        // Only builds the ACTION_VIEW intent; starting it is left to the caller.
        fun a(uri: Uri) = Intent(Intent.ACTION_VIEW, uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The initializer runs only when the provider has no stored view model, so a recreated
        // activity reuses the existing one.
        val factory = viewModelFactory { initializer { NavigationLambda(10).invoke(this) as DordeVikViewModel } }
        viewModel = ViewModelProvider(this, factory)[DordeVikViewModel::class.java]
        // Always enabled, so every back press goes to this callback instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NativeActivityCallback(this@FinancialConnectionsSheetNativeActivity, 0).invoke(null)
            }
        })
        // A new state whose effect is unchanged passes that same effect to the collector again.
        lifecycleScope.launch { viewModel.state.map { it.viewEffect as F6.NativeEffect? }.filterNotNull().collect(ActionCollector(2, this@FinancialConnectionsSheetNativeActivity)) }
        lifecycleScope.launch {
            viewModel.events.collect {
                // CloseEvent finishes with RESULT_CANCELED and no data; other events are ignored
                // here.
                if (it == CloseEvent) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
        setContent {
            val navController = rememberNavController()
            // remember keeps the listener from being added again on each recomposition, so it is
            // added once per nav controller.
            remember(navController) {
                navController.addOnDestinationChangedListener { controller, _, _ ->
                    NativeActivityCallback(this, 1).invoke(BackStackEntryUpdate(controller.currentBackStackEntry))
                }
            }
            LaunchedEffect(navController) {
                launch { viewModel.backRequests.collect { ActionTask(2, this@FinancialConnectionsSheetNativeActivity, navController).invoke() } }
                // Routes present when collection starts are skipped, because the first emitted
                // stack is dropped whole. For example, with shown at 1, a stack of 3 navigates to
                // routes two and three.
                var shown = viewModel.navigator.backStack.value.size
                viewModel.navigator.backStack.collect { routes ->
                    routes.drop(shown).forEach { navController.navigate(it) }
                    // After a pop, shown drops too, so a route pushed again is navigated to again.
                    // For example, sizes 3, then 2, then 3 navigate to the third route once more.
                    shown = routes.size
                }
            }
            val start = DestinationMapping.destinationFor(viewModel.state.value.initialPane)
            ComposeScreenContent(0, navController, start).invoke(null, currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The URI of the returning page, or null when the intent has none, is stored in the view
        // model's returned value.
        viewModel.returned.value = intent.data
    }

    companion object o

    /** The sheet's view model, as its back handling and view effects reach it. */
    fun k(): DordeVikViewModel = viewModel
}
