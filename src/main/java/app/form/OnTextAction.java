package app.form;

import java.util.Set;

/**
 * Callback that receives an OtpState field's enabled flag, modifier, errors, value, composer and
 * changed flags.
 */
public interface OnTextAction {
    void onAction(
            boolean enabled,
            OtpState state,
            e0.o_2 modifier,
            Set errors,
            FieldValue value,
            S.q_2 composer, int changed
    );
}
