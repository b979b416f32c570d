/*
 * Receiver variant whose only work is handing SavedStateHandle to the base.
 */
package app.session;

import androidx.lifecycle.SavedStateHandle;

public final class SessionReceiverC extends E0.SessionReceiverBase {
    public SessionReceiverC(SavedStateHandle owner) {
        super(owner);
    }
}
