package app.form;

import strings.ResolvableString;

/**
 * Has the same members as OtpState, without setErrors and getFocusState.
 */
public interface BaseState {
    void setExpanded(final boolean value);

    ResolvableString getLabel();

    FieldValue getFieldValue();

    boolean isEnabled();

    xa.c0_2 getFocusFlow();

    xa.c0_2 getErrorFlow();
}
