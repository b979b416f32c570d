/*
 * Every endpoint call goes through request, which runs the client's execute on the io context and
 * turns any exception into a failure value. query, send, post and upload build the path and
 * parameters, then unwrap request's outcome with valueOf. authenticate, fetchDetails and fetchInfo
 * hold the one mutex across their calls and release it on both success and failure. Each method
 * first checks whether its continuation is its own frame with a negative state, meaning a
 * re-entry. Otherwise it fills a new frame, sets the label and passes the frame on, returning the
 * suspension marker unchanged.
 */
package app.session;

import static kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED;

import java.util.HashMap;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import app.misc.MultiTypeHolder;
import lookup.LookupClient;
import model.ConsumerLookup;
import model.SessionDetails;
import model.SessionInfo;
import network.ApiRequest;
import network.NetworkClient;

import org.json.JSONObject;

/**
 * The consumer endpoints of the payments API, reached through the library's client on the io context. A method
 * that suspends keeps what it needs in its frame and is entered again through it with the call's outcome.
 */
public final class SessionRemote implements LookupClient {
    /**
     * Executes each ApiRequest and supplies the publishable key sent with it.
     */
    private final NetworkClient client;
    /**
     * The context the blocking execute runs in, entered through withContext.
     */
    private final CoroutineContext io;
    /**
     * Shared by authenticate, fetchDetails and fetchInfo, so each waits for the other two as well
     * as itself. The kotlinx Mutex is not reentrant, so an action given to authenticate must not
     * call any of the three.
     */
    private final Mutex lock = MutexKt.Mutex(false);

    public SessionRemote(NetworkClient client, CoroutineContext io) {
        this.client = client;
        this.io = io;
    }

    /** Sends one request; the outcome is a Result: the response's JSON, or what failed. */
    public Object request(String method, String path, Map<String, String> params, Continuation<? super Result<JSONObject>> continuation) {
        RequestContinuation frame;
        // The state is negative only after invokeSuspend set the top bit, which tells a re-entry
        // apart from a first call.
        if (continuation instanceof RequestContinuation resumed && resumed.state < 0) {
            // The outcome is already a Result; the frame boxes it for the caller.
            return resumed.result;
        }
        // The caller's continuation is cast, so it must be a ContinuationImpl; every caller here
        // passes its own frame.
        frame = new RequestContinuation(this, (ContinuationImpl) continuation);
        frame.state = 1;
        return BuildersKt.withContext(io, (scope, c) -> {
            try {
                // Every request carries the client's publishable key, and the response's JSON is
                // the value the block completes with.
                return client.execute(new ApiRequest(method, path, params, client.getPublishableKey())).json();
            } catch (Exception e) {
                // Any Exception becomes a failure value, so withContext completes normally and
                // valueOf in the caller rethrows it; an Error is not caught.
                return ResultKt.createFailure(e);
            }
        }, frame);
    }

    @Override
    public Object query(String path, Map<String, String> params, Continuation<? super JSONObject> continuation) {
        QueryContinuation frame;
        if (continuation instanceof QueryContinuation resumed && resumed.state < 0) {
            // Resumed through RequestContinuation, the outcome arrives boxed, and valueOf unwraps
            // it or throws.
            return valueOf(resumed.result);
        }
        frame = new QueryContinuation(this, (ContinuationImpl) continuation);
        frame.savedRemote = this;
        frame.state = 1;
        Object result = request("GET", path, params, frame);
        // Without suspension, request returns the raw JSON or failure, which valueOf also handles.
        return result == getCOROUTINE_SUSPENDED() ? result : valueOf(result);
    }

    /** Posts to a session's endpoint, the session's secret added to the parameters. */
    public Object send(String path, Map<String, String> params, String secret, Continuation<? super JSONObject> continuation) {
        SendContinuation frame;
        if (continuation instanceof SendContinuation resumed && resumed.state < 0) {
            return valueOf(resumed.result);
        }
        frame = new SendContinuation(this, (ContinuationImpl) continuation);
        frame.state = 1;
        // The copy lets a caller pass an immutable map such as Map.of() and leaves it unchanged; a
        // "secret" key in params is overwritten. params must not be null, since the HashMap copy
        // constructor throws on null.
        Map<String, String> withSecret = new HashMap<>(params);
        withSecret.put("secret", secret);
        Object result = request("POST", path, withSecret, frame);
        return result == getCOROUTINE_SUSPENDED() ? result : valueOf(result);
    }

    /**
     * Starts a session for email: a new one for the account that info says exists, else a new account with the phone
     * (and country and name when given); with neither, the API answers that it has no such consumer. One
     * authentication runs at a time, and action, when given, gets the session and info before the next one starts.
     */
    public Object authenticate(String email, String phone, String country, String name, Object info, Function3 action,
            Continuation<? super SessionDetails> continuation) {
        AuthenticateContinuation frame;
        Object result;
        // On re-entry, subtracting Integer.MIN_VALUE restores the label. At label 1 the outcome is
        // the lock's, so a failure is thrown here, outside the try, and no unlock is attempted.
        if (continuation instanceof AuthenticateContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
            if (frame.state == 1) {
                ResultKt.throwOnFailure(result);
            }
        } else {
            frame = new AuthenticateContinuation(this, (ContinuationImpl) continuation);
            // All arguments go into the frame, because after a wait they come back null and only
            // the frame is read.
            frame.savedRemote = this;
            frame.email = email;
            frame.phone = phone;
            frame.country = country;
            frame.name = name;
            frame.value = info;
            frame.action = action;
            // The frame keeps the mutex, so unlocking after a resume releases the one that was
            // acquired.
            frame.lock = lock;
            frame.state = 1;
            // If the lock is free the call does not suspend, and control falls straight into the
            // try.
            if ((result = lock.lock(null, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        // From here the lock is held.
        try {
            // The cases fall through. A step that completes at once runs on into the next with its
            // value in result; one that suspends returns the marker and is re-entered at the next
            // label.
            switch (frame.state) {
                case 1:
                    Map<String, String> params = new HashMap<>();
                    params.put("email", frame.email);
                    // Example: with exists false and a phone given, it posts email, phone and any
                    // country and name to consumers/accounts. With exists true, or with no phone,
                    // it posts only the email to consumers/sessions, even when a phone was passed.
                    boolean signUp = !((SessionInfo) frame.value).getExists() && frame.phone != null;
                    if (signUp) {
                        params.put("phone", frame.phone);
                        if (frame.country != null) {
                            params.put("country", frame.country);
                        }
                        if (frame.name != null) {
                            params.put("name", frame.name);
                        }
                    }
                    frame.state = 2;
                    if ((result = request("POST", signUp ? "consumers/accounts" : "consumers/sessions", params, frame)) == getCOROUTINE_SUSPENDED()) {
                        return result;
                    }
                case 2:
                    // valueOf accepts the request's outcome whether it came boxed through a resume
                    // or raw, and it throws on failure before anything is kept.
                    SessionDetails session = SessionDetails.parse((JSONObject) valueOf(result));
                    Object found = frame.value;
                    // frame.value held the look-up info and now holds the session, which is what
                    // the method returns; found keeps the info for the action.
                    frame.value = session;
                    if (frame.action != null) {
                        frame.state = 3;
                        // The action runs with this frame as its continuation, still under the
                        // lock. Its own result is not returned; only its failure matters.
                        if ((result = frame.action.invoke(session, found, frame)) == getCOROUTINE_SUSPENDED()) {
                            return result;
                        }
                    }
                default:
                    // Reached with the action's outcome at label 3, or straight from case 2. A
                    // failed action is rethrown here and the lock is released in the catch.
                    ResultKt.throwOnFailure(result);
            }
        } catch (Throwable e) {
            frame.lock.unlock(null);
            throw e;
        }
        frame.lock.unlock(null);
        return frame.value;
    }

    /**
     * A call made with the session's secret: method on path (and /id when given) with the parameters; the response's
     * JSON.
     */
    public Object post(String method, String path, String id, Map<String, String> params, SessionDetails session,
            Continuation<? super JSONObject> continuation) {
        if (continuation instanceof PostContinuation resumed && resumed.state < 0) {
            return valueOf(resumed.result);
        }
        PostContinuation frame = new PostContinuation(this, (ContinuationImpl) continuation);
        frame.savedRemote = this;
        frame.state = 1;
        Map<String, String> withSecret = new HashMap<>(params);
        // session must not be null, since its secret is read here and added to a copy of params.
        withSecret.put("secret", session.getSecret());
        // A null id keeps the path; otherwise the id becomes the last segment, e.g.
        // consumers/payment_details with id pd_1 gives consumers/payment_details/pd_1.
        Object result = request(method, id == null ? path : path + "/" + id, withSecret, frame);
        return result == getCOROUTINE_SUSPENDED() ? result : valueOf(result);
    }

    /** The consumer's payment details: all of them, or the one with this id; fetched one at a time. */
    public Object fetchDetails(SessionDetails session, String id, Map<String, String> params, Continuation<? super JSONObject> continuation) {
        FetchDetailsContinuation frame;
        Object result;
        if (continuation instanceof FetchDetailsContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
            if (frame.state == 1) {
                ResultKt.throwOnFailure(result);
            }
        } else {
            frame = new FetchDetailsContinuation(this, (ContinuationImpl) continuation);
            frame.savedRemote = this;
            frame.details = session;
            frame.id = id;
            // Null params become an empty map; post copies them into a mutable map before adding
            // the secret.
            frame.params = params == null ? Map.of() : params;
            frame.lock = lock;
            frame.state = 1;
            if ((result = lock.lock(null, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        // From here the lock is held until the details come back or the call fails.
        try {
            // Label 2 is set before the call, so a resumed frame skips the call and takes post's
            // outcome from result.
            if (frame.state == 1) {
                frame.state = 2;
                result = post("GET", "consumers/payment_details", frame.id, (Map<String, String>) frame.params, frame.details, frame);
                if (result == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            // post has already unwrapped its outcome, so valueOf passes the JSON through or throws
            // a failure delivered on resume.
            result = valueOf(result);
        } catch (Throwable e) {
            frame.lock.unlock(null);
            throw e;
        }
        frame.lock.unlock(null);
        return result;
    }

    /** Creates an object at path from the parameters (with a session's secret when given); the created object's JSON. */
    public Object upload(String path, Map<String, String> params, String secret, Continuation<? super JSONObject> continuation) {
        if (continuation instanceof UploadContinuation resumed && resumed.state < 0) {
            return valueOf(resumed.result);
        }
        UploadContinuation frame = new UploadContinuation(this, (ContinuationImpl) continuation);
        frame.state = 1;
        // The copy accepts an immutable params map; the secret is added only when one is given.
        Map<String, String> body = new HashMap<>(params);
        if (secret != null) {
            body.put("secret", secret);
        }
        Object result = request("POST", path, body, frame);
        return result == getCOROUTINE_SUSPENDED() ? result : valueOf(result);
    }

    /**
     * What a look-up finds for email: known when it was already made, an existing account when it is the session's,
     * else the API's answer to the look-up with the parameters (read by the look-up parser); one look-up at a time.
     */
    public Object fetchInfo(String email, SessionInfo known, SessionDetails session, Map<String, String> params,
            Continuation<? super SessionInfo> continuation) {
        FetchInfoContinuation frame;
        Object result;
        if (continuation instanceof FetchInfoContinuation resumed && resumed.state < 0) {
            (frame = resumed).state -= Integer.MIN_VALUE;
            result = frame.result;
            if (frame.state == 1) {
                ResultKt.throwOnFailure(result);
            }
        } else {
            // A known answer is returned at once, with no frame, lock or request.
            if (known != null) {
                return known;
            }
            // When the session's email matches ignoring case, the account is known to exist and no
            // request is made.
            if (session != null && session.getEmail().equalsIgnoreCase(email)) {
                return new ConsumerLookup(true, session, null, null, null, null);
            }
            frame = new FetchInfoContinuation(this, (ContinuationImpl) continuation);
            frame.savedRemote = this;
            frame.email = email;
            frame.params = params == null ? Map.of() : params;
            frame.lock = lock;
            frame.state = 1;
            if ((result = lock.lock(null, frame)) == getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        try {
            if (frame.state == 1) {
                // The email is written over any email key, on a copy, so params stay as passed.
                Map<String, String> query = new HashMap<>((Map<String, String>) frame.params);
                query.put("email", frame.email);
                frame.state = 2;
                if ((result = query("consumers/lookup", query, frame)) == getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            // The look-up is parsed the same way signIn parses its own. The info is kept in the
            // frame so it can be returned after the unlock.
            frame.info = (SessionInfo) new MultiTypeHolder(27).parse((JSONObject) valueOf(result));
        } catch (Throwable e) {
            frame.lock.unlock(null);
            throw e;
        }
        frame.lock.unlock(null);
        return frame.info;
    }

    /** The value of a request's Result, boxed (the call suspended) or not; a failure is thrown. */
    public static Object valueOf(Object result) {
        // A boxed Result is what reaches a frame resumed through RequestContinuation; unbox
        // returns its value or throws its failure.
        if (result instanceof Result) {
            return Results.unbox(result);
        }
        // Otherwise the value is raw, as request returns it when it does not suspend: a failure
        // object is thrown, and anything else is returned.
        ResultKt.throwOnFailure(result);
        return result;
    }
}
