/*
 * Wraps one of three rendering calls as a Function2 of composer and changed flags, chosen by kind.
 * Kind 0 draws content as text, kind 1 renders a RenderableField through FieldRenderer, and any
 * other kind wraps content in WrappedContent and passes it with hidden to a_2.d. Every branch
 * first checks the low two bits of changed and may call K() instead of drawing.
 */
package app.form;

import composables.ComposableContent;
import composables.ContentFactory;
import kotlin.jvm.functions.Function2;
import lambdas.WrappedContent;
import kotlin.Unit;
import material.Text;
import runtime.Composer;
import style.TextAlignment;
import ui.EmptyModifier;
import ui.UiModifier;

public final class ContentFunction implements Function2 {
    public final int kind;
    public final boolean hidden;
    public final Object content;

    /**
     * Callers must match content to kind: a String for 0, a RenderableField for 1, a
     * ComposableContent otherwise, or the casts in invoke throw ClassCastException.
     */
    public ContentFunction(int kind, Object content, boolean hidden) {
        this.kind = kind;
        this.hidden = hidden;
        this.content = content;
    }

    public ContentFunction(RenderableField field, boolean hidden) {
        this.kind = 1;
        this.content = field;
        this.hidden = hidden;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                Composer composerImpl = (Composer)composer;
                // K() replaces drawing only when changed & 3 equals 2 and x() returns true. For
                // example, changed 6 gives 6 & 3 = 2, while changed 7 gives 3 and always draws.
                if ((((Number)changed).intValue() & 3) == 2 && composerImpl.x()) {
                    composerImpl.K();
                } else {
                    UiModifier fillWidth = androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0F);
                    ComposableContent body = ContentFactory.remember(409471539, new WrappedContent((ComposableContent)this.content, 7), composerImpl);
                    androidx.compose.animation.a_2.d(this.hidden, fillWidth, null, null, null, body, composerImpl, 196656, 28);
                }
            } else {
                Composer composerImpl = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2 && composerImpl.x()) {
                    composerImpl.K();
                } else {
                    FieldRenderer.render((RenderableField)this.content, this.hidden, 6, null, null, 0, 0, null, false, false, composerImpl, 384, 1016);
                }
            }
        } else {
            Composer composerImpl = (Composer)composer;
            if ((((Number)changed).intValue() & 3) == 2 && composerImpl.x()) {
                composerImpl.K();
            } else {
                // When hidden is true an empty string is drawn and content is never cast, so any
                // content type passes in that case.
                Text.b((String)(this.hidden ? "" : this.content), androidx.compose.foundation.layout.c_2.d(EmptyModifier.INSTANCE, 1.0F), 0L, 0L, null, null, 0L, null, new TextAlignment(3), 0L, 0, false, 0, 0, null, null, composerImpl, 48, 0, 130556);
            }
        }

        return Unit.INSTANCE;
    }
}
