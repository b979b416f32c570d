/*
 * Drives one saved-methods load as a suspend call built on an explicit continuation frame:
 * perform() launches it in the stored scope, and the four-argument perform keeps its arguments in
 * a SuspendContinuation frame, runs the load on the IO dispatcher and turns the outcome into a
 * Result. The holder hears of success or failure from inside that block, so its callbacks run on
 * an IO thread.
 */
package app.paymentsheet;

import app.session.Results;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import repository.PaymentsRepository;

/** Loads a customer's saved payment methods off the main thread and hands them to a sheet's state. */
public final class SuspendAction {
    private final PaymentsRepository repository;
    private final CoroutineScope scope;
    private final String customerId;
    private final StateHolder holder;

    public SuspendAction(PaymentsRepository repository, CoroutineScope scope, String customerId, StateHolder holder) {
        this.repository = repository;
        this.scope = scope;
        this.customerId = customerId;
        this.holder = holder;
    }

    /** Loads again in the sheet's scope. */
    public void perform() {
        // The job handle is dropped, so nothing here can cancel or await this load.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> perform(customerId, null, holder, (Continuation) c));
    }

    /**
     * The customer (payload is its id; a customer already loaded is taken as it is, and no customer gives no saved
     * methods), handed to state, or the load's failure: the Result of the load, boxed.
     */
    public Object perform(Object payload, u8.LoadedCustomer value, StateHolder state, Continuation<Object> continuation) {
        // A negative label, meaning its top bit is set, marks a frame being resumed; its stored
        // result is returned and no second load starts.
        if (continuation instanceof SuspendContinuation resumed && resumed.label < 0) {
            // The frame boxes the outcome for the caller it resumes.
            return outcomeOf(resumed.result);
        }
        SuspendContinuation frame = new SuspendContinuation(this, (ContinuationImpl) continuation);
        frame.payload = payload;
        frame.value = value;
        frame.action = this;
        frame.state = state;
        frame.label = 1;
        Object outcome = BuildersKt.withContext(Dispatchers.getIO(), (s, c) -> {
            try {
                // A non-null payload must be a String; a failed cast or a repository exception is
                // caught below and reaches onFailed.
                u8.LoadedCustomer customer = value != null ? value
                        : new u8.LoadedCustomer(payload == null ? java.util.List.of() : java.util.List.copyOf(repository.paymentMethods((String) payload)));
                state.onLoaded(customer);
                return customer;
            } catch (Exception e) {
                state.onFailed(e);
                // Handed back as a value: a failure returned from the block would make withContext throw.
                return e;
            }
        }, frame);
        // The suspension marker must pass up unboxed so that the caller suspends too.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : Results.box(outcomeOf(outcome));
    }

    /**
     * A returned exception becomes a failure Result; the customer passes through unchanged.
     */
    private static Object outcomeOf(Object loaded) {
        return loaded instanceof Throwable ? ResultKt.createFailure((Throwable) loaded) : loaded;
    }
}
