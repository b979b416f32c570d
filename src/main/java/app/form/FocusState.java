package app.form;

/**
 * Holds focus as a setter plus a flow that observes it.
 */
public interface FocusState {
    void setFocused(boolean focused);

    xa.c0_2 getFocusedFlow();
}
