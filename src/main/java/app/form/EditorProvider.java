/*
 * Gives access to a TextEditor, which StateFactory hands to ExtendedDetails.
 */
package app.form;

public interface EditorProvider {
    public abstract TextEditor getEditor();
}
