/*
 * Types for the embedded element: a navigator that records every target in order, a state whose
 * payment methods are read lazily, and the interactor and handler that hold them.
 */
package embedded

import app.payment.ui.FormViewModel
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow

/** Where the embedded element goes: back to its form, or closed (false). */
data class NavigationTarget(val toForm: Boolean)

class EmbeddedNavigator {
    /**
     * The list keeps every target in the order it was given, and no target is ever removed here.
     */
    val targets = MutableStateFlow<List<NavigationTarget>>(emptyList())

    fun navigate(target: NavigationTarget) {
        // A new list is built rather than the old one changed, so the StateFlow sees an unequal
        // value and emits it.
        targets.value = targets.value + target
    }
}

/** The embedded element's state: the form's view model, and its payment methods (the form's elements), read when asked. */
class EmbeddedState(val form: FormViewModel? = null, val paymentMethods: () -> List<Any?>)

class EmbeddedInteractor(val state: EmbeddedState)

/** Handles the embedded element's actions on its saved methods. */
class EmbeddedActionHandler(val interactor: EmbeddedInteractor, val navigatorProvider: Provider<EmbeddedNavigator>)
