/*
 * Captures every argument of an icon row so the row can be called later as a two-argument
 * composable. Invoke forwards the icon, text, modifier, click callback and stored default flags,
 * with the flags built from the stored changed mask.
 */
package app.compose.content;

import com.bumptech.glide.FormWidgets;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import runtime.ChangeFlags;
import runtime.ComposeRecorder;

import ui.Modifier;

public final class ParamContent implements Function2 {
    public final int iconRes;
    public final String text;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ParamContent(int iconRes, String text, Modifier modifier, Function0 onClick, int changedFlags, int defaultFlags) {
        this.iconRes = iconRes;
        this.text = text;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        ((Number) changed).intValue();
        // Bit 0 is forced on: a stored mask of 4 gives update(5), and a mask of 5 stays update(5).
        int flags = ChangeFlags.update(this.changedFlags | 1);
        FormWidgets.iconRow(this.iconRes, this.text, this.modifier, this.onClick, (ComposeRecorder) composerObject, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
