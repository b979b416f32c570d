/*
 * Composes one box of a one-time-code row when invoked with a composer and change flags. It
 * obtains a StateValue for this box's entry in the controller's digitValues, then builds the box's
 * modifier from a listener made from focusedIndex, enabled and index, an OtpKeyHandler, a per-box
 * tag and a semantics block. Each of these is cached in the composer under its own group key and
 * rebuilt only when what it captures changes. The first box also takes the focus requester and SMS
 * autofill routed to the controller. The current digit and every constructor field then go to the
 * drawing call.
 */
package app.form;

import autofill.AutofillType;
import kotlin.collections.CollectionsKt;
import components.IndexedLambda;
import components.MethodReference;
import kotlinx.coroutines.flow.StateFlow;
import focus.FocusController;
import focus.FocusTarget;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import dordevik.ui.WebViewLambda;
import kotlin.Unit;
import kotlin.reflect.KFunction;
import runtime.Composer;
import runtime.ComposerConstants;
import runtime.EmptySentinel;
import runtime.StateValue;
import runtime.ValueHolder;
import semantics.Semantics;
import text.TextStyle;
import ui.EmptyModifier;
import ui.UiModifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and set once by the constructor, so any changed argument needs a new
 * instance.
 */
public final class OtpDigitBox implements Function2 {
    public final boolean enabled;
    public final int index;
    public final FocusController focusManager;
    public final String placeholder;
    public final boolean selected;
    public final OtpField state;
    public final FocusTarget focusRequester;
    public final TextStyle textStyle;
    public final OtpElementColors colors;
    public final ValueHolder focusedIndex;

    /**
     * Parameters come in a different order from the fields: focusManager precedes focusRequester,
     * and selected sits between textStyle and colors, so positional calls must follow this list.
     */
    public OtpDigitBox(OtpField state, int index, boolean enabled, FocusController focusManager, FocusTarget focusRequester, TextStyle textStyle, boolean selected, OtpElementColors colors, String placeholder, ValueHolder focusedIndex) {
        this.state = state;
        this.index = index;
        this.enabled = enabled;
        this.focusManager = focusManager;
        this.focusRequester = focusRequester;
        this.textStyle = textStyle;
        this.selected = selected;
        this.colors = colors;
        this.placeholder = placeholder;
        this.focusedIndex = focusedIndex;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // composer and flags arrive as Object through Function2; anything but a Composer and a
        // Number throws ClassCastException at these casts.
        Composer composeComposer = (Composer)composer;
        // When the low two bits of flags equal 2 and x() is true, only K() runs and none of the
        // modifiers below are rebuilt.
        if ((((Number)flags).intValue() & 3) == 2 && composeComposer.x()) {
            composeComposer.K();
        } else {
            OtpField state = this.state;
            // The controller's list is read here as a raw ArrayList, so its elements come back
            // untyped, hence the StateFlow cast when this box's entry is read.
            ArrayList digitValues = state.controller.digitValues;
            int index = this.index;
            // index must be below digitValues.size(), or ArrayList.get throws
            // IndexOutOfBoundsException.
            StateValue digit = com.google.crypto.tink.shaded.protobuf.h0_2.y((StateFlow)digitValues.get(index), composeComposer, 0);
            UiModifier modifier = androidx.compose.foundation.layout.c_2.e(EmptyModifier.INSTANCE, 56);
            // Each Q(key) below is closed by a matching p(false). Removing either half of a pair
            // unbalances the groups.
            composeComposer.Q(448330171);
            boolean indexChanged = composeComposer.d(index);
            boolean enabled = this.enabled;
            // Bitwise | calls both d(index) and g(enabled) on every pass; with || the second call
            // would be skipped whenever the first returned true.
            boolean flag = indexChanged | composeComposer.g(enabled);
            Object focusListener = composeComposer.G();
            EmptySentinel empty = ComposerConstants.EMPTY;
            // The focus listener stored from an earlier pass is reused unless index or enabled
            // changed or G() yields the EMPTY sentinel.
            if (flag || focusListener == empty) {
                focusListener = new WebViewLambda(this.focusedIndex, enabled, index, 1);
                composeComposer.a0(focusListener);
            }
            Function1 onFocusChanged = (Function1)focusListener;
            composeComposer.p(false);
            UiModifier modifier2 = androidx.compose.ui.focus.a_2.c(modifier, onFocusChanged);
            composeComposer.Q(448341356);
            // The key handler captures index, digit, focusManager and state, so a change in any of them
            // builds a new handler.
            boolean flag2 = composeComposer.d(index) | composeComposer.f(digit);
            FocusController focusManager = this.focusManager;
            // All four checks run on every pass because | does not short-circuit.
            flag = flag2 | composeComposer.h(focusManager) | composeComposer.h(state);
            Object keyListener = composeComposer.G();
            if (flag || keyListener == empty) {
                // The handler keeps the StateValue itself and reads its value when a key arrives,
                // so it sees the digit current at that moment rather than the one from this pass.
                keyListener = new OtpKeyHandler(index, focusManager, state, digit);
                composeComposer.a0(keyListener);
            }
            Function1 onKeyEvent = (Function1)keyListener;
            composeComposer.p(false);
            // Each box gets its own tag: index 0 gives "OTP-0" and index 5 gives "OTP-5".
            UiModifier modifier3 = androidx.compose.ui.platform.a_2.a(androidx.compose.ui.input.key.a_2.b(modifier2, onKeyEvent), "OTP-" + index);
            composeComposer.Q(448364464);
            Object semanticsBlock = composeComposer.G();
            // Built once and never rebuilt, because it captures nothing that can change.
            if (semanticsBlock == empty) {
                semanticsBlock = new IndexedLambda(29);
                composeComposer.a0(semanticsBlock);
            }
            Function1 properties = (Function1)semanticsBlock;
            composeComposer.p(false);
            UiModifier modifier4 = Semantics.apply(modifier3, false, properties);
            // This group is closed at the p(false) after the if, so it opens and closes whether or
            // not index is 0.
            composeComposer.Q(448366354);
            // Only the first box requests focus and accepts SMS code autofill.
            if (index == 0) {
                UiModifier focusedModifier = androidx.compose.ui.focus.a_2.b(modifier4, this.focusRequester);
                List autofillTypes = CollectionsKt.listOf(AutofillType.SmsOtpCode);
                composeComposer.Q(448374772);
                OtpController controller = state.controller;
                // The autofill handler is a method reference to controller.onAutofillDigit. It is
                // rebuilt only when the controller instance changes.
                boolean flag3 = composeComposer.h(controller);
                Object autofillHandler = composeComposer.G();
                if (flag3 || autofillHandler == empty) {
                    // Autofilled text goes to onAutofillDigit, which writes from box 0, so a
                    // six-digit code fills all six boxes though only box 0 accepts autofill. The
                    // name and descriptor strings must follow that method's name and JVM signature
                    // if it is renamed or its parameters change.
                    MethodReference reference = new MethodReference(1, controller, OtpController.class, "onAutofillDigit", "onAutofillDigit(Ljava/lang/String;)V", 0, 5);
                    composeComposer.a0(reference);
                    autofillHandler = reference;
                }
                KFunction onAutofill = (KFunction)autofillHandler;
                composeComposer.p(false);
                // Only box 0 replaces modifier4. Other boxes keep the semantics modifier without
                // the focus target or autofill.
                modifier4 = com.google.crypto.tink.shaded.protobuf.e_2.n(focusedModifier, autofillTypes, (Function1)onAutofill, composeComposer, 48);
            }
            composeComposer.p(false);
            // The digit is read here, after all modifiers are built, and passed with this.index to
            // render the box.
            String value = (String)digit.getValue();
            com.bumptech.glide.c_2.p(value, this.enabled, this.textStyle, this.state, this.index, this.focusManager, modifier4, this.selected, this.colors, this.placeholder, composeComposer, 0);
        }
        // Both paths return Unit, the result Function2 callers get from this lambda.
        return Unit.INSTANCE;
    }

}
