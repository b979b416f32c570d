/*
 * Focus state that also accepts text and exposes state flows for text and input.
 */
package app.form;

import kotlinx.coroutines.flow.StateFlow;

public interface EditableState extends FocusState {
    void setText(String text);

    StateFlow getTextFlow();

    StateFlow getInputFlow();
}
