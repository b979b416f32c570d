package app.form;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Copies the element's current text into the editor, or an empty string when there is none.
 * Both kinds do the same work.
 */
public final class FieldTextSetter implements Function0 {
   public final int kind;
   public final ExtendedDetails owner;

   public FieldTextSetter(ExtendedDetails owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      // Any kind value other than 0 takes the default branch, so kinds outside 0 and 1 behave the
      // same too.
      switch (this.kind) {
         case 0: {
            ExtendedDetails owner = this.owner;
            TextEditor editor = owner.editor;
            // The cast throws ClassCastException if the provider returns a non-String object.
            String text = (String) owner.element.controller.textProvider.invoke();
            // A null text becomes an empty string, so setText never receives null from here.
            editor.setText(text == null ? "" : text);
            return Unit.INSTANCE;
         }
         default: {
            ExtendedDetails owner = this.owner;
            TextEditor editor = owner.editor;
            String text = (String) owner.element.controller.textProvider.invoke();
            editor.setText(text == null ? "" : text);
            return Unit.INSTANCE;
         }
      }
   }
}
