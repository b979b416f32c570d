/*
 * Declares reads for a field's label, value and enabled flag, state flows for focus and errors,
 * and a setter for expansion.
 */
package app.form;

import strings.ResolvableString;
import kotlinx.coroutines.flow.StateFlow;

public interface BaseState {
    void setExpanded(final boolean value);

    ResolvableString getLabel();

    FieldValue getFieldValue();

    boolean isEnabled();

    StateFlow getFocusFlow();

    StateFlow getErrorFlow();
}
