package app.form;

/** A field-state type that FieldState names. */
public interface InputState {
}
