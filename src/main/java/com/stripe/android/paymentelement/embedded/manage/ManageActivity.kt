/*
 * Loads the customer's saved methods on a background thread and shows them as ManageState.
 * Removing one records its id, sets the result with the removed ids so far, detaches the method
 * and, once that succeeds, loads the list again. The last setResult before the activity ends is
 * what the caller receives.
 */
package com.stripe.android.paymentelement.embedded.manage

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.manage.ManageNavigator
import app.manage.ManageState
import app.ui.lambda.SwitchingLambda
import com.stripe.android.paymentsheet.PaymentSheetActivity
import injection.appComponent
import injection.payments
import kotlin.concurrent.thread

/**
 * Managing the saved methods of the customer named under EXTRA_CUSTOMER, with the publishable key its caller (the sheet)
 * hands on under its own extra: each can be removed (detached at the API), and each removal makes the ids of the
 * removed methods its result under EXTRA_REMOVED, however it is left; Done finishes it.
 */
class ManageActivity : ComponentActivity() {
    /**
     * Compose reads this state, so assigning a new ManageState on the UI thread redraws the list.
     */
    private val state = mutableStateOf(ManageState(emptyList()))
    /**
     * Ids in removal order; a method removed twice before the list reloads appears twice.
     */
    private val removed = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a customer id it finishes here, with no result set.
        val customer = intent.getStringExtra(EXTRA_CUSTOMER) ?: return finish()
        // A missing key becomes an empty string, and the component is still built with it.
        val api = appComponent("Embedded", intent.getStringExtra(PaymentSheetActivity.EXTRA_PUBLISHABLE_KEY).orEmpty()).payments
        // A failed call (an error answer or no connection) leaves the screen as it was.
        val load = { thread { runCatching { api.paymentMethods(customer) }.onSuccess { runOnUiThread { state.value = ManageState(it) } } } }
        // The first lambda runs on each removal; finish is the done action.
        val navigator = ManageNavigator({ method ->
            removed += method.id
            // Set on the UI thread right away, before the detach call has answered, with every id
            // removed so far.
            setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_REMOVED, removed))
            // Reloads only after a successful detach; if it fails, the row stays on screen.
            thread { runCatching { api.call("POST", "payment_methods/${method.id}/detach", emptyMap()) }.onSuccess { load() } }
        }, ::finish)
        // Runs on every onCreate; nothing here keeps the list across a recreation.
        load()
        setContent { SwitchingLambda(this, state.value, navigator, 0, 3).invoke(currentComposer, 0) }
    }

    /** The manage screen: a row with a remove button for each saved method, and a done button. */
    fun i(state: ManageState, navigator: ManageNavigator, composer: Composer, changed: Int) = Column {
        for (method in state.methods) {
            // The label falls back from the bank name to the card brand's name to the type, so a
            // card with no bank name shows its brand's name, then the dots and last4.
            Text("${method.bankName ?: method.cardBrand?.name ?: method.type} •••• ${method.last4}")
            TextButton({ navigator.remove(method) }, Modifier.testTag("REMOVE_" + method.id)) { Text("Remove") }
        }
        TextButton(navigator.done, Modifier.testTag("DONE")) { Text("Done") }
    }

    companion object {
        const val EXTRA_CUSTOMER = "customer"
        const val EXTRA_REMOVED = "removed"
    }
}
