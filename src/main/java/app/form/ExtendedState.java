/*
 * OtpState that adds a state flow of items and an ItemsState accessor.
 */
package app.form;

import kotlinx.coroutines.flow.StateFlow;

public interface ExtendedState extends OtpState {
    StateFlow getItemsFlow();

    ItemsState getItemsState();
}
