/*
 * Builds a new ExtendedDetails each time it is invoked. It uses the arguments captured at
 * construction plus the source read from owner at that moment. The same collection, callback and
 * provider references go into every instance it builds.
 */
package app.form;

import kotlin.jvm.functions.Function0;

import java.util.Map;
import java.util.Set;

public final class StateFactory implements Function0 {
    public final TextState textState;
    public final ItemCollection onSubmit;
    public final EditorProvider editorProvider;
    public final PairedInts owner;
    public final Map values;
    public final Set focusSet;
    public final ItemCollection onChange;
    public final Callbacks callbacks;
    public final ItemCollection onFocus;
    public final Object extras;
    public final boolean isReadOnly;

    public StateFactory(PairedInts owner, Map values, EditorProvider editorProvider, Set focusSet, Callbacks callbacks, ItemCollection onChange, ItemCollection onFocus, ItemCollection onSubmit, TextState textState, Map extras, boolean isReadOnly) {
        this.editorProvider = editorProvider;
        this.owner = owner;
        this.values = values;
        this.focusSet = focusSet;
        this.callbacks = callbacks;
        this.onChange = onChange;
        this.onFocus = onFocus;
        this.onSubmit = onSubmit;
        this.textState = textState;
        this.extras = extras;
        this.isReadOnly = isReadOnly;
    }

    @Override
    public final Object invoke() {
        // extras is stored as Object, but only the constructor sets it, and it does so from a Map,
        // so the cast back to Map cannot fail.
        return new ExtendedDetails(this.owner.source, this.values, this.editorProvider, this.focusSet, this.callbacks, this.onChange, this.onFocus, this.onSubmit, this.textState, (Map)this.extras, this.isReadOnly);
    }
}
