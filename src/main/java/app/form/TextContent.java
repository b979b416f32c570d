/*
 * Captures text, a color and the bold and italic flags, and replays
 * ContentRenderers.renderTextContent with them when invoked with a composer and an Integer.
 */
package app.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final String text;
    public final long color;
    public final boolean bold;
    public final boolean italic;
    public final int changedFlags;

    public TextContent(
            final String text,
            final long color,
            final boolean bold,
            final boolean italic,
            final int changedFlags) {
        this.text = text;
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object obj, final Object o) {
        final S.q_2 composer = (S.q_2) obj;
        ((Integer) o).intValue();
        // Forcing the lowest bit on means a stored changedFlags of 2 reaches S.d_2.W as 3.
        final int n = this.changedFlags | 0x1;
        final int updateChangedFlags = S.d_2.W(n);
        ContentRenderers.renderTextContent(this.text, this.color, this.bold, this.italic, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
