/*
 * Receiver variant that only forwards its SavedStateHandle to the base.
 */
package app.session;

import androidx.lifecycle.SavedStateHandle;

public final class SessionReceiverD extends E0.SessionReceiverBase {
    public SessionReceiverD(SavedStateHandle owner) {
        super(owner);
    }
}
