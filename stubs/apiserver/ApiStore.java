// The payments API stand-in's objects, kept in memory, and the work each call does on them: consumer accounts,
// sessions verified by a one-time code sent to an inbox that tests read, their payment details, and the generic
// objects (payment and setup intents, payment methods, bank-connection sessions and accounts).
package apiserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiStore {
    /** The card number that every confirmation declines. */
    public static final String DECLINED_CARD = "4000000000000002";
    private static final long SESSION_MILLIS = 30 * 60 * 1000L;

    private final Map<String, Map<String, JSONObject>> objects = new HashMap<>();
    // consumer sessions by secret, and the code last sent for each
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<String>> inbox = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int ids;

    /** An error answer: its HTTP status and the API's error code. */
    static final class Failure extends Exception {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        JSONObject body() {
            try {
                // Bodies carry only code and message, where the real API's errors also name a
                // type.
                return new JSONObject().put("error", new JSONObject().put("code", code).put("message", getMessage()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The one-time codes sent to this email, oldest first. */
    public synchronized List<String> inbox(String email) {
        return new ArrayList<>(inbox.getOrDefault(email, List.of()));
    }

    synchronized JSONObject call(String method, List<String> path, Map<String, String> params) throws Exception {
        if (path.get(0).equals("consumers") && path.size() > 1) {
            return consumers(method, path.subList(1, path.size()), params);
        }
        if (path.get(0).equals("consumers") || path.get(0).equals("payment_details")) {
            throw new Failure(404, "resource_missing", "No route " + method + " /v1/" + String.join("/", path));
        }
        return crud(method, path, params);
    }

    private JSONObject crud(String method, List<String> path, Map<String, String> params) throws Exception {
        String type = path.get(0);
        JSONObject object = path.size() > 1 ? find(type, path.get(1)) : null;
        if (path.size() > 2) {
            return action(type, object, path.get(2), params);
        }
        switch (method) {
            case "GET":
                return object != null ? object : list(type, params);
            case "POST":
                return object != null ? merge(object, params) : create(type, params);
            // Any type can be deleted here; the real API has no DELETE for intents, which it
            // cancels instead.
            case "DELETE":
                if (object != null) {
                    objects.get(type).remove(object.getString("id"));
                    return new JSONObject().put("id", object.getString("id")).put("deleted", true);
                }
        }
        throw new Failure(405, "method_not_allowed", method + " /v1/" + String.join("/", path));
    }

    private JSONObject consumers(String method, List<String> path, Map<String, String> params) throws Exception {
        switch (method + " " + String.join("/", path)) {
            case "GET lookup": {
                JSONObject account = account(email(params));
                // An account made with a consent_ui (its JSON) asks the consumer for that consent.
                return new JSONObject().put("exists", account != null).put("email", params.get("email"))
                        .put("redacted_phone", account == null ? JSONObject.NULL : "***" + account.getString("phone")
                                .substring(Math.max(0, account.getString("phone").length() - 2)))
                        .put("consent_ui", account == null ? null : account.opt("consent_ui"));
            }
            case "POST accounts": {
                String email = email(params);
                if (account(email) != null) {
                    throw new Failure(400, "consumer_exists", "An account already exists for " + email);
                }
                if (params.get("phone") == null || params.get("phone").isEmpty()) {
                    throw new Failure(400, "parameter_missing", "A phone number is needed to sign up");
                }
                return newSession(create("consumers", params));
            }
            case "POST sessions": {
                JSONObject account = account(email(params));
                if (account == null) {
                    throw new Failure(404, "consumer_not_found", "No account for " + params.get("email"));
                }
                return newSession(account);
            }
            case "POST sessions/verification": {
                JSONObject session = session(params, false);
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(session.getString("secret"), code);
                inbox.computeIfAbsent(session.getString("email"), email -> new ArrayList<>()).add(code);
                return session.put("verification", "pending");
            }
            case "POST sessions/confirm": {
                JSONObject session = session(params, false);
                String code = codes.get(session.getString("secret"));
                if (code == null || !code.equals(params.get("code"))) {
                    throw new Failure(400, "consumer_verification_code_invalid", "The code is not correct");
                }
                codes.remove(session.getString("secret"));
                return session.put("verification", "verified");
            }
            case "POST sessions/refresh": {
                // An expired session may still be refreshed; it gets a new secret and a new expiry.
                JSONObject session = sessions.remove(params.get("secret"));
                if (session == null) {
                    throw new Failure(401, "consumer_session_invalid", "No session for this secret");
                }
                String secret = "cs_secret_" + UUID.randomUUID();
                String code = codes.remove(params.get("secret"));
                if (code != null) {
                    codes.put(secret, code);
                }
                sessions.put(secret, session.put("secret", secret).put("expires_at", System.currentTimeMillis() + SESSION_MILLIS));
                return session;
            }
            case "POST sessions/log_out": {
                JSONObject session = session(params, false);
                sessions.remove(session.getString("secret"));
                codes.remove(session.getString("secret"));
                return new JSONObject().put("email", session.getString("email")).put("deleted", true);
            }
        }
        if (!path.get(0).equals("payment_details")) {
            throw new Failure(404, "resource_missing", "No route " + method + " /v1/consumers/" + String.join("/", path));
        }
        // Payment details belong to the account of a verified session.
        String consumer = session(params, true).getString("consumer");
        params.remove("secret");
        if (path.size() > 1 && !find("payment_details", path.get(1)).getString("consumer").equals(consumer)) {
            throw new Failure(404, "resource_missing", "No such payment_details: " + path.get(1));
        }
        // An account has one default: details saved or updated as the default take it from the others.
        if ("true".equals(params.get("is_default"))) {
            JSONArray saved = list("payment_details", Map.of("consumer", consumer)).getJSONArray("data");
            for (int i = 0; i < saved.length(); i++) {
                saved.getJSONObject(i).put("is_default", false);
            }
        }
        if (path.size() == 1) {
            params.put("consumer", consumer);
            return method.equals("POST") ? create("payment_details", params) : list("payment_details", Map.of("consumer", consumer));
        }
        return crud(method, path, params);
    }

    private JSONObject newSession(JSONObject account) throws JSONException {
        String secret = "cs_secret_" + UUID.randomUUID();
        JSONObject session = new JSONObject().put("id", "consumer_session_" + ++ids).put("secret", secret)
                .put("consumer", account.getString("id")).put("email", account.getString("email"))
                .put("verification", "none").put("expires_at", System.currentTimeMillis() + SESSION_MILLIS);
        sessions.put(secret, session);
        return session;
    }

    private JSONObject session(Map<String, String> params, boolean verified) throws Exception {
        JSONObject session = sessions.get(params.get("secret"));
        if (session == null) {
            throw new Failure(401, "consumer_session_invalid", "No session for this secret");
        }
        if (session.getLong("expires_at") < System.currentTimeMillis()) {
            throw new Failure(401, "consumer_session_expired", "The session has expired");
        }
        if (verified && !session.getString("verification").equals("verified")) {
            throw new Failure(403, "verification_required", "The session is not verified");
        }
        return session;
    }

    private String email(Map<String, String> params) throws Failure {
        String email = params.get("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure(400, "email_invalid", "Not an email address: " + email);
        }
        return email;
    }

    private JSONObject account(String email) throws JSONException {
        for (JSONObject account : objects.getOrDefault("consumers", Map.of()).values()) {
            if (account.getString("email").equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    /**
     * No parameter is required here; the real API refuses a payment intent without amount and
     * currency.
     */
    private JSONObject create(String type, Map<String, String> params) throws JSONException, Failure {
        JSONObject object = merge(new JSONObject(), params);
        JSONObject bank = object.optJSONObject("us_bank_account");
        if (type.equals("payment_methods") && bank != null && bank.has("financial_connections_account")) {
            // A connected account's method takes its last four and the name of its bank (else the account's).
            JSONObject account = find("accounts", bank.getString("financial_connections_account"));
            JSONObject institution = objects.getOrDefault("institutions", Map.of()).get(account.optString("institution"));
            bank.put("last4", account.optString("last4")).put("bank_name", (institution != null ? institution : account).optString("name"));
        }
        // One counter serves all types and sessions, so ids run payment_intents_4,
        // consumer_session_5; the real API's ids are random strings.
        String id = type + "_" + ++ids;
        object.put("id", id).put("object", type);
        if (type.endsWith("_sessions")) {
            object.put("client_secret", id + "_secret_" + UUID.randomUUID());
        }
        if (type.equals("financial_connections_sessions")) {
            // What the sheets read: the hosted page the lite sheet shows and the pages that end it, unless the
            // session was given its own, and the manifest the native sheet starts from.
            String page = System.getProperty(ApiServer.URL_SETTING) + "/auth/" + id;
            if (!object.has("hosted_auth_url")) {
                object.put("hosted_auth_url", page).put("success_url", page + "/success").put("cancel_url", page + "/cancel");
            }
            JSONObject manifest = object.optJSONObject("manifest");
            object.put("livemode", false).put("manifest", manifest = manifest != null ? manifest : new JSONObject());
            if (!manifest.has("next_pane")) {
                manifest.put("next_pane", "consent");
            }
        }
        if (type.endsWith("_intents")) {
            object.put("status", object.has("payment_method") ? "requires_confirmation" : "requires_payment_method");
        }
        // Kept in creation order, so lists run oldest first, where the real API lists newest
        // first.
        objects.computeIfAbsent(type, t -> new LinkedHashMap<>()).put(id, object);
        return object;
    }

    private JSONObject find(String type, String id) throws Failure {
        JSONObject object = objects.getOrDefault(type, Map.of()).get(id);
        if (object == null) {
            throw new Failure(404, "resource_missing", "No such " + type + ": " + id);
        }
        return object;
    }

    /** The objects of a type whose fields equal every given parameter. */
    private JSONObject list(String type, Map<String, String> filter) throws JSONException {
        // Every match comes back at once with no has_more; a limit=3 parameter filters like a
        // field, so it matches nothing unless objects carry limit, where the real API pages by it.
        JSONArray data = new JSONArray();
        for (JSONObject object : objects.getOrDefault(type, Map.of()).values()) {
            boolean matches = true;
            for (Map.Entry<String, String> entry : filter.entrySet()) {
                matches &= entry.getValue().equals(object.optString(entry.getKey(), null));
            }
            if (matches) {
                data.put(object);
            }
        }
        return new JSONObject().put("object", "list").put("data", data);
    }

    /** Sets the parameters on the object; "card[number]" goes to the field number of the nested object card, and so on down. */
    private static JSONObject merge(JSONObject object, Map<String, String> params) throws JSONException {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            put(object, entry.getKey(), entry.getValue());
        }
        return object;
    }

    private static void put(JSONObject object, String key, String value) throws JSONException {
        int open = key.indexOf('[');
        if (open < 0) {
            // Every value stays a string, so amount=1000 reads back as "1000", where the real API
            // returns numbers and booleans typed.
            object.put(key, value);
            return;
        }
        JSONObject nested = object.optJSONObject(key.substring(0, open));
        if (nested == null) {
            object.put(key.substring(0, open), nested = new JSONObject());
        }
        int close = key.indexOf(']', open);
        // An indexed key such as items[0][price] makes a nested object keyed "0", where the real
        // API builds an array.
        put(nested, key.substring(open + 1, close) + key.substring(close + 1), value);
    }

    private JSONObject action(String type, JSONObject object, String action, Map<String, String> params) throws Exception {
        switch (type + "/" + action) {
            case "payment_intents/confirm":
            case "setup_intents/confirm": {
                // A consumer's payment details pay for the consumer of the verified session that gives them.
                String details = params.get("payment_details");
                String method = params.getOrDefault("payment_method", object.optString("payment_method", null));
                if (method == null && details == null) {
                    throw new Failure(400, "parameter_missing", "A payment method is needed to confirm");
                }
                JSONObject paying = details != null ? find("payment_details", details) : find("payment_methods", method);
                if (details != null && !paying.getString("consumer").equals(session(params, true).getString("consumer"))) {
                    throw new Failure(404, "resource_missing", "No such payment_details: " + details);
                }
                JSONObject card = paying.optJSONObject("card");
                object.put(details != null ? "payment_details" : "payment_method", details != null ? details : method);
                if (card != null && DECLINED_CARD.equals(card.optString("number"))) {
                    object.put("status", "requires_payment_method").put("last_payment_error",
                            new JSONObject().put("code", "card_declined").put("message", "The card was declined"));
                    throw new Failure(402, "card_declined", "The card was declined");
                }
                object.remove("last_payment_error");
                // A payment method made with a next_action (what its bank or issuer asks for) leaves the intent waiting on it,
                // in a 3-D Secure transaction named after the intent; a redirect's page is on the server's address.
                if (paying.has("next_action")) {
                    JSONObject next = new JSONObject().put("type", paying.getString("next_action")).put("transaction_id", "tx_" + object.getString("id"));
                    if (next.getString("type").equals("redirect_to_url")) {
                        next.put("redirect_to_url", new JSONObject().put("url", System.getProperty(ApiServer.URL_SETTING) + "/redirect/" + object.getString("id")));
                    }
                    return object.put("status", "requires_action").put("next_action", next);
                }
                return object.put("status", "succeeded");
            }
            case "payment_methods/attach":
                // Any customer id is taken, where the real API refuses one that does not exist.
                if (params.get("customer") == null) {
                    throw new Failure(400, "parameter_missing", "A customer is needed to attach");
                }
                return object.put("customer", params.get("customer"));
            case "payment_methods/detach":
                object.remove("customer");
                return object;
        }
        throw new Failure(404, "resource_missing", "No action " + action + " on " + type);
    }
}
