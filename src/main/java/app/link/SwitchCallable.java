/*
 * A deferred zero-argument action whose behaviour is picked by kind. Up to five untyped arguments
 * are cast, when invoke() runs, to the types that branch needs. Kind 0 returns a z7.l, either from
 * owner.Q or built from saved details. Kind 1 returns owner.Q's result directly. Kind 2 handles
 * leaving a sheet by launching a coroutine or popping navigation. Kind 3 selects a lone account or
 * hands a chooser to a callback. Kind 4 feeds four state flows' current values to a four-argument
 * function. Any other kind posts an event and then calls a handler. The casts are unchecked, so
 * each kind needs its argument slots filled with matching types, and a mismatch throws
 * ClassCastException from invoke.
 */
package app.link;

import H7.DispatchState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import R6.K_2;
import R6.EnteredMethod;
import R6.SavedDetails;
import R6.WalletMethod;

import kotlin.Unit;

import androidx.navigation.NavController;

import app.paymentsheet.ConfirmationTracker;

import app.compose.content.SheetLeftTask;

import dordevik.bank.N_2;
import dordevik.bank.S_2;

import payment.model.L1_2;
import payment.model.V2_2;
import payment.model.h2_2;
import payment.model.PaymentMethodType;
import payment.model.s4_2;
import payment.model.s_2;
import payment.model.w2_2;

import app.state.I_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.StateFlow;

import z7.PostedEvent;
import z7.Dispatcher;
import z7.Y_2;

public final class SwitchCallable implements Function0 {
    // selects which of the deferred actions invoke() runs
    public final int kind;

    public final Object arg5;

    public final Object arg4;

    public final Object arg2;

    public final Object arg1;

    public final Object arg3;

    /**
     * Arguments are stored as given, and their meaning depends on kind; for kind 4, arg1 is the
     * Function4 and arg2 to arg5 are the StateFlows.
     */
    public SwitchCallable(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int kind) {
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    D5.j_2 owner = (D5.j_2) arg1;
                    WalletMethod selection = (WalletMethod) arg2;
                    // EnteredMethod selections go to owner.Q with their params, and arg3 and arg5
                    // are passed alongside the arg4 text.
                    boolean isNew = selection instanceof EnteredMethod;
                    String text = (String) arg4;
                    z7.l result;
                    if (isNew) {
                        result = owner.Q(((EnteredMethod) selection).params, (Y6.j_2) arg3, text, (String) arg5);
                    } else {
                        // A selection that is neither EnteredMethod nor SavedDetails throws NoWhenBranchMatchedException.
                        if (!(selection instanceof SavedDetails)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // This branch builds the request from the saved selection and owner
                        // config; arg3 and arg5 are not read here.
                        SavedDetails saved = (SavedDetails) selection;
                        K_2 config = (K_2) owner.j;
                        s4_2 client = config.j;
                        t7.ConsumerDetails details = saved.details;
                        String identifier = details.id;
                        String linkedId = saved.session.secret;
                        String detailText = details.email;
                        v7.d_2 wrappedText = new v7.d_2(detailText);
                        // The details email is used twice in the billing entry, once as plain text
                        // and once wrapped in v7.d_2.
                        h2_2 billing = new h2_2(null, detailText, wrappedText, 3455);
                        PaymentMethodType methodType = PaymentMethodType.Card;
                        // The request is built as the Card type from the saved details id and the
                        // saved session secret.
                        w2_2 params = new w2_2(identifier, null, false, linkedId, methodType, null, null, billing, null, null, null,
                                null, null, null, null, null, null, null, 819200);
                        // Usage is fixed at OffSession for every saved selection.
                        s_2 usage = s_2.OffSession;
                        // The arg4 text is kept only when it is non-null and config.q is false; a
                        // text with q true yields null.
                        String optionText = text == null || config.q ? null : text;
                        V2_2 options = new V2_2(2, optionText, usage);
                        L1_2 extra = (L1_2) owner.m_2;
                        Y_2 confirmParams = new Y_2(params, options, extra, 20);
                        // Each invoke creates a fresh ConfirmationTracker, so no tracking state is
                        // shared between calls.
                        ConfirmationTracker tracker = new ConfirmationTracker();
                        I_2 state = config.A;
                        c8.b_2 settings = config.p;
                        // The client, state and settings all come from the owner's config, and
                        // only the request parameters vary with the selection.
                        result = new z7.l(client, confirmParams, tracker, state, settings);
                    }
                    return result;
                }
            case 1:
                // Same Q call as the EnteredMethod path of case 0, but with the selection passed as is.
                return ((D5.j_2) arg1).Q((payment.model.V_2) arg2, (Y6.j_2) arg3, (String) arg4, (String) arg5);
            case 2:
                // A non-null arg1 is only tested, not used: SheetLeftTask is then launched on the
                // arg2 scope.
                if (arg1 != null) {
                    Function1 callback = (Function1) arg5;
                    SheetLeftTask task = new SheetLeftTask(callback, null);
                    BuildersKt.launch((CoroutineScope) arg2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } else if (!((NavController) arg3).popBackStack()) {
                    ((Function1) arg4).invoke(R6.f_2.a);
                }
                return Unit.INSTANCE;
            case 3:
                {
                    S_2 state = (S_2) arg1;
                    int size = state.accounts.size();
                    Function1 onSelect = (Function1) arg2;
                    // With exactly one entry it is selected directly; otherwise N_2 content is
                    // wrapped in a0.c_2 and passed to arg3.
                    if (size == 1) {
                        // Reading element 0 relies on the size having just been checked to be
                        // exactly 1.
                        onSelect.invoke(state.accounts.get(0));
                    } else {
                        // Zero accounts also reach this branch, as do two or more.
                        CoroutineScope scope = (CoroutineScope) arg4;
                        Function1 onDismiss = (Function1) arg5;
                        N_2 content = new N_2(state, onSelect, scope, onDismiss);
                        a0.c_2 composable = new a0.c_2(1251160851, content, true);
                        ((Function1) arg3).invoke(composable);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // All four values are read when invoke() runs, not at construction, and passed
                    // to arg1 in this order.
                    Object firstValue = ((StateFlow) arg2).getValue();
                    Object secondValue = ((StateFlow) arg3).getValue();
                    Object thirdValue = ((StateFlow) arg4).getValue();
                    Object fourthValue = ((StateFlow) arg5).getValue();
                    // Flows holding 1, 2, 3 and 4 call arg1 with (1, 2, 3, 4), and invoke returns
                    // whatever arg1 returns.
                    return ((Function4) arg1).invoke(firstValue, secondValue, thirdValue, fourthValue);
                }
            default:
                {
                    // Any kind other than 0 to 4 runs this branch, negative values included.
                    z7.DispatchRequest request = (z7.DispatchRequest) arg4;
                    DispatchState current = request.state;
                    z7.m target = (z7.m) arg2;
                    z7.e_2 entry = (z7.e_2) arg3;
                    // The event captures request.state as it stands when invoke runs.
                    PostedEvent event = new PostedEvent(target, entry, current);
                    Dispatcher dispatcher = (Dispatcher) arg1;
                    // The event is posted through events before handler.handle is called; both receive the same
                    // target and entry.
                    dispatcher.events.post(event, dispatcher.name);
                    Object payload = request.payload;
                    // arg5 goes first to handle, uncast, followed by the request payload.
                    dispatcher.handler.handle(arg5, payload, target, entry);
                    return Unit.INSTANCE;
                }
        }
    }
}
