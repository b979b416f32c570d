/*
 * Receiver variant that only hands its SavedStateHandle to the base.
 */
package app.session;

import androidx.lifecycle.SavedStateHandle;

public final class SessionReceiverB extends E0.SessionReceiverBase {
    public SessionReceiverB(SavedStateHandle owner) {
        super(owner);
    }
}
