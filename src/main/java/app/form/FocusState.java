/*
 * Settable focus flag paired with a state flow for observing it.
 */
package app.form;

import kotlinx.coroutines.flow.StateFlow;

public interface FocusState {
    void setFocused(boolean focused);

    StateFlow getFocusedFlow();
}
