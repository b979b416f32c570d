/*
 * Declares the same members as BaseState without extending it, and adds a setter for an errors map
 * and a FocusState accessor.
 */
package app.form;

import java.util.Map;
import strings.ResolvableString;
import kotlinx.coroutines.flow.StateFlow;

public interface OtpState {
    void setExpanded(final boolean value);

    ResolvableString getLabel();

    FieldValue getFieldValue();

    boolean isEnabled();

    StateFlow getFocusFlow();

    StateFlow getErrorFlow();

    void setErrors(final Map errors);

    FocusState getFocusState();
}
