/*
 * Holds every argument of one c_2.o call and replays it whenever invoked with a composer. The
 * changed argument given to invoke is ignored, so only the stored flag values reach the call.
 */
package app.form;

import focus.FocusTarget;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import runtime.ChangedFlags;
import runtime.Composer;
import shape.ShapeStyle;
import text.TextStyle;
import ui.UiModifier;

public final class ContentLambda implements Function2 {
   public final boolean enabled;
   public final OtpField state;
   public final UiModifier modifier;
   public final ShapeStyle shape;
   public final TextStyle textStyle;
   public final float boxWidth;
   public final float boxHeight;
   public final String placeholder;
   public final OtpElementColors colors;
   public final float spacing;
   public final FocusTarget focusRequester;
   /**
    * Gets its lowest bit set before ChangedFlags.update in invoke. changedFlags2 goes through
    * update unchanged, and defaultFlags is passed exactly as stored.
    */
   public final int changedFlags;
   public final int changedFlags2;
   public final int defaultFlags;

   public ContentLambda(boolean enabled, OtpField state, UiModifier modifier, ShapeStyle shape, TextStyle textStyle, float boxWidth, float boxHeight, String placeholder, OtpElementColors colors, float spacing, FocusTarget focusRequester, int changedFlags, int changedFlags2, int defaultFlags) {
      this.enabled = enabled;
      this.state = state;
      this.modifier = modifier;
      this.shape = shape;
      this.textStyle = textStyle;
      this.boxWidth = boxWidth;
      this.boxHeight = boxHeight;
      this.placeholder = placeholder;
      this.colors = colors;
      this.spacing = spacing;
      this.focusRequester = focusRequester;
      this.changedFlags = changedFlags;
      this.changedFlags2 = changedFlags2;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer composerImpl = (Composer)composer;
      // OR-ing 1 turns an even value such as 8 into 9 before update, while an odd value stays the
      // same.
      int updatedFlags = ChangedFlags.update(this.changedFlags | 1);
      int updatedFlags2 = ChangedFlags.update(this.changedFlags2);
      // The argument order must follow c_2.o's parameters exactly, since same-typed floats and
      // flag ints could be swapped without a compile error.
      com.bumptech.glide.c_2.o(this.enabled, this.state, this.modifier, this.shape, this.textStyle, this.boxWidth, this.boxHeight, this.placeholder, this.colors, this.spacing, this.focusRequester, composerImpl, updatedFlags, updatedFlags2, this.defaultFlags);
      return Unit.INSTANCE;
   }
}
