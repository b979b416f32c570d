/*
 * signIn, resume and submit all authenticate through the remote with an action that calls
 * updateAccounts, so the new session is stored while the remote's lock is still held. verify and
 * refresh post to the API and store the returned session the same way, and clear drops the
 * logged-out account. updateAccounts, load and switchAccount all end in syncAccounts, the only
 * writer of the stored list, which also sets the holder's cache to the account in use. open
 * combines switchAccount with signIn. Re-entry works as in the remote: a frame with a negative
 * state has its top bit stripped and resumes at its label.
 */
package app.session;

import static kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import accounts.AccountListState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import app.misc.MultiTypeHolder;

import model.ConsumerLookup;
import model.SessionDetails;
import model.SessionInfo;

import org.json.JSONObject;

/**
 * The consumer's sessions: signing in, verifying with the one-time code, refreshing, and the accounts signed in on
 * this device (stored as one JSON list, the one in use also in the holder's cache). Each method runs as a state
 * machine in its frame: it saves what it needs, calls on with the frame, and is entered again through the frame with
 * the callee's outcome when the callee suspended.
 */
public final class SessionRepository {
    /**
     * The key under which store.update keeps the whole account list as one JSON string.
     */
    private static final String ACCOUNTS = "accounts";

    /**
     * Makes every API call here except signIn's look-up, which goes through the holder's
     * lookupClient.
     */
    private final SessionRemote remote;
    private final SessionStore store;
    /**
     * Supplies the cache of the session in use, the clock that expiry is judged by, and the
     * look-up client.
     */
    private final SessionHolder holder;
    // one sign-in or refresh at a time
    private final Mutex lock = MutexKt.Mutex(false);

    public SessionRepository(SessionRemote remote, SessionStore store, SessionHolder holder) {
        this.remote = remote;
        this.store = store;
        this.holder = holder;
    }

    /**
     * Signs in the consumer with this email: the look-up decides between a new session for the account and a new
     * account with the phone number. The session joins the device's accounts and is put in use; with sendCode a
     * one-time code is sent to verify it. onSession, when given, gets the session.
     */
    public Object signIn(String email, String phone, boolean sendCode, Function1 onSession, Continuation continuation) {
        SignInContinuation frame;
        Object result;
        // At label 1 the outcome is the lock's, so a failure is thrown before the try, while no
        // lock is held.
        if (continuation instanceof SignInContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
            if (frame.state == 1) {
                ResultKt.throwOnFailure(result);
            }
        } else {
            // Every argument is saved, because later steps read them from the frame; on re-entry
            // the parameters are null.
            frame = new SignInContinuation(this, continuation);
            frame.email = email;
            frame.phone = phone;
            frame.sendCode = sendCode;
            frame.onSession = onSession;
            frame.lock = lock;
            frame.state = 1;
            // This lock is a kotlinx Mutex and not reentrant, so nothing running while it is held
            // may call signIn or refresh. When the lock is free, the call returns at once and
            // falls into the try.
            if ((result = lock.lock(null, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        try {
            // The cases fall through. A step that finishes without suspending goes straight on
            // with its value in result; one that suspends returns and is re-entered at the next
            // label.
            switch (frame.state) {
                case 1:
                    frame.state = 2;
                    // Queries the look-up endpoint directly with only the email, through
                    // holder.lookupClient rather than fetchInfo.
                    if ((result = holder.lookupClient.query("consumers/lookup", Map.of("email", frame.email), frame)) == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                case 2:
                    ResultKt.throwOnFailure(result);
                    // This is the same parsing fetchInfo applies to its look-up, so both yield the
                    // same kind of SessionInfo.
                    SessionInfo info = (SessionInfo) new MultiTypeHolder(27).parse((JSONObject) result);
                    frame.state = 3;
                    // The country comes from the device's default locale and no name is sent. The
                    // action stores the new session and puts it in use before authenticate returns
                    // that session.
                    result = remote.authenticate(frame.email, frame.phone, Locale.getDefault().getCountry(), null, info,
                            (session, found, c) -> updateAccounts((SessionDetails) session, null, (Continuation) c), frame);
                    if (result == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                case 3:
                    ResultKt.throwOnFailure(result);
                    frame.session = result;
                    // Without sendCode, the session from authenticate is returned as it is.
                    if (!frame.sendCode) {
                        break;
                    }
                    frame.state = 4;
                    // The verification request carries the new session's secret and no other
                    // parameters.
                    if ((result = remote.send("consumers/sessions/verification", Map.of(), ((SessionDetails) result).getSecret(), frame)) == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                default:
                    ResultKt.throwOnFailure(result);
                    // From here the session returned is the one parsed from the verification
                    // response.
                    frame.session = SessionDetails.parse((JSONObject) result);
            }
        } catch (Throwable e) {
            frame.lock.unlock(null);
            throw e;
        }
        // The lock is released before onSession runs, so the callback may call signIn or refresh
        // without waiting on itself.
        frame.lock.unlock(null);
        if (frame.onSession != null) {
            frame.onSession.invoke(frame.session);
        }
        return frame.session;
    }

    /** Confirms the session in use with the one-time code sent to the consumer. */
    public Object verify(String code, Continuation continuation) {
        VerifyContinuation frame;
        Object result;
        if (continuation instanceof VerifyContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            // A new frame's state is 0, the int default, so the switch starts at case 0.
            frame = new VerifyContinuation(this, (ContinuationImpl) continuation);
            result = null;
        }
        switch (frame.state) {
            case 0:
                // Only the session in use can be verified; with none, the method fails before any
                // request.
                SessionDetails current = holder.cache.getCurrent();
                if (current == null) {
                    throw new IllegalStateException("No session to verify");
                }
                frame.savedRepository = this;
                frame.state = 1;
                // The code goes in the parameters, and send adds the session's secret.
                if ((result = remote.send("consumers/sessions/confirm", Map.of("code", code), current.getSecret(), frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                frame.state = 2;
                // The confirmed session from the response replaces its account's stored one and is
                // put in use. The method returns the account updateAccounts reports as in use.
                if ((result = updateAccounts(SessionDetails.parse((JSONObject) result), null, frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            default:
                ResultKt.throwOnFailure(result);
                return result;
        }
    }

    /** Renews the session (the one in use when null): it gets a new secret and expiry, and replaces the stored one. */
    public Object refresh(SessionDetails session, Continuation continuation) {
        RefreshContinuation frame;
        Object result;
        if (continuation instanceof RefreshContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
            if (frame.state == 1) {
                ResultKt.throwOnFailure(result);
            }
        } else {
            frame = new RefreshContinuation(this, (ContinuationImpl) continuation);
            // Falls back to the cached session. With neither, it fails before taking the lock, so
            // there is nothing to unlock.
            frame.session = session != null ? session : holder.cache.getCurrent();
            if (frame.session == null) {
                throw new IllegalStateException("No session to refresh");
            }
            frame.savedRepository = this;
            frame.lock = lock;
            frame.state = 1;
            if ((result = lock.lock(null, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        try {
            switch (frame.state) {
                case 1:
                    frame.state = 2;
                    // Uses the old session's secret, and the response is parsed as the renewed
                    // session.
                    if ((result = remote.send("consumers/sessions/refresh", Map.of(), ((SessionDetails) frame.session).getSecret(), frame)) == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                case 2:
                    ResultKt.throwOnFailure(result);
                    frame.state = 3;
                    // Storing the session also selects its email, so refreshing an account other
                    // than the current one puts that account in use.
                    if ((result = updateAccounts(SessionDetails.parse((JSONObject) result), null, frame)) == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                default:
                    ResultKt.throwOnFailure(result);
            }
        } catch (Throwable e) {
            // Any failure, including one rethrown from a resumed step, releases the lock before
            // propagating.
            frame.lock.unlock(null);
            throw e;
        }
        frame.lock.unlock(null);
        // result holds updateAccounts' answer, the account in use after the update.
        return result;
    }

    /**
     * Puts the account with this email in use, first adding session when given and, with dropCurrent, dropping the
     * account that was in use. A session that has expired by the holder's clock is refreshed.
     */
    public Object switchAccount(Continuation continuation, String email, SessionDetails session, boolean dropCurrent) {
        SwitchAccountContinuation frame;
        Object result;
        if (continuation instanceof SwitchAccountContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new SwitchAccountContinuation(this, (ContinuationImpl) continuation);
            result = null;
        }
        switch (frame.state) {
            case 0:
                SessionDetails current = holder.cache.getCurrent();
                // Example: with dropCurrent true, account A in use and email B, A is dropped. When
                // email is A's own, or nothing is in use, nothing is dropped, so switching never
                // removes the target.
                String dropped = dropCurrent && current != null && !current.getEmail().equals(email) ? current.getEmail() : null;
                frame.savedRepository = this;
                frame.state = 1;
                // A given session is added in the same update that selects the email, so a new
                // account can be put in use in one write.
                if ((result = syncAccounts(email, dropped, session, frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                SessionDetails chosen = ((AccountListState) result).current();
                // open catches this exception and treats the email as having no account.
                if (chosen == null) {
                    throw new NoSuchElementException("No account signed in");
                }
                // Example: expiresAt 1000 with the clock at 999 returns the session; at 1000 or
                // later it is refreshed, which takes the repository's lock and may wait for a
                // sign-in.
                if (chosen.getExpiresAt() > holder.clock.now()) {
                    return chosen;
                }
                frame.state = 2;
                if ((result = refresh(chosen, frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            default:
                ResultKt.throwOnFailure(result);
                // Returns the renewed session as updateAccounts reports it.
                return result;
        }
    }

    /** Logs the session out at the API and drops its account from the device. */
    public Object clear(SessionDetails session, Continuation continuation) {
        ClearContinuation frame;
        Object result;
        if (continuation instanceof ClearContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new ClearContinuation(this, (ContinuationImpl) continuation);
            result = null;
        }
        switch (frame.state) {
            case 0:
                frame.savedRepository = this;
                frame.state = 1;
                // Logs out with the session's secret; the response's email names the account to
                // drop.
                if ((result = remote.send("consumers/sessions/log_out", Map.of(), session.getSecret(), frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            case 1:
                ResultKt.throwOnFailure(result);
                frame.state = 2;
                // With no session, updateAccounts adds nothing, selects nothing and only drops
                // this email.
                if ((result = updateAccounts(null, ((JSONObject) result).optString("email"), frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            default:
                ResultKt.throwOnFailure(result);
                // Answers Unit, not the account in use.
                return Unit.INSTANCE;
        }
    }

    /** The device's accounts as stored, the one with this email (when given) put in use; returns the one in use. */
    public Object load(String email, Continuation continuation) {
        LoadContinuation frame;
        Object result;
        if (continuation instanceof LoadContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new LoadContinuation(this, (ContinuationImpl) continuation);
            frame.savedRepository = this;
            frame.state = 1;
            // Nothing is added or dropped, so the update rewrites the list with at most a new
            // selection and refreshes the holder's cache.
            if ((result = syncAccounts(email, null, null, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        ResultKt.throwOnFailure(result);
        // Returns null when no account is in use, the case switchAccount turns into
        // NoSuchElementException.
        return ((AccountListState) result).current();
    }

    /** Stores session in place of its account's (and puts it in use), or drops removedEmail; returns the one in use. */
    public Object updateAccounts(SessionDetails session, String removedEmail, Continuation continuation) {
        UpdateAccountsContinuation frame;
        Object result;
        if (continuation instanceof UpdateAccountsContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new UpdateAccountsContinuation(this, (ContinuationImpl) continuation);
            frame.savedRepository = this;
            frame.state = 1;
            // A stored session has its own email selected, which puts it in use; with a null
            // session nothing is selected and only removedEmail is dropped.
            if ((result = syncAccounts(session == null ? null : session.getEmail(), removedEmail, session, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        ResultKt.throwOnFailure(result);
        frame.accountState = (AccountListState) result;
        // Returns the account in use. authenticate's action ignores this value, while verify and
        // refresh return it.
        return frame.accountState.current();
    }

    /**
     * Changes the stored accounts in one step: adds (or replaces) added, drops dropped, puts selected in use (it must
     * be signed in); the holder's cache then holds the one in use.
     */
    public Object syncAccounts(String selected, String dropped, SessionDetails added, Continuation continuation) {
        SyncAccountsContinuation frame;
        Object result;
        if (continuation instanceof SyncAccountsContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new SyncAccountsContinuation(this, (ContinuationImpl) continuation);
            frame.savedRepository = this;
            frame.state = 1;
            // The transform is applied to the stored JSON, with "{}" passed as the fallback. It
            // applies with, without and select in that order, so an addition, a removal and the
            // selection land in a single write.
            result = store.update(ACCOUNTS,
                    json -> AccountListState.parse(json).with(added).without(dropped).select(selected).toJson(), "{}", frame);
            if (result == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        ResultKt.throwOnFailure(result);
        // The written JSON is parsed again and the cache is set from it, so the cache follows
        // every change made here.
        frame.accountState = AccountListState.parse((String) result);
        holder.cache.setCurrent(frame.accountState.current());
        return frame.accountState;
    }

    /**
     * The consumer's session for email: the device's own when it is verified (renewed when expired), otherwise a new
     * one with a one-time code sent to verify it; with no account, a phone signs the consumer up.
     */
    public Object open(String email, String phone, Continuation continuation) {
        OpenContinuation frame;
        Object result;
        if (continuation instanceof OpenContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new OpenContinuation(this, (ContinuationImpl) continuation);
            frame.savedRepository = this;
            frame.state = 1;
            frame.email = email;
            frame.phone = phone;
            try {
                // switchAccount can throw NoSuchElementException at once, or deliver it in result
                // after resuming, where the catch at label 1 takes it. Both cases mean no account.
                if ((result = switchAccount(frame, email, null, false)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            } catch (NoSuchElementException e) {
                result = null;
            }
        }
        // Label 2 means signIn has finished, so the switchAccount step is skipped.
        if (frame.state == 1) {
            try {
                ResultKt.throwOnFailure(result);
            } catch (NoSuchElementException e) {
                result = null;
            }
            // An expired account has already been renewed inside switchAccount. An unverified one,
            // or none at all, goes to signIn with sendCode, so a one-time code is sent.
            if (result != null && ((SessionDetails) result).getVerified()) {
                return result;
            }
            frame.state = 2;
            if ((result = signIn(frame.email, frame.phone, true, null, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        ResultKt.throwOnFailure(result);
        return result;
    }

    /** Saves payment details of this type (a card's number and expiry in params) to the session's account. */
    public Object link(SessionDetails session, String type, Map<String, String> params, Continuation continuation) {
        if (continuation instanceof LinkContinuation resumed && resumed.state < 0) {
            return SessionRemote.valueOf(resumed.result);
        }
        LinkContinuation frame = new LinkContinuation(this, (ContinuationImpl) continuation);
        frame.savedRepository = this;
        frame.state = 1;
        Map<String, String> details = new HashMap<>(params);
        // type is added to a copy of params, overwriting any "type" key there.
        details.put("type", type);
        // post's outcome is returned directly: either the suspension marker or the created
        // details' JSON.
        return remote.post("POST", "consumers/payment_details", null, details, session, frame);
    }

    /** Updates the payment details with this id (a new expiry, a billing address) from params. */
    public Object attach(SessionDetails session, String id, Map<String, String> params, Continuation continuation) {
        if (continuation instanceof AttachContinuation resumed && resumed.state < 0) {
            return SessionRemote.valueOf(resumed.result);
        }
        AttachContinuation frame = new AttachContinuation(this, (ContinuationImpl) continuation);
        frame.savedRepository = this;
        frame.state = 1;
        // post adds the secret to a copy of params and appends the id as the last path segment.
        return remote.post("POST", "consumers/payment_details", id, params, session, frame);
    }

    /** Removes the payment details with this id from the session's account. */
    public Object detach(SessionDetails session, String id, Continuation continuation) {
        if (continuation instanceof DetachContinuation resumed && resumed.state < 0) {
            return SessionRemote.valueOf(resumed.result);
        }
        DetachContinuation frame = new DetachContinuation(this, (ContinuationImpl) continuation);
        frame.savedRepository = this;
        frame.state = 1;
        // Empty parameters, so only the session's secret is sent.
        return remote.post("DELETE", "consumers/payment_details", id, Map.of(), session, frame);
    }

    /**
     * Resumes the consumer with this email (found by the look-up with params, or signed in as session): a new
     * session for the account joins the device's accounts and is put in use. With no account, nobody is signed in.
     */
    public Object resume(String email, SessionDetails session, Map<String, String> params, Continuation continuation) {
        ResumeContinuation frame;
        Object result;
        if (continuation instanceof ResumeContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new ResumeContinuation(this, (ContinuationImpl) continuation);
            frame.savedRepository = this;
            frame.email = email;
            frame.state = 1;
            // fetchInfo answers without a request when session's email matches this one, ignoring
            // case.
            if ((result = remote.fetchInfo(email, null, session, params, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        if (frame.state == 1) {
            ResultKt.throwOnFailure(result);
            SessionInfo info = (SessionInfo) result;
            if (!info.getExists()) {
                // An unknown email fails here instead of signing up, since resume has no phone.
                throw new NoSuchElementException("No account for " + frame.email);
            }
            frame.state = 2;
            // With no phone, authenticate always posts to consumers/sessions. The action stores
            // the new session and puts it in use before the remote's lock is released.
            result = remote.authenticate(frame.email, null, null, null, info,
                    (found, looked, c) -> updateAccounts((SessionDetails) found, null, (Continuation) c), frame);
            if (result == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        ResultKt.throwOnFailure(result);
        return result;
    }

    /**
     * Submits the sign-up form: a new account with the phone, country and name (or, when info says the account
     * exists, a new session for it). The session joins the device's accounts in place of replacedEmail's and is put
     * in use; onSession, when given, gets it first.
     */
    public Object submit(String email, String phone, String country, String name, SessionInfo info, String replacedEmail,
            Function1 onSession, Continuation continuation) {
        SubmitContinuation frame;
        Object result;
        if (continuation instanceof SubmitContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
        } else {
            frame = new SubmitContinuation(this, (ContinuationImpl) continuation);
            frame.savedRepository = this;
            frame.state = 1;
            // With no info, a look-up built with false is passed, so authenticate takes the
            // sign-up path whenever a phone is given.
            result = remote.authenticate(email, phone, country, name, info != null ? info : new ConsumerLookup(false, null, null, null, null, null),
                    (session, found, c) -> {
                        if (onSession != null) {
                            // onSession runs inside authenticate's action: under the remote's lock
                            // and before the account list changes.
                            onSession.invoke(session);
                        }
                        // replacedEmail is dropped in the same write that adds the new session.
                        return updateAccounts((SessionDetails) session, replacedEmail, (Continuation) c);
                    }, frame);
            if (result == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        ResultKt.throwOnFailure(result);
        return result;
    }
}
