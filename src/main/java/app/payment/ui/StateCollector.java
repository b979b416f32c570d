/*
 * Collects flow values for a FormViewModel, and kind chooses what each emitted value does. Kind 0
 * triggers the refresh action, kind 1 rebuilds state from an input string, kind 2 stores parcel
 * data and kind 3 stores a boolean. Any other kind reloads on the owner's dispatcher. Kinds 1 to 3
 * each read owner.state, build a new value with StateHolder.copy and write it back.
 */
package app.payment.ui;

import java.util.List;
import app.details.InputDetails;
import app.lookup.InputLookup;
import app.model.InputModel;
import app.refresh.RefreshAction;
import app.resolve.DetailsResolver;
import payment.parcel.ParcelData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateCollector implements FlowCollector {
    public final int kind;
    public final FormViewModel owner;

    public StateCollector(FormViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ((RefreshAction) this.owner.refreshAction).invoke();
                return Unit.INSTANCE;
            case 1:
                String input = (String) value;
                FormViewModel viewModel = this.owner;
                // All three lookups finish before state is read, so the copy starts from the state
                // value current at the moment of writing.
                InputModel result = (InputModel) ((InputLookup) viewModel.modelLookup).invoke(input);
                List items = (List) ((InputLookup) viewModel.itemsLookup).invoke(input);
                InputDetails details = (InputDetails) ((DetailsResolver) viewModel.detailsResolver).invoke(input);
                MutableStateFlow state = viewModel.state;
                state.setValue(StateHolder.copy((StateHolder) state.getValue(), input, result, items, null, false, details, 242));
                return Unit.INSTANCE;
            case 2:
                ParcelData parcelData = (ParcelData) value;
                MutableStateFlow state2 = this.owner.state;
                state2.setValue(StateHolder.copy((StateHolder) state2.getValue(), null, null, null, parcelData, false, null, 495));
                return Unit.INSTANCE;
            case 3:
                boolean booleanValue = ((Boolean) value).booleanValue();
                MutableStateFlow state3 = this.owner.state;
                state3.setValue(StateHolder.copy((StateHolder) state3.getValue(), null, null, null, null, booleanValue, null, 479));
                return Unit.INSTANCE;
            // Any kind above 3 reloads by running ReloadTask under withContext on the owner's
            // dispatcher. A COROUTINE_SUSPENDED result must be returned as is so that the caller
            // resumes later; any other result becomes Unit.
            default:
                FormViewModel viewModel2 = this.owner;
                Object result2 = BuildersKt.withContext((CoroutineContext) viewModel2.dispatcher, new ReloadTask(viewModel2, null), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
