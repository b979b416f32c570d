/*
 * Builds the dependency components with real modules against a local ApiServer started for each
 * test, and checks what their providers hand out. The launch arguments reach SheetComponent only
 * through the SavedStateHandle, so the key they are stored under decides whether the sheet's view
 * model or the wallet checkout is built. AppModule is built over a ComponentHolder whose provider
 * returns null, to show the null check on its component methods.
 */
package injection

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import actions.ConfigSource
import apiserver.ApiServer
import app.checkout.CheckoutViewModel
import app.component.AppModule
import app.config.CheckoutConfiguration
import app.session.SessionRepository
import com.stripe.android.link.LinkActivityContract
import app.component.ComponentHolder
import app.paymentsheet.SheetContent
import app.paymentsheet.SheetViewModel
import app.paymentsheet.awaitMain
import assisted.AssistedModule
import com.stripe.android.paymentsheet.PaymentSheetActivity
import diagnostics.ErrorLogger
import env.EnvProvider
import javax.inject.Provider
import modules.CoreModule
import modules.ExtraModule
import network.NetworkClient
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import paymentsheet.PaymentConfig
import reactive.ReactiveModule
import repository.PaymentsRepository

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private lateinit var server: ApiServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        server = ApiServer.start()
    }

    @After
    fun stop() = server.stop()

    /**
     * The PaymentConfig is stored under PaymentSheetActivity.EXTRA_CONFIG, the key from which the
     * component reads the sheet's settings.
     */
    private fun sheetComponent(config: PaymentConfig) = SheetComponent(CoreModule(), NetworkModule(), CoreModule(), ExtraModule("pk_test_1"),
        ReactiveModule(), AssistedModule(), app, SavedStateHandle(mapOf(PaymentSheetActivity.EXTRA_CONFIG to config)), "pk_test_1")

    @Test
    fun theSheetComponentHandsOutTheSheetsViewModelAndItsSessionCarriesTheRepositoryAndSettings() {
        val api = PaymentsRepository(NetworkClient(ErrorLogger(), "pk_test"))
        // The card is created on the server before the component exists, so the view model's first
        // load already finds it.
        val card = api.call("POST", "payment_methods", mapOf("type" to "card", "customer" to "cus_1")).getString("id")
        val component = sheetComponent(PaymentConfig("pi_1", "cus_1", "Shop", null))

        // the view model loads the customer's saved card from the API
        val viewModel = component.viewModelProvider.get() as SheetViewModel
        assertEquals("pi_1", viewModel.config.intentId)
        // The methods arrive after an asynchronous load, so this waits until the state holds a
        // non-empty list before the ids are compared.
        awaitMain { (viewModel.state.value as SheetContent).methods.isNotEmpty() }
        assertEquals(listOf(card), (viewModel.state.value as SheetContent).methods.map { it.id })

        val session = SheetComponent.buildSession(component)
        // The session built from the component carries only the PaymentSheet flag, the same
        // Application as both its settings application and its configuration context, and a
        // repository that reaches the same server.
        assertEquals(setOf("PaymentSheet"), session.settings.flags)
        assertSame(app, session.settings.application)
        assertSame(app, session.settings.configuration.context)
        assertEquals(listOf(card), session.repository.payments.paymentMethods("cus_1").map { it.id })
    }

    @Test
    fun theSheetComponentHandsOutTheWalletCheckoutFromItsLaunchArgumentsAsTheAppComponentDoes() {
        val args = LinkActivityContract.Args(CheckoutConfiguration("Shop", "jo@example.com", "pi_1"), "pk_test_1")
        // The Link arguments go under LinkActivityContract.EXTRA_ARGS instead, which makes the
        // navigation provider return a CheckoutViewModel for their configuration.
        val component = SheetComponent(CoreModule(), NetworkModule(), CoreModule(), ExtraModule("pk_test_1"), ReactiveModule(), AssistedModule(), app,
            SavedStateHandle(mapOf(LinkActivityContract.EXTRA_ARGS to args)), "pk_test_1")
        assertEquals(args.configuration, (component.navigationProvider.get() as CheckoutViewModel).config)
        // The class is compared exactly, so a subclass of SessionRepository would not pass this
        // check.
        assertEquals(SessionRepository::class.java, component.paymentCoordinator.get().javaClass)
    }

    @Test
    fun appModulesLinkFailsWhenTheComponentHolderGivesNothing() {
        val module = AppModule(ComponentHolder(Provider { null }, null), null, SavedStateHandle(), app, object : ConfigSource {}, object : EnvProvider {})
        val error = assertThrows(NullPointerException::class.java) { module.linkCombination.get() }
        // The provider's null reaches a component method that is not marked nullable, which throws
        // NullPointerException with this message.
        assertEquals("Cannot return null from a non-@Nullable component method", error.message)
    }
}
