package com.google.android.material.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import app.form.FieldState
import app.form.FormTextField
import app.form.InputState
import app.payment.ui.ButtonFinished
import app.payment.ui.PrimaryButtonContent
import app.payment.ui.PrimaryButtonShape
import app.payment.ui.ScreenController
import app.payment.ui.ScreenEvent
import app.paymentsheet.CallbackDispatcher
import app.paymentsheet.PaymentSheetState
import app.paymentsheet.PrimaryButtonColors
import app.paymentsheet.SheetContent
import app.paymentsheet.SheetViewModel
import app.paymentsheet.WalletPosition
import compose.emit
import geometry.Offsets
import kotlinx.coroutines.flow.StateFlow
import payment.parcel.PaymentMethod
import payment.parcel.Selection
import theme.FieldColors
import validation.ErrorState
import widgets.FieldCallback
import widgets.FieldShape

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

    /**
     * The text field of [controller] (see FormTextField), focused through [focusRequester], with [trailing] content;
     * [errorState] is told each input state of its text. The keyboard action has no effect: the stand-in has no keyboard.
     */
    @JvmStatic
    fun u(enabled: Boolean, controller: FieldState, errorState: ErrorState?, imeAction: Int, focusRequester: j0.p_2?,
          trailing: Function2<Any?, Any?, Any?>?, composer: Composer, changed: Int, defaults: Int) {
        @Suppress("UNCHECKED_CAST")
        val state = (controller.fieldState as StateFlow<InputState>).collectAsState().value
        if (errorState != null) LaunchedEffect(state) { errorState.onStateChanged(state) }
        FormTextField(controller, enabled, focusRequester?.let { Modifier.focusRequester(it as FocusRequester) } ?: Modifier,
            trailing?.let { { it(composer, 0) } })
    }

    /**
     * A plain text field holding [text], [hint] shown while it is empty; what is typed goes to [callback]. A read-only
     * field takes no typing, and [onFocus] runs when it gets the focus (a tap opens what fills it). Colours and shape
     * are not drawn.
     */
    @JvmStatic
    fun a(modifier: Modifier?, enabled: Boolean, readOnly: Boolean, text: String, hint: String, colors: FieldColors?, shape: FieldShape?,
          callback: FieldCallback, onFocus: (() -> Unit)?, composer: Composer, changed: Int) = BasicTextField(
        text, callback::onValueChange, (modifier ?: Modifier).onFocusChanged { if (it.isFocused && readOnly) onFocus?.invoke() },
        enabled, readOnly,
        decorationBox = { innerTextField ->
            if (text.isEmpty()) Text(hint)
            innerTextField()
        },
    )

    /** A field's error message. */
    @JvmStatic
    fun v(changed: Int, composer: Composer, modifier: Modifier?, text: String) = Text(text, (modifier ?: Modifier).testTag("error"))

    /**
     * A choice field showing [text]: a tap runs [onClick] while enabled; with [hasIcon], a clear button after it runs
     * [onIconClick]. Read-only and single-line change nothing on a field that takes no typing.
     */
    @JvmStatic
    fun I(text: String, enabled: Boolean, onClick: () -> Unit, modifier: Modifier?, readOnly: Boolean, singleLine: Boolean, hasIcon: Boolean,
          onIconClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) = Row(modifier ?: Modifier) {
        TextButton(onClick, enabled = enabled) { Text(text) }
        if (hasIcon) TextButton(onIconClick, enabled = enabled) { Icon(Icons.Filled.Close, "Clear") }
    }

    /** A text shown in a field's place, dimmed while disabled; its colour and style are not drawn. */
    @JvmStatic
    fun K(text: String, color: Long, style: M0.L_2?, enabled: Boolean, readOnly: Boolean, singleLine: Boolean, composer: Composer,
          changed: Int) = Text(text, Modifier.alpha(if (enabled) 1f else 0.5f))

    /** The update-card screen's close button: it tells [controller] DISMISS. */
    @JvmStatic
    fun r(controller: ScreenController, composer: Composer, changed: Int) =
        TextButton({ controller.onEvent(ScreenEvent.DISMISS) }, Modifier.testTag("update_close")) { Icon(Icons.Filled.Close, "Close") }

    /** The update-card screen's remove button: it tells [controller] REMOVE. */
    @JvmStatic
    fun V(controller: ScreenController, composer: Composer, changed: Int) =
        TextButton({ controller.onEvent(ScreenEvent.REMOVE) }, Modifier.testTag("update_remove")) { Text("Remove") }

    /** The update-card screen's save button: it tells [controller] SAVE. */
    @JvmStatic
    fun T(controller: ScreenController, composer: Composer, changed: Int) =
        TextButton({ controller.onEvent(ScreenEvent.SAVE) }, Modifier.testTag("update_save")) { Text("Save") }

    /** Offset(x, y), packed */
    @JvmStatic
    fun A(x: Float, y: Float): Long = Offsets.of(x, y)
}
