package com.stripe.android.financialconnections.ui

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
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import app.dordevik.DordeVikViewModel
import app.dordevik.screens.ComposeScreenContent
import app.dordevik.screens.NativeActivityCallback
import app.navigation.BackStackEntryUpdate
import app.navigation.DestinationMapping
import app.navigation.NavigationLambda

/**
 * The native bank-connection sheet: its view model comes from NavigationLambda 10 (the launch arguments travel in the
 * intent's extras), its screen is the pane graph (ComposeScreenContent 0). The view model's navigation requests move
 * between panes; back leaves the pane for the one before it and closes the sheet from the first.
 */
class FinancialConnectionsSheetNativeActivity : ComponentActivity() {
    lateinit var viewModel: DordeVikViewModel

    /** Makes the browser intent for a URL the sheet opens outside itself. */
    @JvmField
    val n = BrowserManager()

    class BrowserManager {
        fun a(uri: Uri) = Intent(Intent.ACTION_VIEW, uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory { initializer { NavigationLambda(10).invoke(this) as DordeVikViewModel } }
        viewModel = ViewModelProvider(this, factory)[DordeVikViewModel::class.java]
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                NativeActivityCallback(this@FinancialConnectionsSheetNativeActivity, 0).invoke(null)
            }
        })
        setContent {
            val navController = rememberNavController()
            remember(navController) {
                navController.addOnDestinationChangedListener { controller, _, _ ->
                    NativeActivityCallback(this, 1).invoke(BackStackEntryUpdate(controller.currentBackStackEntry))
                }
            }
            LaunchedEffect(navController) { viewModel.navigation.collect { navigate(navController, it) } }
            val start = DestinationMapping.destinationFor(viewModel.state.value.initialPane)
            ComposeScreenContent(0, navController, start).invoke(null, currentComposer, 0)
        }
    }

    private fun navigate(navController: NavController, route: String?) {
        if (route != null) {
            navController.navigate(route)
        } else if (!navController.popBackStack()) {
            finish()
        }
    }

    companion object o

    /** The sheet's events and close, as its back handling reports them (ActionTask kind 2). */
    fun k(): nativesheet.NativeSheetViewModel = ViewModelProvider(this)[nativesheet.NativeSheetViewModel::class.java]
}
