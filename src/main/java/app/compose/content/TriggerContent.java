/*
 * Holds a bank link trigger and, on invoke, passes it to one of two LinkUi composables. Kind 0
 * selects the trigger button and every other kind selects the trigger row.
 */
package app.compose.content;

import kotlin.Unit;

import dordevik.bank.BankLinkTrigger;

import kotlin.jvm.functions.Function2;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

public final class TriggerContent implements Function2 {
    public final int kind;
    public final BankLinkTrigger trigger;

    public TriggerContent(BankLinkTrigger trigger, int unused, int kind) {
        this.kind = kind;
        // Both branches store the trigger the same way; only invoke reads kind.
        switch (kind) {
            case 1:
                this.trigger = trigger;
                break;
            default:
                this.trigger = trigger;
                break;
        }
    }

    @Override
    public final Object invoke(Object composerObject, Object changedFlags) {
        BankLinkTrigger trigger = this.trigger;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ((Number) changedFlags).intValue();
                int flags = ChangeFlags.update(1);
                // Both branches build their flags from update(1), whatever changed value the
                // caller passes.
                LinkUi.triggerButton(trigger, (ComposeRecorder) composerObject, flags);
                break;
            }
            default:
                ((Number) changedFlags).intValue();
                LinkUi.triggerRow(trigger, (ComposeRecorder) composerObject, ChangeFlags.update(1));
                break;
        }
        return unit;
    }
}
