/*
 * Composables for a payment sheet and its form controls. E collects the sheet view model's
 * content, expansion state, a flag whose negation it calls idle, and the bank state, and it
 * rebuilds the body from them on every change. Its callbacks go back to the view model, its
 * sub-models or the activity, so the body keeps no payment state of its own. The other functions
 * are leaf widgets: an image node, buttons, text fields, a choice field with a clear button, error
 * texts, and three update-screen buttons that each send one ScreenEvent to a controller. A packs
 * an x and a y into one Long.
 */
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
import androidx.compose.ui.platform.LocalContext
import app.actions.SheetAction
import app.compose.content.EmptyContent
import app.compose.content.LinkButtonContent
import app.form.ComposableCallback
import app.form.FieldState
import app.form.FormTextField
import app.form.InputState
import app.form.PrefixContent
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
import app.paymentsheet.WalletViewModel
import app.ui.lambda.ComposableContent
import app.ui.lambda.SwitchingLambda
import com.stripe.android.paymentsheet.PaymentSheetActivity
import compose.emit
import controls.SheetController
import expandable.ExpandableState
import expandable.ExpandableViewModel
import host.SheetHost
import geometry.Offsets
import kotlinx.coroutines.flow.StateFlow
import payment.parcel.PaymentMethod
import payment.parcel.Selection
import paymentsheet.PaymentSheetParams
import strings.CollectionBundle
import theme.FieldColors
import app.errors.ErrorState as SheetError
import validation.ErrorState
import widgets.FieldCallback
import widgets.FieldShape

/** The project's composables. */

object m {
    /**
     * The payment sheet's body: the merchant (the header), the wallet button when the device's wallet holds a method,
     * the last error, the saved methods' section (their rows, the first three until expanded, and its add and edit
     * rows), the bank part (the selected bank account, or its error) and the primary button, which pays with the
     * selection. The top bar's close and the error's buttons go through CallbackDispatcher; the rows tell the sheet
     * what is selected.
     */
    @JvmStatic
    fun E(viewModel: SheetViewModel, composer: Composer, changed: Int) {
        // The current value of the state flow must be a SheetContent; collecting it makes E
        // recompose whenever new content is emitted.
        val content = viewModel.state.collectAsState().value as SheetContent
        // expanded decides below whether every saved method shows or only the first three.
        val expanded = (viewModel.expandable.state.collectAsState().value as ExpandableState).expanded
        // idle is handed to nearly every child below; the Show more and Show less toggle is the
        // exception, which always receives true.
        val idle = !viewModel.viewState.collectAsState().value
        // The composition's context must be the PaymentSheetActivity itself, because the Edit row
        // calls its manage method.
        val activity = LocalContext.current as PaymentSheetActivity
        // close is built once per composition and shared by the top bar and the error content, so
        // both dismiss through the same dispatcher.
        val close = CallbackDispatcher(0, viewModel, SheetController::class.java, "close", "close()V", 0, 5)
        // The PAYMENT_SHEET tag marks the whole column for tests.
        Column(Modifier.testTag("PAYMENT_SHEET")) {
            ComposableContent(true, idle, SheetAction { close() }, 0).invoke(composer, 0)
            // The header receives the configured merchant name and the idle flag.
            ComposableCallback(0, viewModel.config.merchantName, null, idle, Modifier as e0.o_2, null, 0).invoke(composer, 0)
            // The wallet button, and its launch dispatcher, exist only while the content reports a
            // wallet available.
            if (content.walletAvailable) {
                val launch = CallbackDispatcher(0, viewModel.wallet, WalletViewModel::class.java, "launch", "launch()V", 0, 9)
                LinkButtonContent({ launch() }, idle, EmptyContent.Instance, 1).invoke(composer, 0)
            }
            // A null error shows no error content; otherwise retry, which calls refresh, is paired
            // with the shared close.
            content.error?.let {
                val retry = CallbackDispatcher(0, viewModel, PaymentSheetState::class.java, "refresh", "refresh()V", 0, 1)
                SwitchingLambda(SheetError(it), retry, close, 0, 5).invoke(composer, 0)
            }
            // A collapsed list shows at most three methods: five saved methods show the first
            // three until expanded, and two show both either way.
            val shown = if (expanded) content.methods else content.methods.take(3)
            // rows is the section's content lambda and reads the same shown slice. The selected
            // index is the first shown method whose id, wrapped as PaymentMethod(id, false),
            // equals the selection. It is -1 when the selection is the wallet, a method past the
            // collapsed cut, or nothing.
            val rows = { rowsComposer: Any?, _: Any? ->
                val selected = shown.indexOfFirst { content.selection == PaymentMethod(it.id, false) }
                ComposableCallback(shown, selected, idle, null, Modifier as e0.o_2,
                    PaymentSheetParams { viewModel.select(PaymentMethod(shown[it].id, false), WalletPosition.SheetTopWallet) }, 0).invoke(rowsComposer, 0)
                if (content.methods.size > 3) {
                    // The toggle appears only when there are more than three methods, since with
                    // three or fewer there is nothing to expand or collapse.
                    val toggle = CallbackDispatcher(0, viewModel.expandable, ExpandableViewModel::class.java, "toggle", "toggle()V", 0, 15)
                    // The label follows the current state, so an expanded list offers "Show less".
                    PrefixContent(if (expanded) "Show less" else "Show more", null, true, 0L, false, { toggle() }, 0).invoke(rowsComposer, 0)
                }
                if (viewModel.config.customerId != null) PrefixContent("+ Add a bank", null, idle, 0L, true, { viewModel.addBank() }, 0).invoke(rowsComposer, 0)
                val manage = CallbackDispatcher(0, SheetHost(activity::manage), SheetHost::class.java, "run", "run()V", 0, 12)
                PrefixContent("Edit", 0x7f070180, idle && content.methods.isNotEmpty(), 0L, false, { manage() }, 0).invoke(rowsComposer, 0)
            }
            // The section is tagged SAVED_METHODS and takes rows as its content, so the toggle,
            // add and edit rows sit inside the section rather than beside it.
            ComposableCallback(CollectionBundle(0x7f1102f0), "SAVED_METHODS", Modifier as e0.o_2, idle, a0.h_2.b(-1, rows, composer), 0, 0)
                .invoke(composer, 0)
            // The bank state is collected separately from content, so a bank change also
            // recomposes E.
            val bank = viewModel.bank.state.collectAsState().value
            // The bank part appears when a bank is selected or there is a bank error; with
            // neither, nothing is shown.
            if (bank.selectedId != null || bank.error != null) {
                // The two callbacks call changeBank with true and with false respectively.
                SwitchingLambda(bank, { viewModel.changeBank(true) }, { viewModel.changeBank(false) }, 0, 24).invoke(composer, 0)
            }
            val pay = CallbackDispatcher(0, viewModel, SheetViewModel::class.java, "checkout", "checkout()V", 0, 0)
            // The fourth argument is true only when the selection is a saved PaymentMethod or the
            // wallet, and any other selection, null included, passes false. viewModel::onFinished
            // goes in as the finishing callback.
            PrimaryButtonContent(Modifier, pay::invoke, PrimaryButtonShape(6f, 0f, 48f), content.selection is PaymentMethod || content.selection == Selection.WALLET,
                PrimaryButtonColors.lightColors, Color.Black, "Pay", content.button, true, true, viewModel::onFinished).Render()
        }
    }

    /**
     * An image loaded from a URL: an "image" node naming its address; without one, the fallback painter's drawable
     * shows and the error content runs.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun R(url: String?, loader: i9.y_2?, contentDescription: String?, modifier: Modifier, scale: Any?, colorFilter: Any?, fallback: q0.c_2?,
          placeholder: Any?, debug: Boolean, errorContent: Any?, onState: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int) {
        // The node's text is the URL; with no URL it is "drawable:" plus the fallback's resource
        // id, so a null url and resource 12 give "drawable:12", or null when the fallback is
        // missing too.
        emit("image", "image", modifier, { text = url ?: fallback?.let { "drawable:${it.resourceId}" } })
        // errorContent runs only when url is null, invoked as a two-argument function; a null
        // errorContent does nothing.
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
    fun m(value: String?, singleLine: Boolean, state: q8.FieldState, onValueChange: ((Any?) -> Unit)?, composer: Composer, changed: Int) {
        // A null value shows as an empty string; edits go to onValueChange, and a null callback
        // drops them.
        BasicTextField(value.orEmpty(), { onValueChange?.invoke(it) }, Modifier.testTag("field"), singleLine = singleLine)
        // The error text appears only while the field state holds an error, under its own test
        // tag.
        state.error?.let { Text(it, Modifier.testTag("field_error")) }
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
        // fieldState is cast to a flow of InputState and collected, so each new input state
        // recomposes u.
        @Suppress("UNCHECKED_CAST")
        val state = (controller.fieldState as StateFlow<InputState>).collectAsState().value
        // The effect is keyed on state, so errorState hears each distinct input state once after
        // it is composed; a null errorState skips this step.
        if (errorState != null) LaunchedEffect(state) { errorState.onStateChanged(state) }
        // Without a focusRequester the field gets the plain Modifier. The trailing content is
        // wrapped in a no-argument lambda that composes it with this composer, and imeAction is
        // not read.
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
        // The text button is disabled, not hidden, while enabled is false; readOnly and singleLine
        // are not read.
        TextButton(onClick, enabled = enabled) { Text(text) }
        // The clear button exists only with hasIcon and shares the same enabled flag.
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
