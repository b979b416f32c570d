/*
 * Builds the form elements for one payment method type from its spec and feeds their completeness
 * and the typed card number into a FormViewModel. The elements are shown until the customer
 * dismisses or completes the form. The element list is kept in a field, so i can read the values
 * entered when it sets a completed result.
 */
package com.stripe.android.paymentelement.embedded.form

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import app.misc.MultiTypeHolder
import app.payment.ui.ClickHandler
import app.payment.ui.FormViewModel
import app.payment.ui.ScreenController
import app.payment.ui.StateCollector
import app.sheet.BoundActionFunction
import app.ui.lambda.SwitchingLambda
import billing.BillingConfiguration
import billing.MandateMode
import elements.formComplete
import elements.formValues
import elements.textFields
import embedded.EmbeddedState
import form.FormCompleted
import form.FormResult
import formspec.MethodSpecs
import forms.FormArguments
import forms.PaymentMethodInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import payment.model.PaymentMethodUtils
import textfields.FieldConfig

/**
 * The embedded element's form for the payment method type under EXTRA_PAYMENT_METHOD_TYPE, collecting the billing
 * details its EXTRA_CONFIGURATION asks for. It finishes with its FormResult under EXTRA_RESULT and, completed, the values
 * entered under EXTRA_VALUES.
 */
class FormActivity : ComponentActivity() {
    /**
     * Empty until onCreate builds the form; i reads it, so a result set before then carries no
     * values.
     */
    private var elements: List<Any?> = emptyList()

    /**
     * Every result is RESULT_OK, and the FormResult itself tells the outcome; the values are put
     * into a HashMap, so they go into the intent as a Serializable.
     */
    fun i(result: FormResult) = setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result).apply {
        if (result is FormCompleted) putExtra(EXTRA_VALUES, HashMap(formValues(elements)))
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing type or configuration does not end the activity; defaults are used instead.
        val type = intent.getStringExtra(EXTRA_PAYMENT_METHOD_TYPE).orEmpty()
        val configuration = intent.getParcelableExtra(EXTRA_CONFIGURATION) ?: BillingConfiguration()
        // The element list built here is the one that completeness, the card number, the content
        // and the result all read.
        elements = MultiTypeHolder(FormArguments(configuration, false, "", emptyMap(), null, false))
            .buildFormElements(PaymentMethodInfo(type), MethodSpecs.forType(type), emptyList<Any>(), MandateMode.AUTOMATIC)
        // The view model takes the card number typed (its brand and the brands it may still be) and whether the form is complete.
        val viewModel = FormViewModel({}, { PaymentMethodUtils.findByCode(it) }, { PaymentMethodUtils.findAllByPrefix(it) }, { null }, Dispatchers.Main)
        // Collected on lifecycleScope, so the collection stops when the activity is destroyed.
        lifecycleScope.launch { formComplete(elements).collect(StateCollector(viewModel, 3)) }
        // Only the first text field whose config equals FieldConfig(6) is wired; with none, the
        // view model gets no card-number updates.
        textFields(elements).firstOrNull { it.controller.config == FieldConfig(6) }?.let { number ->
            lifecycleScope.launch { number.field.rawFieldValue.collect(StateCollector(viewModel, 1)) }
        }
        val cancel = BoundActionFunction(0, this, FormActivity::class.java, "cancel", "cancel()V", 0, 7)
        val complete = BoundActionFunction(0, this, FormActivity::class.java, "complete", "complete()V", 0, 9)
        // The content draws only while shown is true; the dismiss handler is built over this same
        // state.
        val shown = mutableStateOf(true)
        val dismiss = ClickHandler(0, shown, ScreenController { cancel() })
        setContent {
            if (shown.value) SwitchingLambda(EmbeddedState(viewModel) { elements }, dismiss, complete, 0, 2).invoke(currentComposer, 0)
        }
    }

    companion object q {
        const val EXTRA_RESULT = "form_result"
        const val EXTRA_VALUES = "form_values"
        const val EXTRA_PAYMENT_METHOD_TYPE = "payment_method_type"
        const val EXTRA_CONFIGURATION = "configuration"
    }
}
