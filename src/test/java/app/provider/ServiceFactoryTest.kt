/*
 * Checks that ServiceFactory, given three providers and an integer kind, builds the object for
 * that kind from what the providers return, and resolves only the providers that the kind and its
 * configuration need.
 */
package app.provider

import O7.j_2
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceFactoryTest {
    /**
     * Wraps a fixed value in a Provider, so each test can hand ServiceFactory exactly the object
     * it expects to get back.
     */
    private fun of(value: Any?) = Provider { value }

    @Test
    fun aLoaderGetsTheSourceItsProviderGives() {
        val source = object : B8.k_2 {}
        val loader = ServiceFactory(of("key"), of(source), of(object : V7.f_2 {}), 1).get() as C7.PaymentMethodLoader
        assertTrue(loader.source === source)
        assertEquals(1, loader.kind)
    }

    @Test
    fun onlyTheProviderTheConfigurationPicksIsResolved() {
        val chosen = object : l6.a_2 {}
        // Throws if get is ever called, so the assertions below also prove that the provider the
        // configuration flag does not pick is never resolved.
        val unused = Provider<Any?> { error("resolved") }
        assertTrue(ServiceFactory(of(U5.n0_2(U5.n0_2.Options(true))), of(chosen), unused, 6).get() === chosen)
        assertTrue(ServiceFactory(of(U5.n0_2(U5.n0_2.Options(false))), unused, of(chosen), 6).get() === chosen)
    }

    @Test
    fun oneSavedMethodGetsItsOwnInteractorAndSeveralTheList() {
        fun interactor(methods: List<Any?>): O7.w_2 {
            val mutator = j_2.Mutator(MutableStateFlow(false), null, null, null)
            val list = j_2.ListSource(null, j_2.ListSource.Items(MutableStateFlow(methods)), j_2.ListSource.Selection(MutableStateFlow(null)), mutator)
            val source = j_2(j_2.State(j_2.State.Holder(MutableStateFlow(u8.LoadedCustomer(methods)))), j_2.Repository(null, emptyMap()), j_2.Single { it }, list)
            // Kind 5 returns an O7.x_2, and only its interactor is compared; the same saved
            // methods are both the loaded customer's list and the selectable items.
            return (ServiceFactory(of(source), of(CoroutineScope(EmptyCoroutineContext)), of(object : e8.e_2 {}), 5).get() as O7.x_2).interactor
        }
        val method = t7.w2_2(null)
        // With one saved method, the interactor holds an option built from an empty list, that
        // method and false.
        assertEquals(b8.Option(emptyList<Any>(), method, false), (interactor(listOf(method)) as O7.v_2).interactor)
        // With two saved methods, a different interactor type is chosen.
        assertTrue(interactor(listOf(method, t7.w2_2(null))) is O7.u_2)
    }
}
