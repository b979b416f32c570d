package injection

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import client.ClientModule
import modules.CoreModule
import modules.ExtraModule
import repository.PaymentsRepository

/** The app component an activity of [product] makes with the publishable key it was given (and its saved state). */
fun Activity.appComponent(product: String, key: String, owner: SavedStateHandle = SavedStateHandle()) =
    AppComponent(CoreModule(), ClientModule(), CoreModule(), ExtraModule(key), application, application, owner, setOf(product), key)

/** The payments API of the component's repository. */
val AppComponent.payments get() = cacheProvider.get() as PaymentsRepository
