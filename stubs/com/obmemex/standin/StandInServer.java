/*
 * Stand-in: a small working replacement for the app's backend, which cannot be had here. It listens
 * over HTTPS on 127.0.0.1 at the port named by the app's domain_* string resources
 * (src/main/res/values/strings_backend.xml), serves the Retrofit endpoints and the NMAF client's URL
 * patterns that the app's jobs call, and computes every answer from the request and its state
 * (StandInData holds the data set). Sign-in knows only its own test accounts; billing answers unpaid
 * unless a test calls setPaid; the DRM licence endpoint always refuses.
 *
 * Run by itself: java -cp target/classes:$(cat target/classpath.txt) com.obmemex.standin.StandInServer
 * In a test: StandInServer.start() (idempotent), which also makes this JVM trust the server's
 * self-signed certificate.
 */
package com.obmemex.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {

    /** Where the app's setting lives; the server reads its port from there. */
    static final String SETTING_FILE = "src/main/res/values/strings_backend.xml";
    private static final char[] STORE_PASSWORD = "standin".toCharArray();

    static final Gson GSON = new Gson();
    private static final AtomicLong SERVER_REF = new AtomicLong();
    private static StandInServer running;
    private static File store;

    /** One request: the endpoint name, query parameters, JSON body (empty object if none), headers. */
    static final class Call {
        final String endpoint;
        final Map<String, String> query;
        final JsonObject body;
        final HttpExchange exchange;

        Call(String endpoint, Map<String, String> query, JsonObject body, HttpExchange exchange) {
            this.endpoint = endpoint;
            this.query = query;
            this.body = body;
            this.exchange = exchange;
        }

        String str(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && !e.isJsonNull() && e.isJsonPrimitive()) return e.getAsString();
                if (query.containsKey(k)) return query.get(k);
            }
            return null;
        }

        int num(String key, int def) {
            String v = str(key);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The session cookie of the caller, from the body or from the NOWSESSIONID cookie. */
        String session() {
            String s = str("secureCookie", "cookie", "token");
            if (s != null && !s.isEmpty()) return s;
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                Matcher m = Pattern.compile("NOWSESSIONID=([^;]+)").matcher(cookie);
                if (m.find()) return m.group(1);
            }
            return null;
        }
    }

    /** A reply: status, body (or binary bytes of a content type, e.g. an image), and extra headers (e.g. Set-Cookie). */
    static final class Reply {
        final int status;
        final String body;
        final byte[] bytes;
        final String type;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
            this.bytes = null;
            this.type = null;
        }

        Reply(int status, byte[] bytes, String type) {
            this.status = status;
            this.body = "";
            this.bytes = bytes;
            this.type = type;
        }
    }

    final State state = new State();
    private final Map<String, BiFunction<StandInServer, Call, Reply>> routes = new HashMap<>();
    private final HttpsServer server;
    final String origin;

    private StandInServer(int port) throws Exception {
        CatalogHandlers.register(routes);
        UserHandlers.register(routes);
        AccountHandlers.register(routes);
        File store = keyStore();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        }));
        origin = "https://127.0.0.1:" + port;
    }

    /** Starts the server on the port the app's setting names, once per JVM. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            running = new StandInServer(settingPort());
            running.server.start();
        }
        return running;
    }

    /** Test hook: the server goes away (its port closes, its connections drop); start() starts a new one. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("Stand-in backend listening on " + s.origin + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    /** The port of the stand-in address in the app's setting (the domain_* string resources). */
    static int settingPort() throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get(SETTING_FILE)), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("https://127\\.0\\.0\\.1:(\\d+)/").matcher(xml);
        if (!m.find()) throw new IOException("no stand-in address in " + SETTING_FILE);
        return Integer.parseInt(m.group(1));
    }

    /** How many analytics events of one endpoint (e.g. "clickEvent", "plogandroid.gif") have arrived. */
    public int eventCount(String name) {
        return state.events(name);
    }

    /** Test hook: marks an account paid (or unpaid). Nothing else in the server sets it. */
    public void setPaid(String loginId, boolean paid) {
        state.account(loginId).paid = paid;
    }

    /** Test hook: what subscribing on the web does for a nowID with no service account: gives it one (an FSA). */
    public void giveService(String loginId) {
        state.account(loginId).service = true;
    }

    /** Test hook: lets an account pay on its phone bill (direct carrier billing), or not. Nothing else in the server sets it. */
    public void setCarrierBilling(String loginId, boolean allowed) {
        state.account(loginId).carrierBilling = allowed;
    }

    /** Test hook: the lowest app version the app config lets run (forced update below it); "" names none. */
    public void setForceUpdateVersion(String version) {
        state.forceUpdateVersion = version;
    }

    /** Test hook: the lowest app version the app config runs without recommending an update; "" names none. */
    public void setAllowedVersion(String version) {
        state.allowedVersion = version;
    }

    /** Test hook: the splash's contingency switch, its mode ("0" is normal running), the message the TV shows and its buttons. */
    public void setContingency(String mode, String message, String... buttons) {
        state.contingencyMode = mode;
        state.contingencyMessage = message;
        state.contingencyButtons = java.util.List.of(buttons);
    }

    /** Test hook: the DRM token of each key request the licence server refused, in order. */
    public java.util.List<String> licenceRequests() {
        synchronized (state) {
            return new java.util.ArrayList<>(state.licenceRequests);
        }
    }

    /** Test hook: a session cookie stops being valid on the server (it expired, or the account signed out of every device). */
    public void endSession(String cookie) {
        state.closeSession(cookie);
    }

    /** Test hook: what the web page would do when the user enters the TV code: binds it to an account. */
    public void bindTvCode(String tvCode, String loginId) {
        state.bindTvCode(tvCode, loginId);
    }

    /** Test hook: the TV code expires (its time ran out): polling it answers 210 from then on. */
    public void expireTvCode(String tvCode) {
        state.expireTvCode(tvCode);
    }

    /** Test hook: whether the nowID's email is verified; an unverified one's password login answers 211 with the verification token. */
    public void setEmailVerified(String loginId, boolean verified) {
        synchronized (state) {
            state.account(loginId).emailVerified = verified;
        }
    }

    /** Test hook: what another device of the account does to start a stream; null when the account's limit refuses it. */
    public String playElsewhere(String loginId) {
        String token = state.issueStream(loginId);
        return state.activateStream(token, "other TV " + token) == null ? token : null;
    }

    /** Test hook: the account rents a pay-per-view title now (as its paid checkout does); returns the end of the viewing period (ms). */
    public long rent(String loginId, String productId) {
        long end = System.currentTimeMillis() + StandInData.RENTAL_DAYS * 86_400_000L;
        synchronized (state) {
            state.account(loginId).rented.put(productId, end);
        }
        return end;
    }

    /** Test hook: the rental's viewing period runs out now. */
    public void endRental(String loginId, String productId) {
        synchronized (state) {
            state.account(loginId).rented.put(productId, System.currentTimeMillis() - 1);
        }
    }

    /** Test hook: what the manage-devices page does: removes a device from the account's registered devices (it registers again when it signs in). */
    public void removeDevice(String loginId, String deviceId) {
        synchronized (state) {
            state.account(loginId).devices.remove(deviceId);
        }
    }

    /** Test hook: another device of the account stops its stream. */
    public void stopElsewhere(String token) {
        state.endStream(token);
    }

    /** Test hook: the keep-alive interval (seconds) that later checkouts give; 30 unless a test sets it. */
    public void setKeepAliveSeconds(int seconds) {
        state.keepAliveSeconds = seconds;
    }

    /** Test hook: the operator ends every stream of the account; their keep-alives are refused from then on. */
    public void endStreams(String loginId) {
        synchronized (state) {
            state.activeStreams.keySet().removeIf(t -> loginId.equals(state.streamTokens.get(t)));
        }
    }

    /**
     * Makes this JVM's TLS clients trust the stand-in's certificate before it starts (start() does it too): a test
     * calls it before the app makes its HTTP clients, which keep the trust of the moment they are made.
     */
    public static synchronized void trust() throws Exception {
        keyStore();
    }

    /** A self-signed key for 127.0.0.1, made once per JVM with the JDK's keytool, which this JVM's TLS clients trust. */
    private static synchronized File keyStore() throws Exception {
        if (store != null) return store;
        File dir = Files.createTempDirectory("stand-in-backend").toFile();
        File store = new File(dir, "standin.p12");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", new String(STORE_PASSWORD),
                "-keypass", new String(STORE_PASSWORD)).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        store.deleteOnExit();
        dir.deleteOnExit();
        // This JVM's TLS clients (OkHttp included) trust the stand-in's own certificate.
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return StandInServer.store = store;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            String[] parts = path.split("/");
            String last = parts.length > 0 ? parts[parts.length - 1] : "";
            String lastTwo = parts.length > 1 ? parts[parts.length - 2] + "/" + last : last;
            BiFunction<StandInServer, Call, Reply> route = routes.containsKey(lastTwo) ? routes.get(lastTwo) : routes.get(last);
            // A folder of named files (e.g. "appconfig/", "chapters/") answers every file under it.
            for (int i = parts.length - 2; route == null && i > 0; i--) route = routes.get(parts[i] + "/");
            Call call = new Call(last, query(ex.getRequestURI().getRawQuery()), body(ex), ex);
            reply = route == null ? new Reply(404, "{\"responseCode\":\"NOT_FOUND\"}") : route.apply(this, call);
        } catch (RuntimeException e) {
            reply = new Reply(500, "{\"responseCode\":\"ERROR\",\"message\":" + GSON.toJson(String.valueOf(e)) + "}");
        }
        byte[] bytes = reply.bytes != null ? reply.bytes : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type != null ? reply.type : reply.body.startsWith("{") || reply.body.startsWith("[")
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        JsonObject form = new JsonObject();
        if (!text.isEmpty()) query(text).forEach(form::addProperty);
        return form;
    }

    /** A JSON reply in the backend's envelope, with the caller's reference echoed. */
    static Reply ok(Call call, JsonObject payload) {
        return envelope(call, "SUCCESS", payload);
    }

    /** A JSON reply whose payload stands under "data", in the backend's envelope. */
    static Reply okData(Call call, JsonElement data) {
        return okUnder(call, "data", data);
    }

    /** A JSON reply whose payload stands under one key ("data", "result", "response"...). */
    static Reply okUnder(Call call, String key, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.add(key, payload);
        return ok(call, o);
    }

    static Reply envelope(Call call, String responseCode, JsonObject payload) {
        JsonObject o = payload == null ? new JsonObject() : payload;
        o.addProperty("responseCode", responseCode);
        o.addProperty("callerReferenceNo", call.str("callerReferenceNo"));
        o.addProperty("serverReferenceNo", "S" + SERVER_REF.incrementAndGet());
        o.addProperty("elapsedTime", 0);
        return new Reply(200, GSON.toJson(o));
    }
}
