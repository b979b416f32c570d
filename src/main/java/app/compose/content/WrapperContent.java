/*
 * Pairs one boolean with one payload so that one of seven widget composables can be called later
 * as a two-argument composable. The kind picks the widget and the type the payload is cast to. The
 * flags come from a fixed value per kind rather than from invoke's second argument.
 */
package app.compose.content;

import app.form.FormElement;
import app.form.PaneContent;

import app.paymentsheet.SheetItem;

import com.bumptech.glide.FormWidgets;
import com.google.android.material.textfield.FieldWidgets;
import com.google.crypto.tink.shaded.protobuf.SectionWidgets;
import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;

import kotlin.Unit;

import fields.FieldState;

import kotlin.jvm.functions.Function2;

import options.OptionModel;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

import ui.Modifier;

public final class WrapperContent implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Object payload;

    public WrapperContent(Object payload, boolean enabled, int unused, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        ComposeRecorder composer = (ComposeRecorder) composerObject;
        switch (this.kind) {
            // The payload type must follow kind: 0 a Modifier, 1 a FormElement, 2 a Function2, 3 a
            // manifest Pane, 4 a FieldState, 5 a SheetItem, and any other value an OptionModel. A
            // mismatch throws ClassCastException.
            case 0: {
                int flags = ChangeFlags.update(1);
                FormWidgets.checkIndicator(this.enabled, (Modifier) this.payload, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ChangeFlags.update(1);
                FormWidgets.elementRow((FormElement) this.payload, this.enabled, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ChangeFlags.update(1);
                SectionWidgets.section(this.enabled, (Function2) this.payload, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kind 3 passes 55 and kind 4 passes 7 to update; every other kind passes 1.
                int flags = ChangeFlags.update(55);
                PaneContent.paneHeader((FinancialConnectionsSessionManifest.Pane) this.payload, this.enabled, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = ChangeFlags.update(7);
                FieldWidgets.fieldRow(this.enabled, (FieldState) this.payload, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = ChangeFlags.update(1);
                SectionWidgets.itemRow((SheetItem) this.payload, this.enabled, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 6, and any value outside 0 to 5, reaches the option row.
            default: {
                int flags = ChangeFlags.update(1);
                FieldWidgets.optionRow(this.enabled, (OptionModel) this.payload, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the same three fields as the first constructor; only the parameter order differs,
     * with the boolean first here.
     */
    public WrapperContent(boolean enabled, Object payload, int unused, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.payload = payload;
    }
}
