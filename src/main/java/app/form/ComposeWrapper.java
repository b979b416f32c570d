/*
 * Captures the arguments of one of three rendering calls so they can be replayed later as a
 * Function2 of composer and flags. Each constructor fixes kind and spreads its arguments over
 * shared slots, so what a slot holds depends on kind. invoke casts each slot back to the type that
 * constructor stored. The flags argument given to invoke is not read.
 */
package app.form;

import components.SelectionModel;
import focus.FocusController;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import lists.ItemListState;
import runtime.ChangedFlags;
import runtime.Composer;
import screens.SelectableList;
import text.TextStyle;
import theme.FieldColors;
import ui.UiModifier;
import widgets.FieldCallback;
import widgets.FieldShape;

import java.util.List;

/**
 * Forwards the stored arguments to one of three composables, chosen by {@code kind}.
 */
public final class ComposeWrapper implements Function2 {
    /**
     * Set only by the constructors: 0 for the call taking an OtpField, 1 for the call taking
     * FieldColors and FieldShape, 2 for the SelectableList call.
     */
    public final int kind;
    public final UiModifier modifier;
    public final Object value;
    public final Object label;
    public final Object config;
    public final boolean enabled;
    public final int changed;
    /**
     * Holds a boolean: isReadOnly for kinds 0 and 1, the text argument for kind 2.
     */
    public final boolean text;
    public final Object hint;
    public final Object callback;
    public final Object content;

    public ComposeWrapper(UiModifier modifier, boolean enabled, boolean isReadOnly, String text, String hint, FieldColors colors, FieldShape shape, FieldCallback callback, Function0 content, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = isReadOnly;
        this.value = text;
        this.label = hint;
        this.config = colors;
        this.hint = shape;
        this.callback = callback;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The changed argument here goes to c_2.p as an ordinary positional argument; the flags slot
     * of that call gets ChangedFlags.update(1) in invoke instead. hint is stored in label and
     * shape in hint.
     */
    public ComposeWrapper(String text, boolean enabled, TextStyle colors, OtpField shape, int changed, FocusController callback, UiModifier modifier, boolean isReadOnly, OtpElementColors content, String hint, int flags) {
        this.kind = 0;
        this.value = text;
        this.enabled = enabled;
        this.config = colors;
        this.hint = shape;
        this.changed = changed;
        this.callback = callback;
        this.modifier = modifier;
        this.text = isReadOnly;
        this.content = content;
        this.label = hint;
    }

    public ComposeWrapper(List list, SelectionModel selection, boolean enabled, boolean text, Function0 action, Function1 primaryCallback, Function1 secondaryCallback, UiModifier modifier, ItemListState listState, int changed) {
        this.kind = 2;
        this.value = list;
        this.label = selection;
        this.enabled = enabled;
        this.text = text;
        this.config = action;
        this.hint = primaryCallback;
        this.callback = secondaryCallback;
        this.modifier = modifier;
        this.content = listState;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        // Kinds 0 and 1 both cast value and label to String, so those slots must hold strings or
        // null.
        if (kind == 0) {
            Composer composerImpl = (Composer)composer;
            com.bumptech.glide.c_2.p((String)this.value, this.enabled, (TextStyle)this.config, (OtpField)this.hint, this.changed, (FocusController)this.callback, this.modifier, this.text, (OtpElementColors)this.content, (String)this.label, composerImpl, ChangedFlags.update(1));
        } else if (kind == 1) {
            Composer composerImpl = (Composer)composer;
            // The stored changed value gets its lowest bit set before ChangedFlags.update, so
            // changed 4 becomes 5 while 5 stays 5.
            com.google.android.material.textfield.m.a(this.modifier, this.enabled, this.text, (String)this.value, (String)this.label, (FieldColors)this.config, (FieldShape)this.hint, (FieldCallback)this.callback, (Function0)this.content, composerImpl, ChangedFlags.update(this.changed | 1));
        } else {
            Composer composerImpl = (Composer)composer;
            SelectableList.render((List)this.value, (SelectionModel)this.label, this.enabled, this.text, (Function0)this.config, (Function1)this.hint, (Function1)this.callback, this.modifier, (ItemListState)this.content, composerImpl, ChangedFlags.update(this.changed | 1));
        }

        // Unit.INSTANCE satisfies the Function2 return type.
        return Unit.INSTANCE;
    }

}
