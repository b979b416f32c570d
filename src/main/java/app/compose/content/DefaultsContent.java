/*
 * Wraps one payload and a size mask so that a composable can be run later through the two-argument
 * function shape. The kind selects both the target composable and the type the payload is cast to.
 * Every branch derives its flags from the stored size with bit 0 set, rather than from invoke's
 * second argument.
 */
package app.compose.content;

import app.form.FormLayouts;
import app.form.PaymentDetails;

import com.google.android.material.textfield.FieldWidgets;

import kotlin.Unit;

import data.CollectionBundle;

import effects.LaunchEffects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import inputs.InputState;

import layout.ButtonScope;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

import ui.Modifier;

public final class DefaultsContent implements Function2 {
    public final int kind;
    public final Object payload;
    public final int size;

    public DefaultsContent(int size, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        Object payload = this.payload;
        int size = this.size;
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        ComposeRecorder composer = (ComposeRecorder) composerObject;
        switch (kind) {
            case 0: {
                // The OR sets bit 0 and leaves the other bits as they are: a size of 6 gives
                // update(7), and 7 stays update(7).
                int flags = ChangeFlags.update(size | 1);
                LinkUi.scopedContent((ButtonScope) payload, composer, flags);
                break;
            }
            case 1: {
                int flags = ChangeFlags.update(size | 1);
                PaymentDetails.collectionSummary((CollectionBundle) payload, composer, flags);
                break;
            }
            case 2: {
                int flags = ChangeFlags.update(size | 1);
                LaunchEffects.launch((Function1) payload, composer, flags);
                break;
            }
            case 3: {
                int flags = ChangeFlags.update(size | 1);
                FormLayouts.spacer((Modifier) payload, composer, flags);
                break;
            }
            // Any kind other than 0 to 3 ends up here, so the payload must be an InputState or the
            // cast throws ClassCastException.
            default: {
                int flags = ChangeFlags.update(size | 1);
                FieldWidgets.inputRow((InputState) payload, composer, flags);
                break;
            }
        }
        return unit;
    }

    /**
     * This constructor always uses kind 0, so the payload is a ButtonScope by construction and the
     * scoped-content branch's cast holds.
     */
    public DefaultsContent(ButtonScope buttonScope, int size) {
        this.kind = 0;
        this.payload = buttonScope;
        this.size = size;
    }
}
