/*
 * Combines Controller, ValueController and ErrorController with a form field's observable state:
 * value, raw value, field state, focus, label, trailing icon, visible error and loading, each as a
 * StateFlow. It also takes callbacks for item selection and focus change.
 */
package app.form;

import autofill.AutofillType;
import description.ContentDescription;
import kotlinx.coroutines.flow.StateFlow;
import layout.LayoutDirection;

public interface FieldState extends Controller, ValueController, ErrorController {
    StateFlow getFieldValue();

    StateFlow getRawFieldValue();

    StateFlow getFieldState();

    int getCapitalization();

    StateFlow getFocusState();

    ContentDescription getContentDescription();

    StateFlow getLabel();

    LayoutDirection getLayoutDirection();

    StateFlow getTrailingIcon();

    void selectItem(MenuItem item);

    AutofillType getAutofillType();

    void onFocusChange(boolean focused);

    String getDebugLabel();

    int getKeyboardType();

    StateFlow getVisibleError();

    InputState determineState(String value);

    StateFlow getLoading();

    boolean isOptional();
}
