// Stand-in for the servers the app talks to (Xtream Codes API, the provisioning panel, TMDB): one JDK
// HttpServer on 127.0.0.1 that answers from the data in stubs/data. Started in-process by the tests and
// by the start runner.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer implements AutoCloseable {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private Panel panel;
    /** While false, the Xtream API answers 503 (the provider's server is down). */
    private volatile boolean xtreamAvailable = true;
    private Data data;

    private StubServer(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
    }

    /** The panel provisions [username]'s account on this server for the device [mac]. */
    public void provisionDevice(String mac, String username, String password) {
        JsonObject account = new JsonObject();
        account.addProperty("username", username);
        account.addProperty("password", password);
        account.addProperty("serverUrl", baseUrl() + "/");
        panel.devices.computeIfAbsent(mac, m -> new JsonArray()).add(account);
    }

    /** The panel no longer provisions any account for the device [mac]. */
    public void revokeDevice(String mac) {
        panel.devices.remove(mac);
    }

    /** The panel publishes a notification for every device, newer than the others. */
    public void publishNotification(String title, String message) {
        JsonObject n = new JsonObject();
        n.addProperty("id", panel.notifications.size() + 100);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("important", false);
        n.addProperty("createdAt", System.currentTimeMillis());
        panel.notifications.add(0, n);
    }

    /** The Xtream server goes down (false) or comes back (true). */
    public void setXtreamAvailable(boolean available) {
        xtreamAvailable = available;
    }

    /** The sections the panel's Xtream server offers (its flags in the branding). */
    public void setServerSections(boolean live, boolean movies, boolean series) {
        panel.setServerSections(live, movies, series);
    }

    /** Adds [count] generated series "[name] n" to the series category [categoryId] of the Xtream catalogue. */
    public void addSeries(String categoryId, String name, int count) {
        data.addSeries(categoryId, name, count, 9000 + data.series.size() * 100);
    }

    /** The panel reports a security issue of the device [mac]. */
    public void reportSecurityIssue(String mac, String message) {
        panel.securityIssues.put(mac, message);
    }

    /** The panel's next answer to [path] (e.g. "device_provision") comes [ms] milliseconds late. */
    public void slowPanelAnswer(String path, long ms) {
        panel.slowAnswers.put(path, ms);
    }

    /** The panel no longer reports a security issue of the device [mac]. */
    public void liftSecurityIssue(String mac) {
        panel.securityIssues.remove(mac);
    }

    /** The panel offers a newer app version. */
    public void offerAppVersion(long versionCode, String downloadUrl) {
        panel.setAppVersion(versionCode, downloadUrl);
    }

    /** The VPN status reports the panel received (POST panel/vpn_status), in order. */
    public List<JsonObject> vpnStatuses() {
        return panel.vpnStatuses;
    }

    /** The VPN keep-alives the panel received (POST panel/vpn_keepalive), in order. */
    public List<JsonObject> vpnKeepAlives() {
        return panel.vpnKeepAlives;
    }

    /** The panel asks connected VPNs for a keep-alive every [ms] milliseconds. */
    public void setVpnKeepAliveInterval(long ms) {
        panel.vpnKeepAliveIntervalMs = ms;
    }

    /** The Xtream server's user [username] gets a new password: the old one is refused from now on. */
    public void changePassword(String username, String password) {
        for (JsonElement e : data.users) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(username)) user.addProperty("password", password);
        }
    }

    /** Adds [count] copies of the first movie of the category [categoryId], named "<its name> 1" to "<its name> [count]". */
    public void addMovies(String categoryId, int count) {
        JsonObject first = data.movies.values().stream()
                .filter(m -> m.get("category_id").getAsString().equals(categoryId)).findFirst().orElseThrow();
        int id = data.movies.keySet().stream().mapToInt(Integer::intValue).max().orElse(0);
        for (int i = 1; i <= count; i++) {
            JsonObject copy = first.deepCopy();
            copy.addProperty("stream_id", ++id);
            copy.addProperty("name", first.get("name").getAsString() + " " + i);
            copy.remove("tmdb_id");
            data.movies.put(id, copy);
        }
    }

    /** What devices registered with the panel (POST panel/register_device), in order. */
    public List<JsonObject> registrations() {
        return panel.registrations;
    }

    /** The login reports the panel received (POST panel/login_report), in order. */
    public List<JsonObject> loginReports() {
        return panel.loginReports;
    }

    /** How many times the stream of the live channel [streamId] was asked for. */
    public int liveRequests(int streamId) {
        return data.liveRequests.getOrDefault(streamId, 0);
    }

    /** Takes the stream of the live channel [streamId] off the air (404), or back on. */
    public void setOffAir(int streamId, boolean offAir) {
        if (offAir) data.offAir.add(streamId);
        else data.offAir.remove(streamId);
    }

    /** The panel keeps [favorites] as the favourites backup of [userKey] on the device [mac]. */
    public void putFavoritesBackup(String mac, String userKey, JsonArray favorites) {
        panel.saveBackup(mac, userKey, favorites);
    }

    /** The favourites backup of [userKey] on the device [mac] the panel holds, null without one. */
    public JsonArray favoritesBackup(String mac, String userKey) {
        return panel.findBackup(userKey, mac);
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static StubServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer stub = new StubServer(server, executor);
        Data data = Data.load(stub.baseUrl());
        stub.data = data;
        Media media = new Media(data);
        Xtream xtream = new Xtream(data, server.getAddress());
        // The Xtream API lives at the root; everything else at the root is the plain live form /{u}/{p}/{id}.
        server.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().equals("/player_api.php") && !stub.xtreamAvailable) send(ex, 503, "text/plain", new byte[0]);
            else if (ex.getRequestURI().getPath().equals("/player_api.php")) xtream.handle(ex);
            else media.handle(ex);
        });
        server.createContext("/tmdb/", new Tmdb(data, media));
        stub.data = data;
        stub.panel = new Panel(data);
        server.createContext("/panel/", stub.panel);
        server.setExecutor(executor);
        server.start();
        return stub;
    }

    /** The base address, e.g. http://127.0.0.1:41234 (no trailing slash). */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The decoded query parameters of a request (the last value wins). */
    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = ex.getRequestMethod().equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }
}
