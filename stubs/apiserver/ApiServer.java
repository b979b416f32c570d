// Stands in for the payments API that the library's client calls over HTTPS: a small server on the loopback name
// localhost, at an ephemeral port, with a certificate made for this run. Its objects live in an ApiStore; it answers
// a request without a publishable key with 401.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONObject;

public final class ApiServer {
    /** The setting the library's client reads for the API's address. */
    public static final String URL_SETTING = "payments.api.url";

    public final ApiStore store;
    /** Each request as it came: its method, path and the publishable key it carried ("GET /v1/customers/cus_1 pk_1"). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpsServer server;

    private ApiServer(HttpsServer server, ApiStore store) {
        this.server = server;
        this.store = store;
    }

    public static ApiServer start() throws Exception {
        return start(new ApiStore());
    }

    /**
     * Starts a server and points the library at it: the URL setting names its address, and HTTPS connections get an
     * SSLContext that trusts its certificate (host names are still checked). A server started again on the store of a
     * stopped one answers with the objects that one kept.
     */
    public static ApiServer start(ApiStore store) throws Exception {
        char[] password = UUID.randomUUID().toString().toCharArray();
        Path file = Files.createTempDirectory("apiserver").resolve("server.p12");
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "api", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=localhost",
                "-ext", "san=dns:localhost", "-validity", "2", "-storetype", "PKCS12", "-keystore", file.toString(),
                "-storepass", new String(password), "-keypass", new String(password)).redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed: " + output);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            keys.load(in, password);
        }
        Files.delete(file);
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("api", keys.getCertificate("api"));

        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        ApiServer api = new ApiServer(https, store);
        https.createContext("/v1/", api::handle);
        https.start();
        System.setProperty(URL_SETTING, "https://localhost:" + https.getAddress().getPort());
        // The real API's certificate chains to a public authority; here every HttpsURLConnection
        // made from now on trusts only this run's certificate, while connections opened earlier
        // keep their factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject body;
        try {
            // Every request carries its publishable key as "Authorization: Bearer <key>"; one without is refused.
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String key = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + key);
            // Any non-empty key passes, and the key is only recorded; the real API also refuses a
            // key it does not know.
            if (key.isEmpty()) {
                throw new ApiStore.Failure(401, "api_key_missing", "No publishable key: send it as Authorization: Bearer <key>");
            }
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            List<String> path = Arrays.asList(exchange.getRequestURI().getPath().substring("/v1/".length()).split("/"));
            body = store.call(exchange.getRequestMethod(), path, params);
        } catch (ApiStore.Failure failure) {
            status = failure.status;
            body = failure.body();
        } catch (Exception e) {
            status = 500;
            body = new ApiStore.Failure(500, "api_error", String.valueOf(e)).body();
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Request-Id", "req_" + UUID.randomUUID());
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
