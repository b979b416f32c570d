package app.form;

/** A field-state contract that FieldState extends. */
public interface Controller {
}
