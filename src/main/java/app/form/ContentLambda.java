package app.form;

import focus.FocusTarget;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import runtime.ChangedFlags;
import runtime.Composer;
import shape.ShapeStyle;
import text.TextStyle;
import ui.UiModifier;

/**
 * Holds every argument of one content call so it can be replayed later against whichever composer
 * invoke receives.
 */
public final class ContentLambda implements Function2 {
   public final boolean enabled;
   public final OtpField state;
   public final UiModifier modifier;
   public final ShapeStyle colors;
   public final TextStyle interactionSource;
   public final float minWidth;
   public final float minHeight;
   public final String label;
   public final OtpElementColors config;
   public final float padding;
   public final FocusTarget textStyle;
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultFlags;

   public ContentLambda(boolean enabled, OtpField state, UiModifier modifier, ShapeStyle colors, TextStyle interactionSource, float minWidth, float minHeight, String label, OtpElementColors config, float padding, FocusTarget textStyle, int changedFlags, int changedFlags2, int defaultFlags) {
      this.enabled = enabled;
      this.state = state;
      this.modifier = modifier;
      this.colors = colors;
      this.interactionSource = interactionSource;
      this.minWidth = minWidth;
      this.minHeight = minHeight;
      this.label = label;
      this.config = config;
      this.padding = padding;
      this.textStyle = textStyle;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer composerImpl = (Composer)composer;
      // Only the first flag word gets bit 0 set before the update; the second word is updated
      // unchanged.
      int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
      int updatedFlags2 = ChangedFlags.update(this.changedFlags2);
      // Arguments are passed in constructor order. defaultFlags goes through as stored, without
      // any update, and the Composer argument received by invoke is ignored.
      com.bumptech.glide.c_2.o(this.enabled, this.state, this.modifier, this.colors, this.interactionSource, this.minWidth, this.minHeight, this.label, this.config, this.padding, this.textStyle, composerImpl, updatedFlags, updatedFlags2, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
