// Stand-in server (not the real ones) for the servers the app calls: the REST backend on port 8239 of its
// .example host names (the "aws" calls, the short {"a","m","p"} calls and the sign-in code), the product
// catalogue https://shop.example/catalog/getgoodsbyId and the Google Directions API, both on 443. The app's URLs
// stay as written: stubserver/hosts (-Djdk.net.hosts.file) points their names at this machine, and
// stubserver/trust.p12 (-Djavax.net.ssl.trustStore) trusts the certificate in stubserver/server.p12.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final int HTTP_PORT = 8239;
    public static final int HTTPS_PORT = 443;

    /** Methods of the "aws" calls: their answer is a JSON string that holds the document. */
    private static final Set<String> AWS_METHODS = Set.of(
            "getGoodsXCats", "getGoodsByXCategory", "getCustomerInfo", "setCustomerInfo",
            "getBonusCardInfoByCardNo", "getGoodsXByID");

    // Kept in the system properties, so that every class loader of the JVM (Robolectric's among them) finds the
    // one running server.
    private static final String RESET_KEY = "stubserver.reset";
    private static final String SMS_CODE_KEY = "stubserver.smsCode";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final char[] KEYSTORE_PASSWORD = "changeit".toCharArray();

    private final Store store = new Store();

    private StubServer() {
    }

    /** Starts the server unless it runs in this JVM already. */
    public static void ensureStarted() {
        // The literal is one interned object for every class loader; locking the system properties instead could
        // deadlock with a library thread that holds another lock while it reads them.
        synchronized (RESET_KEY) {
            if (System.getProperties().get(RESET_KEY) != null) return;
            StubServer server = new StubServer();
            server.start();
            System.getProperties().put(RESET_KEY, (Runnable) server.store::reset);
            System.getProperties().put(SMS_CODE_KEY, (Function<String, String>) server.store::smsCode);
        }
    }

    /** Back to the shipped data, for a test that needs a fresh state. */
    public static void reset() {
        ensureStarted();
        ((Runnable) System.getProperties().get(RESET_KEY)).run();
    }

    /** The last sign-in code sent to a phone number (any format), as the user reads it in the SMS; null if none. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phoneNumber) {
        ensureStarted();
        return ((Function<String, String>) System.getProperties().get(SMS_CODE_KEY)).apply(phoneNumber);
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        System.out.println("Stand-in server: http on port " + HTTP_PORT + ", https on port " + HTTPS_PORT
                + " of 127.0.0.1 (Ctrl-C stops it)");
        new CountDownLatch(1).await();
    }

    private void start() {
        HttpServer http = null;
        try {
            http = HttpServer.create();
            bind(http, HTTP_PORT);
            HttpsServer https = HttpsServer.create();
            https.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            bind(https, HTTPS_PORT);
            http.createContext("/", this::handle);
            https.createContext("/", this::handle);
            http.start();
            https.start();
        } catch (IOException | GeneralSecurityException | RuntimeException e) {
            if (http != null) http.stop(0);
            throw e instanceof IllegalStateException ? (IllegalStateException) e
                    : new IllegalStateException("stand-in server: cannot start: " + e, e);
        }
    }

    private static void bind(HttpServer server, int port) throws IOException {
        try {
            server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (BindException e) {
            throw new IllegalStateException("stand-in server: port " + port + " of 127.0.0.1 is taken"
                    + " (is another stand-in server running?): " + e.getMessage(), e);
        }
    }

    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/server.p12")) {
            keyStore.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        // The JDK's TLS classes set up their curves once, from the first provider that offers them: Robolectric's
        // Conscrypt can't give the JDK's binary curves and would break the server's TLS for the whole run.
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt != null) Security.removeProvider(conscrypt.getName());
        try {
            context.createSSLEngine();
        } finally {
            if (conscrypt != null) Security.insertProviderAt(conscrypt, 1);
        }
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String answer;
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals("/maps/api/directions/json")) {
                answer = GSON.toJson(Directions.route(query(exchange.getRequestURI().getRawQuery())));
            } else if (path.equals("/catalog/getgoodsbyId")) {
                answer = GSON.toJson(store.goodsById(parse(body).getAsJsonArray("id")));
            } else if (path.startsWith("/api/")) {
                answer = api(path.substring("/api/".length()), parse(body));
                if (answer == null) {
                    status = 404;
                    answer = "{\"s\":false,\"m\":\"unknown method\"}";
                }
            } else {
                status = 404;
                answer = "{\"s\":false,\"m\":\"not found\"}";
            }
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException
                 | ClassCastException | NullPointerException e) {
            status = 400;
            answer = GSON.toJson(Map.of("s", false, "m", "bad request: " + e));
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * One API call: the method named in the body ("m", or "method" in the "aws" envelope, whose params are
     * "params") wins over the path's, as the app sends some bodies to another method's path.
     */
    private String api(String pathMethod, JsonObject request) {
        JsonElement method = request.has("m") ? request.get("m") : request.get("method");
        String name = method == null ? pathMethod : method.getAsString();
        JsonElement params = request.has("p") ? request.get("p") : request.get("params");
        JsonObject answer = store.call(name, params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
        if (answer == null) return null;
        return AWS_METHODS.contains(name) ? GSON.toJson(GSON.toJson(answer)) : GSON.toJson(answer);
    }

    /** The lenient JSON that the app's hand-built bodies are (unquoted keys among them). */
    private static JsonObject parse(String body) {
        JsonElement json = JsonParser.parseString(body);
        return json.isJsonNull() ? new JsonObject() : json.getAsJsonObject();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
