/*
 * Renders a form's elements by dispatching on their runtime type to the text-field, dropdown and
 * row renderers, and wraps texts, button labels and a close icon in plain Material components.
 * Each element renderer gets the form's hidden identifiers and its last text field, so hiding and
 * the keyboard's done action are settled per element. Focus is handled once per form: a remembered
 * FocusRequester is attached to the first visible text field and asked for focus after
 * composition.
 */
package app.form

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import strings.ResolvableString
import validation.ErrorState

/** The renderers of a form's content and of its texts, buttons and icons. */
object ContentRenderers {
    /**
     * A form: its elements in order (text fields, dropdowns, rows of fields) but those it hides. When [focused], its
     * first text field takes the focus as the form appears.
     */
    @JvmStatic
    fun renderFormContent(form: FormField, enabled: Boolean, modifier: Modifier?, focused: Boolean, composer: Composer, changed: Int,
                          defaults: Int) {
        // remember keeps one requester across recompositions, so the modifier and the effect
        // always refer to the same object.
        val requester = remember { FocusRequester() }
        // Only a visible field is chosen, because a hidden one is never composed, and requestFocus
        // on a requester attached to nothing throws IllegalStateException.
        val first = form.elements.firstOrNull { it is OtpState && it.fieldValue !in form.hiddenIdentifiers }
        Column(modifier ?: Modifier) {
            for (element in form.elements) {
                // Only the first text field gets the focus modifier; dropdowns and rows get a bare
                // Modifier, and elements of any other type draw nothing.
                when (element) {
                    is OtpState -> UiAndParcelHelpers.renderFormField(enabled, element,
                        (if (element === first) Modifier.focusRequester(requester) else Modifier) as e0.o_2,
                        form.hiddenIdentifiers, form.lastTextFieldIdentifier, composer, 0, 0)
                    is OptionState -> options.OptionsRenderers.renderOptions(enabled, element, form.hiddenIdentifiers,
                        form.lastTextFieldIdentifier, Modifier as e0.o_2, composer, 0, 0)
                    is StateHolder -> com.bumptech.glide.d_2.a(enabled, element, form.hiddenIdentifiers, form.lastTextFieldIdentifier,
                        Modifier as e0.o_2, composer, 0, 0)
                }
            }
        }
        // LaunchedEffect runs after this composition has attached the requester to the field, and
        // it runs again only when the requester changes. If focused turns false, the effect leaves
        // the composition.
        if (focused && first != null) LaunchedEffect(requester) { requester.requestFocus() }
    }

    /** A text; its colour and weight are not drawn. */
    @JvmStatic
    fun renderTextContent(text: String, color: Long, bold: Boolean, italic: Boolean, composer: Composer, changed: Int) = Text(text)

    /** A button's label, tagged, dimmed while the button is disabled; its colour and outline are not drawn. */
    @JvmStatic
    fun renderButtonContent(label: ResolvableString, enabled: Boolean, tag: String, color: Long, outlined: Boolean, focused: Boolean,
                            composer: Composer, changed: Int) = Text(resolve(label), Modifier.testTag(tag).alpha(if (enabled) 1f else 0.5f))

    /** A close button: its icon says [contentDescription]; a click runs [onClick] while enabled. */
    @JvmStatic
    fun renderIconContent(contentDescription: String, enabled: Boolean, tint: Long, modifier: Modifier?, onClick: () -> Unit,
                          composer: Composer, changed: Int) =
        TextButton(onClick, modifier ?: Modifier, enabled) { Icon(Icons.Filled.Close, contentDescription) }
}

/** Shows a field on its own. */
object FieldRenderer {
    /**
     * [field]'s text field (as textfield.m.u shows it), [errorState] told its input states. The keyboard settings (the
     * action, the focus directions, auto-correction, a secure keyboard) have no effect: the stand-in has no keyboard.
     */
    @JvmStatic
    fun render(field: RenderableField, enabled: Boolean, imeAction: Int, modifier: Modifier?, errorState: ErrorState?, nextFocus: Int,
               previousFocus: Int, focusRequester: j0.p_2?, autoCorrect: Boolean, secure: Boolean, composer: Composer, changed: Int,
               defaults: Int) {
        // The caller's modifier, or a bare Modifier when it is null, wraps the field in a Column.
        Column(modifier ?: Modifier) {
            com.google.android.material.textfield.m.u(enabled, field, errorState, imeAction, focusRequester, null, composer, 0, 0)
        }
    }
}
