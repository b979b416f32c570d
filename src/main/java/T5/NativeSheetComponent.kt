/*
 * Wires the native sheet's view model from the shared client, the saved state and the sheet state.
 */
package T5

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.dordevik.DordeVikViewModel
import app.dordevik.NativeRepository
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import z6.Q2_2

/** The native sheet's component: J provides its one view model. */
class NativeSheetComponent(client: SharedClient, initialData: Q2_2?, savedStateHandle: SavedStateHandle, application: Application, state: F6.NativeSheetState, context: Parcelable?) {
    /**
     * DoubleCheck builds the view model on the first get and returns that same instance on every
     * later get; the repository uses the configuration's publishable key.
     */
    @JvmField
    val J: Provider<DordeVikViewModel> =
        DoubleCheck.provider(Provider { DordeVikViewModel(initialData, savedStateHandle, state, NativeRepository(client.network, state.configuration.publishableKey)) })
}
