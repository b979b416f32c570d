/*
 * Compose builders for payment forms, each placing its parts top to bottom in a Column. The card
 * expiry field shows an optional label, then the field, then the message CardChecks.expiryRefused
 * gives for the current expiry. The general text field's decoration box shows a placeholder or
 * hint while the text is empty. The bank-account block is driven by the state's selected payment
 * method and reuses s for its error text. x builds a RectF from a packed offset and size, with its
 * right and bottom set to the offset plus the width and height.
 */
package com.google.android.material.textfield

import android.graphics.RectF
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.form.CardChecks
import geometry.Offsets
import payments.BankAccountSource
import payments.SavedPaymentSource
import geometry.Sizes
import sheet.SheetOption

/** The project's composables. */
object s_2 {
    /** A card's expiry field holding [expiry], under [label] if given, its error (CardChecks) under it; what is typed goes to [onChange]. */
    @JvmStatic
    fun p(modifier: Modifier, expiry: String, enabled: Boolean, onChange: (Any?) -> Unit, label: String?) = Column {
        // A null label emits nothing, so the field becomes the first child.
        label?.let { Text(it) }
        // The field shows the expiry passed in, so typing changes nothing on screen until the
        // caller feeds the new text back.
        BasicTextField(expiry, onChange, modifier, enabled)
        // The check runs on every composition against the shown expiry; a null answer leaves the
        // error line out.
        CardChecks.expiryRefused(expiry)?.let { Text(it.text, Modifier.testTag("expiry_error")) }
    }

    /** Rect(offset, size) */
    @JvmStatic
    fun x(offset: Long, size: Long) =
        RectF(Offsets.x(offset), Offsets.y(offset), Offsets.x(offset) + Sizes.width(size), Offsets.y(offset) + Sizes.height(size))

    /** The sheet's item for an option: its id. */
    @JvmStatic
    fun S(option: SheetOption): Any = option.id

    /** An error text under a form. */
    @JvmStatic
    fun s(text: String, composer: Composer, changed: Int) = androidx.compose.material.Text(text, Modifier.testTag("error_text"))

    /**
     * A text field holding [value]: [label] above it, [placeholder] (else [hint]) while it is empty, [supportingText] under
     * it; typing gives [onValueChange] the new value, unless [readOnly]. Style, transformation, keyboard, line limits,
     * icons, colours and padding are not drawn by the stand-in.
     */
    @JvmStatic
    fun i(value: S0.z_2, onValueChange: (Any?) -> Unit, modifier: Modifier, enabled: Boolean, textStyle: Any?,
          placeholder: Function2<Any?, Any?, Any?>?, label: Function2<Any?, Any?, Any?>?, supportingText: Function2<Any?, Any?, Any?>?,
          readOnly: Boolean, hint: String, visualTransformation: S0.J_2?, keyboardOptions: I.c0_2?, keyboardActions: I.b0_2?,
          singleLine: Boolean, maxLines: Int, minLines: Int, leadingIcon: Any?, trailingIcon: Any?, colors: N.r0_2?,
          contentPadding: PaddingValues, composer: Composer, changed: Int, changed1: Int, defaults: Int) = Column {
        // Each composable slot is called with the composer and 0 as its two arguments.
        label?.invoke(composer, 0)
        // Edits reach onValueChange as a new TextFieldValue built from the typed string alone, so
        // value's selection is not carried over. While value.text is empty, the placeholder is
        // drawn before the inner field, or Text(hint) when placeholder is null.
        BasicTextField(value.text, { onValueChange(TextFieldValue(it)) }, modifier, enabled, readOnly, singleLine = singleLine,
            decorationBox = { innerTextField ->
                if (value.text.isEmpty()) placeholder?.invoke(composer, 0) ?: Text(hint)
                innerTextField()
            })
        supportingText?.invoke(composer, 0)
    }

    /**
     * The bank-account part of the sheet: the selected bank account (its bank, last four and whether it is the default)
     * with its set-as-default and remove buttons, and the part's error.
     */
    @JvmStatic
    fun a(state: dordevik.bank.BankState, onSetDefault: () -> Unit, onRemove: () -> Unit, composer: Composer, changed: Int) = Column(Modifier.testTag("bank")) {
        (state.selectedPaymentMethod() as? BankAccountSource)?.let { bank ->
            Text(SavedPaymentSource(bank).getLabel() + if (bank.isDefault) " · Default" else "")
            // Set-as-default is offered only while the account is not the default; remove is
            // offered either way.
            if (!bank.isDefault) TextButton(onSetDefault, Modifier.testTag("bank_set_default")) { Text("Set as default") }
            TextButton(onRemove, Modifier.testTag("bank_remove")) { Text("Remove") }
        }
        // The error is read outside the let, so it shows even when no bank account is selected.
        state.error?.let { s(it, composer, 0) }
    }
}
