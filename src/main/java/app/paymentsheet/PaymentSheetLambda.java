/*
 * One class serves as three nested Compose content functions, chosen by variant. Any variant other
 * than 0 or 1 calls Z8.s_2.a with a variant 1 lambda. Variant 1 builds the sheet and passes
 * SheetLayout a variant 0 lambda. Variant 0 calls m.E with the object that activity.i() returns.
 * Every branch casts its first argument to S.q_2 and its second to Number, and calls K() instead
 * of drawing when the low two bits of flags equal 2 and x() returns true.
 */
package app.paymentsheet;

import com.stripe.android.paymentsheet.PaymentSheetActivity;
import app.form.PaymentHeader;
import app.form.UiAndParcelHelpers;
import app.ui.lambda.StateUpdater;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

public final class PaymentSheetLambda implements Function2 {

    /**
     * Picks the branch in invoke; nested lambdas are created with 1 and 0, so one class covers all
     * three levels.
     */
    public final int variant;
    /**
     * The object from activity.i() feeds both the content and the cancel callback.
     */
    public final PaymentSheetActivity activity;

    public PaymentSheetLambda(PaymentSheetActivity paramPaymentSheetActivity,
                       int variantIndex) {
        this.activity = paramPaymentSheetActivity;
        this.variant = variantIndex;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0 -> {
                S.q_2 composer1 = (S.q_2) composer;
                // Keeps the low two bits; for example, flags 6 (binary 110) gives 2, which with
                // x() true takes the K() path.
                int paramValue = (((Number) flags).intValue() & 3);
                if ((paramValue == 2 && composer1.x())) {
                    composer1.K();
                } else {
                    com.google.android.material.textfield.m.E(this.activity.i(), composer1, 0);
                }
                return Unit.INSTANCE;
            }
            case 1 -> {
                S.q_2 composer1 = (S.q_2) composer;
                int paramValue = (((Number) flags).intValue() & 3);
                if ((paramValue == 2) && composer1.x()) {
                    composer1.K();
                } else {
                    var checkoutState = com.google.crypto.tink.shaded.protobuf.h0_2.y(this.activity.i().viewState, composer1, 0);

                    // Each Q(key) … p(false) pair brackets one cached value. The value from G() is
                    // reused unless the check before it returns true or the value equals S.m.a; in
                    // that case a new one is built and handed to a0.
                    composer1.Q(2130492206);
                    boolean recomposeStillEnabled = composer1.f(checkoutState);

                    Object o = composer1.G();
                    Function1 applyAction;
                    if ((recomposeStillEnabled) || (o == S.m.a)) {
                        // The updater wraps checkoutState, so a new one is built whenever
                        // f(checkoutState) returns true.
                        applyAction = new StateUpdater((androidx.compose.runtime.MutableState) checkoutState, 5);
                        composer1.a0(applyAction);
                    } else {
                        applyAction = (Function1) o;
                    }
                    composer1.p(false);
                    d9.q_2 sheetState = UiAndParcelHelpers.rememberModalSheetState(applyAction, composer1, 0, 1);
                    composer1.Q(2130494923);
                    // Because |= always evaluates its right side, h runs for both activity and
                    // sheetState on every pass, and either one returning true rebuilds
                    // bodyContent.
                    boolean v = composer1.h(this.activity);
                    v |= composer1.h(sheetState);
                    o = composer1.G();
                    Function2 bodyContent;
                    if ((v) || (o == S.m.a)) {
                        bodyContent = new SheetStateEffect(this.activity, sheetState, (Continuation) null);
                        composer1.a0(bodyContent);
                    } else {
                        bodyContent = (Function2) o;
                    }
                    composer1.p(false);

                    S.d_2.f(composer1, bodyContent, Unit.INSTANCE);
                    var checkoutState1 = this.activity.i();
                    composer1.Q(2130509300);

                    boolean sheetOpen = composer1.h(checkoutState1);

                    Object checkoutOpen = composer1.G();

                    Object sheetVisibilityAction;
                    if ((sheetOpen) || (checkoutOpen == S.m.a)) {
                        // This is a bound reference to onUserCancel on the activity.i() object,
                        // built again only when h reports that the object changed. It takes no
                        // arguments, so it is later cast to Function0.
                        sheetVisibilityAction = new MethodReference(0, checkoutState1, SheetViewModel.class, "onUserCancel", "onUserCancel()V", 0, 1);
                        composer1.a0(sheetVisibilityAction);
                    } else {
                        sheetVisibilityAction = checkoutOpen;
                    }
                    KFunction action = (KFunction) sheetVisibilityAction;
                    composer1.p(false);
                    // The flags 0x6000 | 0x8 come to 0x6008, and the variant 0 lambda, wrapped by
                    // a0.h_2.b, becomes the sheet body.
                    PaymentHeader.SheetLayout(sheetState, null, 0.0F, (Function0) action, a0.h_2.b((-1359423110), new PaymentSheetLambda(this.activity, 0), composer1), composer1, (0x6000 | 0x8), 6);
                }
                return Unit.INSTANCE;
            }
            default -> {
                S.q_2 composer1 = (S.q_2) composer;
                int paramValue = (((Number) flags).intValue() & 3);
                if ((paramValue == 2) && composer1.x()) {
                    composer1.K();
                } else {
                    // Only the eighth argument is set, to the variant 1 lambda wrapped by
                    // a0.h_2.b; the seven before it are null.
                    Z8.s_2.a(null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            a0.h_2.b((-680090078), new PaymentSheetLambda(this.activity, 1), composer1),
                            composer1, (0xC00000),
                            0x7f);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
