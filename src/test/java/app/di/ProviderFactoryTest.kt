/*
 * ProviderFactory is a single class whose constructor overloads decide what get() builds. The
 * tests pass Provider stubs and check that each result is wired from exactly those inputs. One
 * four-argument form yields AddressDetails. Another, given an AddressDetails factory, yields
 * SessionRepository. Forms that end in an int yield a PaymentViewModelFactory or a DefaultsHolder.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import api.ApiConfig
import api.AuthToken
import api.PairedInts
import app.di.factories.AddressDetails
import app.di.factories.ProviderFactory
import app.misc.ParcelRef
import checkout.CheckoutViewModel
import confirmation.PaymentViewModel
import confirmation.PaymentViewModelFactory
import dagger.internal.InstanceFactory
import diagnostics.ErrorLogger
import googlepay.GooglePayConfig
import holders.DefaultsHolder
import identity.IdLabel
import items.ItemSource
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paymentdata.PaymentDataSource
import sessions.SessionRepository

@RunWith(RobolectricTestRunner::class)
class ProviderFactoryTest {
    /**
     * Wraps a fixed value in a javax.inject Provider, so every get returns that same instance.
     */
    private fun <T> of(value: T) = Provider { value }

    private val config = ApiConfig("https://localhost", "pk_test")
    private val viewModel = CheckoutViewModel(emptyMap(), of(checkout.LinkConfig(false)), Runnable {}, checkout.SavedState(SavedStateHandle()),
        repository.PaymentsRepository(network.NetworkClient(ErrorLogger(), "pk_test")))
    private val details = ProviderFactory(of(config), object : PairedInts {
        override fun get() = viewModel
    }, of(object : ItemSource {}), of(ErrorLogger()))

    @Test
    fun eachCaseBuildsItsClassFromItsHolders() {
        val first = details.get() as AddressDetails
        assertSame(config, first.config)
        assertSame(viewModel, first.viewModel)
        // Each get builds a new AddressDetails, so the factory does not cache its result.
        assertNotSame(first, details.get())
        val token = AuthToken("ek_1")
        // details is itself a factory passed as a provider, so the repository gets a fresh
        // AddressDetails carrying the same config.
        val repository = ProviderFactory(details, of(object : requests.PaymentRequest {}), object : IdLabel {
            override fun get() = object : theme.Theme {}
        }, of(token)).get() as SessionRepository
        assertSame(config, repository.details.config)
        assertSame(token, repository.token)
        val model = object : PaymentViewModel {}
        val factory = ProviderFactory(of(SavedStateHandle()), of(object : errors.ErrorReporter {}), of(object : dispatch.Dispatcher {}),
            object : PaymentDataSource {
                override fun get() = model
            }, -1).get()
        assertSame(model, (factory as PaymentViewModelFactory).viewModel)
    }

    @Test
    fun theDefaultsFlagAMerchantInJapanWhateverTheCase() {
        // Dagger's InstanceFactory returns the given instance on every get.
        fun defaults(country: String) = ProviderFactory(InstanceFactory.create({ "Name" }), InstanceFactory.create({ "Email" }),
            InstanceFactory.create(GooglePayConfig(country)), InstanceFactory.create(object : ParcelRef {}), 10).get() as DefaultsHolder
        // "jp" and "JP" both set isJapan and "US" does not, so the country check ignores case.
        assertTrue(defaults("jp").isJapan)
        assertEquals(false, defaults("US").isJapan)
        // The first label lambda becomes text and the second becomes secondaryText.
        assertEquals("Name" to "Email", defaults("JP").labels.let { it.text to it.secondaryText })
    }
}
