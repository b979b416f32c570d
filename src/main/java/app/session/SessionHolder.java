/*
 * Groups a lookup client, a session cache and a session clock, each set once in the constructor,
 * so session code gets all three together.
 */
package app.session;

import cache.SessionCache;
import clock.SessionClock;
import lookup.LookupClient;

public final class SessionHolder {
    public final LookupClient lookupClient;
    public final SessionCache cache;
    public final SessionClock clock;

    public SessionHolder(LookupClient lookupClient, SessionCache cache, SessionClock clock) {
        this.lookupClient = lookupClient;
        this.cache = cache;
        this.clock = clock;
    }
}
