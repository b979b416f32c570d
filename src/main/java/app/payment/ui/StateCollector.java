package app.payment.ui;

import java.util.List;
import app.details.InputDetails;
import app.lookup.InputLookup;
import app.model.InputModel;
import app.refresh.RefreshAction;
import app.resolve.DetailsResolver;
import payment.parcel.ParcelData;

/**
 * Handles values from the form's flows. kind decides both how value is cast and which state field
 * changes.
 */
public final class StateCollector implements xa.i_2 {
    public final int kind;
    public final FormViewModel owner;

    public StateCollector(FormViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Y9.c_2 continuation) {
        switch (this.kind) {
            // The emitted value is ignored here. Each emission triggers one refresh.
            case 0:
                ((RefreshAction) this.owner.refreshAction).invoke();
                return U9.x_2.a;
            case 1:
                // One input string drives three lookups. All three results go into a single state
                // write, so they stay consistent with each other.
                String input = (String) value;
                FormViewModel viewModel = this.owner;
                InputModel result = (InputModel) ((InputLookup) viewModel.modelLookup).invoke(input);
                List items = (List) ((InputLookup) viewModel.itemsLookup).invoke(input);
                InputDetails details = (InputDetails) ((DetailsResolver) viewModel.detailsResolver).invoke(input);
                xa.e0_2 state = viewModel.state;
                // Reads the current state and writes back a modified copy in one j call.
                state.j(null, StateHolder.copy((StateHolder) state.getValue(), input, result, items, null, false, details, 242));
                return U9.x_2.a;
            case 2:
                ParcelData parcelData = (ParcelData) value;
                xa.e0_2 state2 = this.owner.state;
                state2.j(null, StateHolder.copy((StateHolder) state2.getValue(), null, null, null, parcelData, false, null, 495));
                return U9.x_2.a;
            case 3:
                // Unboxing fails with NullPointerException if a null is emitted.
                boolean booleanValue = ((Boolean) value).booleanValue();
                xa.e0_2 state3 = this.owner.state;
                state3.j(null, StateHolder.copy((StateHolder) state3.getValue(), null, null, null, null, booleanValue, null, 479));
                return U9.x_2.a;
            default:
                FormViewModel viewModel2 = this.owner;
                // Runs ReloadTask on the owner's dispatcher. If that suspends, the suspension
                // marker is returned so the caller resumes later; otherwise the result is unit.
                Object result2 = ua.z_2.D((va.d_2) viewModel2.dispatcher, new ReloadTask(viewModel2, null), continuation);
                return result2 == Z9.a_2.COROUTINE_SUSPENDED ? result2 : U9.x_2.a;
        }
    }
}
