/*
 * Receiver type that only passes its SavedStateHandle to the base.
 */
package app.session;

import androidx.lifecycle.SavedStateHandle;

public final class SessionReceiverA extends E0.SessionReceiverBase {
    public SessionReceiverA(SavedStateHandle owner) {
        super(owner);
    }
}
