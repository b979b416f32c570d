package app.form;

import java.util.Map;
import strings.ResolvableString;

/**
 * Form field state with label, value, focus and error flows, and setErrors takes a raw Map.
 */
public interface OtpState {
    void setExpanded(final boolean value);

    ResolvableString getLabel();

    FieldValue getFieldValue();

    boolean isEnabled();

    xa.c0_2 getFocusFlow();

    xa.c0_2 getErrorFlow();

    void setErrors(final Map errors);

    FocusState getFocusState();
}
