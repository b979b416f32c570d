package app.form;

import autofill.AutofillType;
import description.ContentDescription;
import flow.ValueFlow;
import layout.LayoutDirection;

/**
 * Combines the controller interfaces with observable flows for value, raw value, state, focus,
 * label, trailing icon, visible error and loading.
 */
public interface FieldState extends Controller, ValueController, ErrorController {
    ValueFlow getFieldValue();

    ValueFlow getRawFieldValue();

    ValueFlow getFieldState();

    int getCapitalization();

    ValueFlow getFocusState();

    ContentDescription getContentDescription();

    ValueFlow getLabel();

    LayoutDirection getLayoutDirection();

    ValueFlow getTrailingIcon();

    void selectItem(MenuItem item);

    AutofillType getAutofillType();

    void onFocusChange(boolean focused);

    String getDebugLabel();

    int getKeyboardType();

    ValueFlow getVisibleError();

    InputState determineState(String value);

    ValueFlow getLoading();

    boolean isOptional();
}
