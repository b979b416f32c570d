package app.form;

/**
 * A FocusState that also holds editable text and exposes its text and input flows.
 */
public interface EditableState extends FocusState {
    void setText(String text);

    xa.c0_2 getTextFlow();

    xa.c0_2 getInputFlow();
}
