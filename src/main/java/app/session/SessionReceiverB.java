package app.session;

import androidx.lifecycle.e0_2;

/**
 * Adds nothing; all behaviour comes from the superclass, built with the owner.
 */
public final class SessionReceiverB extends E0.b_2 {
    public SessionReceiverB(e0_2 owner) {
        super(owner);
    }
}
