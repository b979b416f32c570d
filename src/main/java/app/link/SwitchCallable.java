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

/**
 * Holds one of several deferred actions. Each branch casts the five Object fields to its own
 * types, so a mismatched constructor call fails with ClassCastException in invoke(), not here.
 */
public final class SwitchCallable implements Function0 {
    // selects which of the deferred actions invoke() runs
    public final int description;

    public final Object errorCode;

    public final Object action;

    public final Object errorMessage;

    public final Object domain;

    public final Object handler;

    /**
     * Parameters are stored crosswise: handlerParam goes to domain, domainParam to handler,
     * codeParam to action, descriptionParam to errorCode.
     */
    public SwitchCallable(Object handlerParam, Object actionParam, Object domainParam, Object codeParam, Object descriptionParam, int type) {
        this.domain = handlerParam;
        this.errorMessage = actionParam;
        this.handler = domainParam;
        this.action = codeParam;
        this.errorCode = descriptionParam;
        this.description = type;
    }

    @Override
    public final Object invoke() {
        // Every value other than 0 to 4 falls through to the default branch.
        switch (this.description) {
            case 0:
                {
                    D5.j_2 owner = (D5.j_2) domain;
                    WalletMethod selection = (WalletMethod) errorMessage;
                    boolean isNew = selection instanceof EnteredMethod;
                    String text = (String) action;
                    z7.l result;
                    if (isNew) {
                        result = owner.Q(((EnteredMethod) selection).params, (Y6.j_2) handler, text, (String) errorCode);
                    } else {
                        // A selection that is neither EnteredMethod nor SavedDetails throws F8.a_2.
                        if (!(selection instanceof SavedDetails)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // This branch builds the request from the saved selection and owner
                        // config; handler and errorCode are not read here.
                        SavedDetails saved = (SavedDetails) selection;
                        K_2 config = (K_2) owner.j;
                        s4_2 client = config.j;
                        t7.ConsumerDetails details = saved.details;
                        String identifier = details.id;
                        String linkedId = saved.session.secret;
                        String detailText = details.email;
                        v7.d_2 wrappedText = new v7.d_2(detailText);
                        h2_2 billing = new h2_2(null, detailText, wrappedText, 3455);
                        PaymentMethodType methodType = PaymentMethodType.Card;
                        w2_2 params = new w2_2(identifier, null, false, linkedId, methodType, null, null, billing, null, null, null,
                                null, null, null, null, null, null, null, 819200);
                        s_2 usage = s_2.OffSession;
                        // The text is dropped when config.q is set; a null text stays null.
                        String optionText = text == null || config.q ? null : text;
                        V2_2 options = new V2_2(2, optionText, usage);
                        L1_2 extra = (L1_2) owner.m_2;
                        Y_2 confirmParams = new Y_2(params, options, extra, 20);
                        ConfirmationTracker tracker = new ConfirmationTracker();
                        I_2 state = config.A;
                        c8.b_2 settings = config.p;
                        result = new z7.l(client, confirmParams, tracker, state, settings);
                    }
                    return result;
                }
            case 1:
                // Same Q call as the EnteredMethod path of case 0, but with the selection passed as is.
                return ((D5.j_2) domain).Q((payment.model.V_2) errorMessage, (Y6.j_2) handler, (String) action, (String) errorCode);
            case 2:
                // A non-null domain is only tested, not used: SheetLeftTask is then passed to z_2.t on the
                // errorMessage scope.
                if (domain != null) {
                    Function1 callback = (Function1) errorCode;
                    SheetLeftTask task = new SheetLeftTask(callback, null);
                    BuildersKt.launch((CoroutineScope) errorMessage, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } else if (!((NavController) handler).popBackStack()) {
                    R6.f_2 value = R6.f_2.a;
                    ((Function1) action).invoke(value);
                }
                return Unit.INSTANCE;
            case 3:
                {
                    S_2 state = (S_2) domain;
                    int size = state.accounts.size();
                    Function1 onSelect = (Function1) errorMessage;
                    // With exactly one entry it is selected directly; otherwise N_2 content is
                    // wrapped in a0.c_2 and passed to handler.
                    if (size == 1) {
                        onSelect.invoke(state.accounts.get(0));
                    } else {
                        CoroutineScope scope = (CoroutineScope) action;
                        Function1 onDismiss = (Function1) errorCode;
                        N_2 content = new N_2(state, onSelect, scope, onDismiss);
                        a0.c_2 composable = new a0.c_2(1251160851, content, true);
                        ((Function1) handler).invoke(composable);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // All four values are read when invoke() runs, not at construction, and passed
                    // to d() in this order.
                    Object firstValue = ((StateFlow) errorMessage).getValue();
                    Object secondValue = ((StateFlow) handler).getValue();
                    Object thirdValue = ((StateFlow) action).getValue();
                    Object fourthValue = ((StateFlow) errorCode).getValue();
                    return ((Function4) domain).invoke(firstValue, secondValue, thirdValue, fourthValue);
                }
            default:
                {
                    z7.DispatchRequest request = (z7.DispatchRequest) action;
                    DispatchState current = request.state;
                    z7.m target = (z7.m) errorMessage;
                    z7.e_2 entry = (z7.e_2) handler;
                    PostedEvent event = new PostedEvent(target, entry, current);
                    Dispatcher dispatcher = (Dispatcher) domain;
                    // The event is posted through events before handler.handle is called; both receive the same
                    // target and entry.
                    dispatcher.events.post(event, dispatcher.name);
                    Object payload = request.payload;
                    Object extra = this.errorCode;
                    dispatcher.handler.handle(extra, payload, target, entry);
                    return Unit.INSTANCE;
                }
        }
    }
}
