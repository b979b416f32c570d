/*
 * Drives SessionRepository end to end against a local ApiServer: sign-in by look-up, verification
 * with an emailed code, refresh, switching between stored accounts, sign-up, resume and clearing.
 * Each test builds the repository from a SessionRemote, a SessionStore on shared preferences and a
 * SessionHolder whose clock reads the test's now field, so moving now forward makes stored
 * sessions expire without waiting. The suspend functions are called from Java through await, which
 * runs each one under runBlocking and hands it the continuation.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import app.api.ApiException;
import cache.SessionCache;
import diagnostics.ErrorLogger;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import model.SessionDetails;
import model.ConsumerLookup;
import model.SessionInfo;
import network.NetworkClient;

import org.json.JSONObject;

@RunWith(RobolectricTestRunner.class)
public class SessionRepositoryTest {
    private ApiServer server;
    private SessionRemote remote;
    private SessionStore store;
    /**
     * The clock that SessionHolder reads; a test moves it past an expiry time to force a renewal.
     */
    private long now = System.currentTimeMillis();

    @Before
    public void start() throws Exception {
        server = ApiServer.start();
        remote = new SessionRemote(new NetworkClient(new ErrorLogger(), "pk_test"), Dispatchers.getIO());
        // Mode 0 opens the preferences privately. Every repository built in a test shares this one
        // store, so a second repository sees what the first one stored.
        store = new SessionStore(RuntimeEnvironment.getApplication().getSharedPreferences("session", 0), Dispatchers.getIO());
    }

    @After
    public void stop() {
        server.stop();
    }

    private SessionRepository repository() {
        // Builds a repository over the shared remote and store; only the holder and its cache are
        // new on each call.
        return new SessionRepository(remote, store, new SessionHolder(remote, new SessionCache(), () -> now));
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(Function1<Continuation, Object> call) throws InterruptedException {
        // Passes the runBlocking continuation to the suspend call and casts the result. An
        // exception from the call is rethrown by runBlocking, which is how assertThrows sees
        // server errors.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke(c));
    }

    @Test
    public void signsInVerifiesRefreshesAndSwitchesAccounts() throws Exception {
        SessionRepository repository = repository();
        List<Object> signedIn = new ArrayList<>();
        // The callback receives the new session exactly once; the flag is true in the tests that
        // then read a code from the server's inbox.
        SessionDetails jane = await(c -> repository.signIn("jane@example.com", "+15555550100", true, session -> {
            signedIn.add(session);
            return Unit.INSTANCE;
        }, c));
        assertEquals(List.of(jane), signedIn);
        assertFalse(jane.getVerified());

        // The first code in the server's inbox for the address is the one to verify with.
        SessionDetails verified = await(c -> repository.verify(server.store.inbox("jane@example.com").get(0), c));
        assertTrue(verified.getVerified());
        SessionDetails refreshed = await(c -> repository.refresh(null, c));
        // Refresh issues a new secret and keeps the verified flag.
        assertNotEquals(jane.getSecret(), refreshed.getSecret());
        assertTrue(refreshed.getVerified());
        // the old secret is no longer good
        assertEquals(401, assertThrows(ApiException.class,
                () -> await(c -> remote.send("consumers/sessions/refresh", Map.of(), jane.getSecret(), c))).getStatusCode());

        // a second account is put in use; switching back finds the first as refreshed, and so does a new start
        SessionDetails max = await(c -> repository.signIn("max@example.com", "+15555550101", false, null, c));
        // Signing in a second account makes it the session that load returns.
        assertEquals(max, await(c -> repository.load(null, c)));
        // Switching back returns the refreshed session, not the one from the original sign-in.
        assertEquals(refreshed, await(c -> repository.switchAccount(c, "jane@example.com", null, false)));
        assertEquals(refreshed, await(c -> repository().load(null, c)));

        // once max's session has expired by the clock, switching to it renews it; jane's account is dropped
        now = max.getExpiresAt() + 1;
        SessionDetails renewed = await(c -> repository.switchAccount(c, "max@example.com", null, true));
        assertEquals("max@example.com", renewed.getEmail());
        assertNotEquals(max.getSecret(), renewed.getSecret());
        // After the renewal, the first account is no longer stored, so switching to it finds
        // nothing.
        assertThrows(NoSuchElementException.class, () -> await(c -> repository.switchAccount(c, "jane@example.com", null, false)));

        // signing max in again finds the account and starts another session; logging out leaves none in use
        SessionDetails again = await(c -> repository.signIn("max@example.com", null, false, null, c));
        assertNotEquals(renewed.getSecret(), again.getSecret());
        await(c -> repository.clear(again, c));
        // Clearing the session in use leaves load with nothing to return.
        assertNull(await(c -> repository.load(null, c)));
    }

    @Test
    public void aFailedLookUpSignsNobodyIn() throws Exception {
        SessionRepository repository = repository();
        // A look-up for an unknown address fails with the server's consumer_not_found code.
        ApiException notFound = assertThrows(ApiException.class,
                () -> await(c -> repository.signIn("nobody@example.com", null, true, null, c)));
        assertEquals("consumer_not_found", notFound.getApiError().getCode());
        // An address with no domain is rejected with email_invalid, even when a phone number is
        // given.
        assertEquals("email_invalid", assertThrows(ApiException.class,
                () -> await(c -> repository.signIn("nobody", "+15555550102", true, null, c))).getApiError().getCode());
        assertNull(await(c -> repository.load(null, c)));
        // The failed sign-ins caused no code to be sent.
        assertTrue(server.store.inbox("nobody@example.com").isEmpty());

        // the sign-in lock was given back
        SessionDetails created = await(c -> repository.signIn("nobody@example.com", "+15555550102", false, null, c));
        assertEquals(created, await(c -> repository.load(null, c)));

        // Read before stopping the server, because the failure message must name the address that
        // can no longer be reached.
        String address = System.getProperty(ApiServer.URL_SETTING);
        server.stop();
        Exception unreachable = assertThrows(IOException.class, () -> await(c -> repository.signIn("jane@example.com", null, false, null, c)));
        assertTrue(unreachable.getMessage(), unreachable.getMessage().contains(address));
    }

    @Test
    public void aWrongCodeLeavesTheSessionUnverified() throws Exception {
        SessionRepository repository = repository();
        await(c -> repository.signIn("jane@example.com", "+15555550100", true, null, c));
        String code = server.store.inbox("jane@example.com").get(0);
        // Picks whichever of two fixed codes differs from the real one, so the code sent is wrong
        // whatever code the server chose.
        ApiException wrong = assertThrows(ApiException.class, () -> await(c -> repository.verify(code.equals("111111") ? "222222" : "111111", c)));
        assertEquals("consumer_verification_code_invalid", wrong.getApiError().getCode());
        // A rejected code leaves the stored session unverified, and the real code still works
        // afterwards.
        assertFalse(((SessionDetails) await(c -> repository.load(null, c))).getVerified());
        assertTrue(((SessionDetails) await(c -> repository.verify(code, c))).getVerified());
    }
    @Test
    public void submitsTheSignUpResumesALookedUpAccountAndUploads() throws Exception {
        SessionRepository repository = repository();
        SessionDetails max = await(c -> repository.signIn("max@example.com", "+15555550101", false, null, c));
        List<Object> given = new ArrayList<>();
        // A sign-up submitted while another account is signed in replaces that account, and the
        // callback gets the new session.
        SessionDetails jane = await(c -> repository.submit("jane@example.com", "+15555550100", "US", "Jane", null, "max@example.com",
                session -> given.add(session), c));
        assertEquals(List.of(jane), given);
        assertEquals(jane, await(c -> repository.load(null, c)));
        // max's account was replaced on the device
        assertThrows(NoSuchElementException.class, () -> await(c -> repository.switchAccount(c, "max@example.com", null, false)));
        // A second sign-up for the same address fails with consumer_exists.
        assertEquals("consumer_exists", assertThrows(ApiException.class, () -> await(c -> repository.submit("jane@example.com",
                "+15555550100", null, null, null, null, null, c))).getApiError().getCode());

        // resuming max looks the account up and starts a new session; nobody is resumed without an account
        SessionDetails resumed = await(c -> repository.resume("max@example.com", jane, Map.of(), c));
        assertEquals("max@example.com", resumed.getEmail());
        assertNotEquals(max.getSecret(), resumed.getSecret());
        assertThrows(NoSuchElementException.class, () -> await(c -> repository.resume("nobody@example.com", jane, null, c)));
        assertEquals(resumed, await(c -> repository.load(null, c)));
        // a look-up already made is taken without another
        SessionInfo known = new ConsumerLookup(true, null, null, null, null, null);
        // A look-up result passed in is returned as the same instance.
        assertTrue(known == await(c -> remote.fetchInfo("nobody@example.com", known, null, null, c)));

        // upload posts form fields and returns the server's JSON, and a new payment intent starts
        // in requires_payment_method.
        JSONObject intent = await(c -> remote.upload("payment_intents", Map.of("amount", "1099"), null, c));
        assertEquals("requires_payment_method", intent.getString("status"));
        assertEquals("1099", intent.getString("amount"));
    }
}
