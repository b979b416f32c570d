/*
 * Describes a dropdown field's behaviour: a flow of updates, a value StateFlow, label and layout
 * settings, conversion between shown and raw values, input filtering, and the InputState computed
 * for a given string.
 */
package app.form;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import input.InputTransformation;
import layout.LayoutDirection;
import strings.DisplayText;

public interface DropdownState {
    Flow getStateUpdates();

    String filterInput(String input);

    InputTransformation getInputTransformation();

    String getDebugLabel();

    int getCapitalization();

    StateFlow getValueFlow();

    DisplayText getLabel();

    LayoutDirection getLayoutDirection();

    boolean isLabelShown();

    String toRawValue(String value);

    boolean isOptional();

    int getKeyboardType();

    String fromRawValue(String rawValue);

    InputState determineState(String value);

    boolean isSecure();
}
