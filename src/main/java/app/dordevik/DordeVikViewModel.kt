package app.dordevik

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.DestinationMapping
import app.navigation.NavigationLambda
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest.Pane
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import z6.Q2_2

/**
 * The native bank-connection sheet's view model: the sheet state (F6.i_2), the pane on screen, the navigation it asks
 * for (a route, or null for back), the pane launches it logged and the institutions the API offers. Its web-auth state
 * and first-init flag are saved under "DordeVikSheetNativeState" for a restore.
 */
class DordeVikViewModel(initialData: Q2_2?, savedStateHandle: SavedStateHandle, initialState: F6.i_2, val repository: NativeRepository) : ViewModel() {
    val state = MutableStateFlow(initialState)
    val currentPane = MutableStateFlow(initialState.initialPane)
    val navigation = MutableSharedFlow<String?>(extraBufferCapacity = 16)
    val launchedPanes = MutableStateFlow(emptyList<Pair<Pane, Pane?>>())
    val institutions = MutableStateFlow<Result<List<Institution>>?>(null)
    val selectedInstitution = MutableStateFlow<Institution?>(null)

    /** The state of the pane being loaded (x) and the latest state of each loaded pane (z). */
    val x = MutableStateFlow(D6.b_2())
    val z = MutableStateFlow(emptyMap<Any?, D6.b_2>())

    init {
        savedStateHandle.setSavedStateProvider("DordeVikSheetNativeState") {
            bundleOf("webAuthFlow" to state.value.webAuthFlow, "firstInit" to state.value.firstInit)
        }
        // Session data comes only on the first init; it is taken once, so a restore starts from the saved state.
        if (initialData != null) state.update { NavigationLambda(12).invoke(it) as F6.i_2 }
        viewModelScope.launch { institutions.value = repository.institutions() }
    }

    suspend fun onPaneLaunched(pane: Pane, referrer: Pane?) = launchedPanes.update { it + (pane to referrer) }

    fun navigateTo(pane: Pane, referrer: Pane?) {
        navigation.tryEmit(DestinationMapping.destinationFor(pane)(referrer))
    }

    fun navigateBack() {
        navigation.tryEmit(null)
    }

    fun selectInstitution(institution: Institution) {
        selectedInstitution.value = institution
        navigateTo(Pane.PARTNER_AUTH, currentPane.value)
    }

    /** Applies [reducer] to the loading pane's state. */
    fun n(reducer: (Any?) -> Any?) = x.update { reducer(it) as D6.b_2 }

    companion object {
        /** Sets the loading pane's payload and error; a set mask bit keeps the one it stands for. */
        @JvmStatic
        fun t(self: DordeVikViewModel, payload: Any?, error: Throwable?, mask: Int) =
            self.x.update { it.copy(a = if (mask and 1 == 0) payload else it.a, h = if (mask and 2 == 0) error else it.h) }
    }
}
