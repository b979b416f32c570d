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
import androidx.compose.ui.platform.testTag
import app.form.FieldState
import app.form.FormTextField
import app.form.InputState
import app.payment.ui.ScreenController
import app.payment.ui.ScreenEvent
import kotlinx.coroutines.flow.StateFlow
import theme.FieldColors
import validation.ErrorState
import widgets.FieldCallback
import widgets.FieldShape

/** The project's composables, parked by the shrinker under a library package name. */
object m {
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
}
