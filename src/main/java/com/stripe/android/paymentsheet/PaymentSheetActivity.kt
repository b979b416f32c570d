/*
 * Wires the sheet's view model to the activities it launches: every launcher is registered in
 * onCreate, and coroutines on lifecycleScope watch the view model's bank state, next action and
 * wallet launching to start them. Results come back through the launchers' callbacks into the view
 * model: a refresh after removals, onBankConnection, onNextActionDone and onWalletResult. Without
 * a config the activity finishes before any of this is set up.
 */
package com.stripe.android.paymentsheet

import activity.BackHandler
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.paymentsheet.CallbackDispatcher
import app.paymentsheet.PaymentSheetLambda
import app.paymentsheet.PaymentSheetState
import app.paymentsheet.SheetViewModel
import androidx.lifecycle.lifecycleScope
import app.bottomsheet.ActionTask
import app.bottomsheet.SwitchLambda
import app.resources.AppResourceHelper
import auth.AuthComponents
import auth.FlowResult
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.paymentsheet.paymentdatacollection.polling.PollingActivity
import com.stripe.android.view.AuthActivityStarterHost
import common.LauncherStarter
import host.HostComponent
import javax.inject.Provider
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import polling.PollingArgs
import starting.StartOptions
import transaction.TransactionArgs
import app.di.factories.ProviderFactory
import app.preferences.PreferencesStore
import assisted.AssistedModule
import com.stripe.android.link.LinkActivityContract
import contexts.ContextProviderAlias
import launch.CheckoutStarter
import com.stripe.android.payments.bankaccount.ui.BankConnectionLauncher
import dordevik.bank.DordeVikLaunch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import injection.SheetComponent
import modules.CoreModule
import modules.ExtraModule
import network.NetworkModule
import paymentsheet.PaymentConfig
import reactive.ReactiveModule

/**
 * The payment sheet: started with a PaymentConfig under EXTRA_CONFIG (and the publishable key under
 * EXTRA_PUBLISHABLE_KEY), its view model made by the sheet's component, it shows PaymentSheetLambda's content and
 * finishes with the PaymentResult under EXTRA_RESULT (RESULT_OK, or RESULT_CANCELED when the customer closed it). It
 * starts what the sheet opens: the managing of the saved methods, the lite bank-connection sheet, the wallet, and the
 * activity that takes the action a confirmed intent requires.
 */
class PaymentSheetActivity : ComponentActivity() {
    /**
     * Set in onCreate before i or any callback reads it.
     */
    private lateinit var viewModel: SheetViewModel

    /**
     * Registered in onCreate; calling manage before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var managing: ActivityResultLauncher<Intent>

    /** The sheet's view model. */
    fun i(): SheetViewModel = viewModel

    /** Opens the managing of the customer's saved methods, with the sheet's key (the sheet's SheetHost runs it). */
    fun manage() = managing.launch(Intent(this, ManageActivity::class.java).putExtra(ManageActivity.EXTRA_CUSTOMER, viewModel.config.customerId)
        .putExtra(EXTRA_PUBLISHABLE_KEY, intent.getStringExtra(EXTRA_PUBLISHABLE_KEY)))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val config = intent.getParcelableExtra<PaymentConfig>(EXTRA_CONFIG)
        // A missing config finishes here with no result set, before any launcher is registered.
        if (config == null) {
            finish()
            return
        }
        // A missing key is passed on as an empty string to the component, the polling and the
        // wallet.
        val key = intent.getStringExtra(EXTRA_PUBLISHABLE_KEY).orEmpty()
        // The sheet's component makes the view model from the saved state the intent's extras seed.
        val factory = viewModelFactory {
            initializer {
                // Runs only when the store holds no SheetViewModel, so a rotation keeps the
                // existing view model.
                SheetComponent(CoreModule(), NetworkModule(), CoreModule(), ExtraModule(key), ReactiveModule(), AssistedModule(), application,
                    createSavedStateHandle(), key).viewModelProvider.get() as SheetViewModel
            }
        }
        viewModel = ViewModelProvider(this, factory)[SheetViewModel::class.java]
        // The managing screen ends with the ids of the methods it removed; the sheet loads its methods again if any.
        managing = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Refreshes only when at least one id came back; no data or an empty list leaves the
            // methods as they are.
            if (!it.data?.getStringArrayListExtra(ManageActivity.EXTRA_REMOVED).isNullOrEmpty()) {
                CallbackDispatcher(0, viewModel, PaymentSheetState::class.java, "refresh", "refresh()V", 0, 1).invoke()
            }
        }
        // The bank part's connection session opens the lite bank-connection sheet; its result goes back to the part.
        val bankConnection = BankConnectionLauncher(this, registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            @Suppress("DEPRECATION")
            viewModel.onBankConnection(it.data?.extras?.get("com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result") as u6.b_2?)
        })
        lifecycleScope.launch {
            // distinctUntilChanged compares with equals, so the same launch state emitted twice in
            // a row opens the sheet only once.
            viewModel.bank.state.map { it.dordeVikState }.distinctUntilChanged().collect { if (it is DordeVikLaunch) bankConnection.a(it.configuration, null) }
        }
        // An intent that requires an action: the 3-D Secure transaction activity takes an SDK action, the redirect's page
        // (ActionTask 8, the sheet as its host) a redirect, polling any other; the starter comes from
        // SwitchLambda 18, over the launcher the sheet registers, whose result fetches the intent again.
        val authentication = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A missing FlowResult, e.g. when the customer backed out, counts as CANCELED.
            @Suppress("DEPRECATION")
            viewModel.onNextActionDone(AppResourceHelper(this, 6), it.data?.getParcelableExtra<FlowResult>(FlowResult.EXTRA)?.outcome ?: FlowResult.CANCELED)
        }
        lifecycleScope.launch {
            // filterNotNull skips cleared actions; every non-null emission is handled, even one
            // equal to the last.
            viewModel.nextAction.filterNotNull().collect { action ->
                @Suppress("UNCHECKED_CAST")
                val starter = SwitchLambda(18, Provider { AuthComponents(authentication as ActivityResultLauncher<Any?>) }, StartOptions(0))
                    .invoke(AuthActivityStarterHost(this@PaymentSheetActivity)) as LauncherStarter
                // Opens a URL as a VIEW intent through the same starter, so its result also
                // reaches onNextActionDone.
                val host = HostComponent { starter.start(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
                // The type string picks the path: redirect_to_url opens action.redirectUrl,
                // use_sdk starts the 3-D Secure activity with the transaction id (empty when
                // absent), and any other type starts polling with the intent id and the key.
                if (action.type == "redirect_to_url") ActionTask(this@PaymentSheetActivity, host, action.redirectUrl).invoke()
                else starter.start(if (action.type == "use_sdk") Intent(this@PaymentSheetActivity, Stripe3ds2TransactionActivity::class.java)
                    .putExtra(Stripe3ds2TransactionActivity.EXTRA_ARGS, TransactionArgs(action.transactionId.orEmpty(), action.intentId))
                else Intent(this@PaymentSheetActivity, PollingActivity::class.java)
                    .putExtra(PollingActivity.EXTRA_ARGS, PollingArgs(action.intentId, key)))
            }
        }
        // The wallet button opens the wallet's activity through the checkout starter (ProviderFactory case 6), for the
        // merchant and the email the wallet's store kept; how it ended goes to the wallet's sheet.
        val contract = object : ContextProviderAlias {
            // Each get() makes a new contract.
            override fun get() = LinkActivityContract()
        }
        val wallet = ProviderFactory(Provider { viewModel.repository }, Provider { config.merchantName }, contract,
            Provider { PreferencesStore(getSharedPreferences("wallet", 0)) }).get() as CheckoutStarter
        // Registered during onCreate, as the result API needs.
        wallet.register(this) { viewModel.wallet.onWalletResult(it.nextConfirmationOption) }
        lifecycleScope.launch {
            viewModel.wallet.launching.filter { it }.collect {
                // launching is set back to false after each start, so the next true opens the
                // wallet again; filter drops the false set here.
                wallet.start(config.intentId, key)
                viewModel.wallet.launching.value = false
            }
        }
        // Back cancels the sheet, unless a payment is being processed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back always goes to the view model, which decides whether the sheet is
                // cancelled.
                CallbackDispatcher(0, viewModel, BackHandler::class.java, "onBack", "onBack()V", 0, 13).invoke()
            }
        })
        setContent { PaymentSheetLambda(this, 2).invoke(currentComposer, 0) }
    }

    companion object {
        const val EXTRA_CONFIG = "payment_sheet_config"
        const val EXTRA_RESULT = "payment_sheet_result"
        const val EXTRA_PUBLISHABLE_KEY = "payment_sheet_publishable_key"
    }
}
