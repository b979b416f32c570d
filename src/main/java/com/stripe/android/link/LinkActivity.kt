/*
 * Keeps a checkout view model and a navigation graph in step: the view model's screen flow drives
 * navigate, and a destination listener calls back() on the view model when the sheet pops a form
 * by itself. onCreate builds the view model first, because the back callback, the result watcher
 * and the composition all read it. The checkout is started only on a fresh launch, so a recreated
 * activity goes on from the kept or restored state. The first non-null result from the view
 * model's result handler sets the activity result and ends the activity.
 */
package com.stripe.android.link

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.bottomsheet.BottomSheetNavigator
import app.bottomsheet.ContentBackHandler
import app.bottomsheet.SheetStateSuspendAction
import app.checkout.CheckoutViewModel
import app.checkout.LoadingState
import app.checkout.OAuthConsentState
import app.checkout.PaymentActionInvoker
import app.checkout.PaymentMethodState
import app.checkout.ScreenState
import app.checkout.SignUpState
import app.checkout.UpdateCardState
import app.checkout.VerificationState
import app.checkout.WalletState
import app.compose.content.ContentClock
import app.link.LinkCompleted
import app.scope.ScreenScope
import app.state.StateHolder
import app.ui.lambda.VisibilityUpdater
import composable.ComposableBlock
import injection.appComponent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import link.launcher.LauncherResult
import material.ModalSheetState

/**
 * The wallet: started through LinkActivityContract with its Args, it gets the checkout's view model from the app
 * component, made with the saved state the intent seeds. Each checkout screen is a destination of its NavHost; the
 * forms are the bottom-sheet navigator's, shown in its sheet over the screen before them, which back and their close
 * pop. It finishes with a LauncherResult under EXTRA_RESULT (RESULT_OK once it paid).
 */
class LinkActivity : ComponentActivity() {
    /**
     * Set early in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CheckoutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without Args the activity finishes and returns here, before any view model, callback or
        // content exists.
        @Suppress("DEPRECATION")
        val args = intent.getParcelableExtra<LinkActivityContract.Args>(LinkActivityContract.EXTRA_ARGS) ?: return finish()
        val factory = viewModelFactory {
            // The initializer runs only when the provider holds no CheckoutViewModel for this
            // activity, so a rotation reuses the same instance; createSavedStateHandle seeds it
            // with the intent's extras as its starting saved state.
            initializer { appComponent("WalletCheckout", args.publishableKey, createSavedStateHandle()).viewModelProvider.get() as CheckoutViewModel }
        }
        viewModel = ViewModelProvider(this, factory)[CheckoutViewModel::class.java]
        // Back goes to the view model instead of finishing the activity, so leaving depends on the
        // view model publishing a result.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.back()
        })
        lifecycleScope.launch {
            // Only the first non-null result is taken; the coroutine ends with finish(), so any
            // later result is never read.
            val result = viewModel.resultHandler.result.filterNotNull().first()
            // Only LinkCompleted counts as RESULT_OK; any other result is still sent back, wrapped
            // in LauncherResult, but with RESULT_CANCELED.
            setResult(if (result is LinkCompleted) RESULT_OK else RESULT_CANCELED, Intent().putExtra(LinkActivityContract.EXTRA_RESULT, LauncherResult(result)))
            finish()
        }
        // savedInstanceState is non-null only on recreation, when the view model's state is kept
        // or restored, so starting again there would restart the checkout.
        if (savedInstanceState == null) viewModel.start()
        setContent {
            // Remembered once, so the sheet state survives recomposition; the same navigator hosts
            // the form destinations and draws the sheet further down.
            val sheet = remember { BottomSheetNavigator(ModalSheetState()) }
            val navController = rememberNavController(sheet)
            val backVisible = remember { mutableStateOf(false) }
            // Keyed on navController, so the listener is added once per controller and not again
            // on every recomposition.
            remember(navController) {
                val updater = VisibilityUpdater(backVisible)
                // Holds the previous destination, so each change can compare what was showing with
                // what shows now.
                var shown: NavDestination? = null
                navController.addOnDestinationChangedListener { controller, destination, _ ->
                    updater.updateVisibility(controller, destination)
                    // the sheet popped its form (back, or the sheet closed) while the view model still shows it: back there too
                    val popped = shown is ContentBackHandler && destination !is ContentBackHandler
                    // Example: shown is the PaymentMethodState form and the sheet closes back to
                    // WalletState, so popped is true; if the view model's screen is still that
                    // form's name it gets back(), but if the view model has already moved on the
                    // names differ and back() is not called twice.
                    if (popped && shown?.route == viewModel.screen.value.getName()) viewModel.back()
                    shown = destination
                }
            }
            // Each screen the view model emits is navigated to; the effect restarts only when the
            // controller changes.
            LaunchedEffect(navController) { viewModel.screen.collect { navigate(navController, it) } }
            if (backVisible.value) TextButton(viewModel::back, Modifier.testTag("checkout_back")) { Text("Back") }
            // Every destination draws through the same invoker; only the ScreenScope built from
            // the screen differs.
            val content = { screen: ScreenState ->
                PaymentActionInvoker(StateHolder(), viewModel, ContentClock(), viewModel.analytics, ScreenScope(screen), {}, {},
                    { lifecycleScope.launch { SheetStateSuspendAction(sheet).invoke(this) } }, viewModel::start, { _, _ -> },
                    onBackPressedDispatcher::onBackPressed, {}, {}, {}, {}, {}, {}, 0).invoke(currentComposer, 0)
            }
            // Loading is the start destination, so the graph has something to show before the
            // first screen arrives.
            NavHost(navController, LoadingState.INSTANCE.getName()) {
                // The two forms become sheet destinations with the screen's route and arguments;
                // every other screen becomes a plain composable destination.
                for (screen in SCREENS) if (screen !is UpdateCardState && screen !is PaymentMethodState) {
                    composable(screen.getName(), screen.arguments) { content(screen) }
                } else addDestination(ContentBackHandler(sheet, ComposableBlock(0, { _: Any?, _: Any?, _: Any?, _: Any? -> content(screen) }, true)).apply {
                    route = screen.getName()
                    screen.arguments.forEach { addArgument(it.name, it.argument) }
                })
            }
            // Drawn after the NavHost, so the sheet lies over the screen below it.
            sheet.content.invoke(object : ColumnScope {}, currentComposer, 0)
        }
    }

    /** The forms are shown over the screen before them; any other screen starts the back stack anew. */
    private fun navigate(navController: NavHostController, screen: ScreenState) {
        // A screen that is already showing, such as a repeated emission, is not pushed a second
        // time.
        if (navController.currentDestination?.route == screen.getName()) return
        // The update form needs the id of the payment details being updated, and !! throws if
        // updating is null; for an id pm_1 the route becomes the form's route followed by
        // ?payment_details=pm_1.
        val route = if (screen is UpdateCardState) "${screen.route}?payment_details=${viewModel.updating.value!!.id}" else screen.route
        navController.navigate(route) {
            // Non-form screens pop everything up to and including the graph's root, so back from
            // them cannot return to an earlier screen; forms are pushed on top of the current
            // screen.
            if (screen !is UpdateCardState && screen !is PaymentMethodState) popUpTo(navController.graph.id) { inclusive = true }
        }
    }

    private companion object {
        /**
         * Each entry becomes one destination; a screen left out here has no route, and navigating
         * to it throws IllegalArgumentException.
         */
        val SCREENS = listOf(LoadingState.INSTANCE, VerificationState.INSTANCE, SignUpState.INSTANCE, WalletState.INSTANCE,
            PaymentMethodState.INSTANCE, UpdateCardState.INSTANCE, OAuthConsentState.INSTANCE)
    }
}
