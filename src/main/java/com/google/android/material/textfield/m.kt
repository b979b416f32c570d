package com.google.android.material.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import app.payment.ui.ButtonFinished
import app.payment.ui.PrimaryButtonContent
import app.payment.ui.PrimaryButtonShape
import app.paymentsheet.CallbackDispatcher
import app.paymentsheet.PaymentSheetState
import app.paymentsheet.PrimaryButtonColors
import app.paymentsheet.SheetContent
import app.paymentsheet.SheetViewModel
import app.paymentsheet.WalletPosition
import geometry.Offsets
import compose.emit
import payment.parcel.PaymentMethod
import payment.parcel.Selection

/** The project's composables, parked by the shrinker under a library package name. */

object m {
    /**
     * The payment sheet's body: the merchant, the wallet option when the device's wallet holds a method, the
     * customer's saved methods (each selectable), the last error and the primary button, which pays with the selection.
     */
    @JvmStatic
    fun E(viewModel: SheetViewModel, composer: Composer, changed: Int) {
        val content = viewModel.state.collectAsState().value as SheetContent
        Column(Modifier.testTag("PAYMENT_SHEET")) {
            Text(viewModel.config.merchantName)
            if (content.walletAvailable) {
                val selectWallet = CallbackDispatcher(0, viewModel, PaymentSheetState::class.java, "selectWallet", "selectWallet()V", 0, 3)
                TextButton(selectWallet::invoke, Modifier.testTag("WALLET").selected(content.selection == Selection.WALLET)) { Text("Wallet") }
            }
            for (method in content.methods) {
                val selection = PaymentMethod(method.id, false)
                TextButton({ viewModel.select(selection, WalletPosition.SheetTopWallet) },
                    Modifier.testTag("SAVED_" + method.id).selected(content.selection == selection)) {
                    Text("${method.cardBrand?.name ?: method.type} •••• ${method.last4}")
                }
            }
            content.error?.let { Text(it, Modifier.testTag("ERROR")) }
            val pay = CallbackDispatcher(0, viewModel, SheetViewModel::class.java, "checkout", "checkout()V", 0, 0)
            PrimaryButtonContent(Modifier, pay::invoke, PrimaryButtonShape(6f, 0f, 48f), content.selection is PaymentMethod || content.selection == Selection.WALLET,
                PrimaryButtonColors.lightColors, Color.Black, "Pay", content.button, true, true, viewModel::onFinished).Render()
        }
    }

    private fun Modifier.selected(selected: Boolean) = semantics { this["selected"] = selected }

    /**
     * An image loaded from a URL: an "image" node naming its address; without one, the fallback painter's drawable
     * shows and the error content runs.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun R(url: String?, loader: i9.y_2?, contentDescription: String?, modifier: Modifier, scale: Any?, colorFilter: Any?, fallback: q0.c_2?,
          placeholder: Any?, debug: Boolean, errorContent: Any?, onState: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        emit("image", "image", modifier, { text = url ?: fallback?.let { "drawable:${it.resourceId}" } })
        if (url == null) (errorContent as Function2<Any?, Any?, Any?>?)?.invoke(composer, 0)
    }

    /** The form's main button, while enabled. */
    @JvmStatic
    fun q(enabled: Boolean, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
        TextButton({ onClick?.invoke() }, Modifier.testTag("primary"), enabled) { Text("Continue") }

    /** The form's divider. */
    @JvmStatic
    fun p(changed: Int, composer: Composer) = emit("divider", "divider")

    /** The form's field, with the field state's error below it. */
    @JvmStatic
    fun m(value: String?, singleLine: Boolean, state: q8.D_2, onValueChange: ((Any?) -> Unit)?, composer: Composer, changed: Int) {
        BasicTextField(value.orEmpty(), { onValueChange?.invoke(it) }, Modifier.testTag("field"), singleLine = singleLine)
        state.e?.let { Text(it, Modifier.testTag("field_error")) }
    }

    /** The form's secondary action. */
    @JvmStatic
    fun l(label: String, onClick: (() -> Unit)?, composer: Composer, changed: Int) =
        TextButton({ onClick?.invoke() }, Modifier.testTag("secondary")) { Text(label) }

    /** Offset(x, y), packed */
    @JvmStatic
    fun A(x: Float, y: Float): Long = Offsets.of(x, y)
}
