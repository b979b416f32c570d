/*
 * Takes editor events and replacement text, and exposes a ParsingHelper.
 */
package app.form;

import events.EditorEvent;
import payment.parsing.ParsingHelper;

public interface TextEditor {
    public abstract void handleEvent(EditorEvent event);

    public abstract void setText(String text);

    public abstract ParsingHelper getParsingHelper();
}
