// Stand-in for the provisioning panel's API, mounted at /panel/: the branding (with its Xtream servers
// pointing back at this server), the latest app version, provisioning of devices by MAC address, device
// registrations, login reports, MAC migrations, the device challenge, security issues and the
// notifications for a device; the settings screen's app settings and pages (terms, privacy), VPN status
// reports and keep-alives, and the APK of the offered version; the devices' favourites backups (saved,
// restored, searched by user, moved to another user key). What is posted is kept in memory, so that a
// later call sees it. Data: stubs/data/panel.json.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class Panel implements HttpHandler {
    private final JsonObject branding;
    private volatile JsonObject appVersion;
    /** MAC address -> accounts provisioned for it. */
    final Map<String, JsonArray> devices = new ConcurrentHashMap<>();
    /** MAC address -> the security issue the panel reports for it. */
    final Map<String, String> securityIssues = new ConcurrentHashMap<>();
    /** Path -> how late the panel's next answer to it comes, in ms. */
    final Map<String, Long> slowAnswers = new ConcurrentHashMap<>();
    final List<JsonObject> registrations = new CopyOnWriteArrayList<>();
    final List<JsonObject> loginReports = new CopyOnWriteArrayList<>();
    /** User key (username@server) -> MAC address (in the order they backed up) -> the favourites that device backed up for it. */
    final Map<String, Map<String, JsonArray>> favoritesBackups = new ConcurrentHashMap<>();
    /** The notifications, newest first; each names the MACs and usernames it is for (none: everyone). */
    final List<JsonObject> notifications = new CopyOnWriteArrayList<>();
    final List<JsonObject> vpnStatuses = new CopyOnWriteArrayList<>();
    final List<JsonObject> vpnKeepAlives = new CopyOnWriteArrayList<>();
    /** How often the panel asks a connected VPN to send its keep-alive, in ms (answered to status reports). */
    volatile long vpnKeepAliveIntervalMs = 60_000;
    private final JsonObject appSettings;
    private final JsonObject pages;
    private final byte[] apk;

    Panel(Data data) throws IOException {
        JsonObject panel = Data.read("panel.json");
        branding = panel.getAsJsonObject("branding");
        for (JsonElement server : branding.getAsJsonArray("xtreamServers")) {
            JsonObject s = server.getAsJsonObject();
            s.addProperty("url", data.baseUrl + s.get("url").getAsString());
        }
        for (String key : new String[] {"logoUrl", "backgroundUrl"}) {
            String path = branding.get(key).getAsString();
            data.images.add(path);
            branding.addProperty(key, data.baseUrl + path);
        }
        appVersion = panel.getAsJsonObject("appVersion");
        appSettings = panel.getAsJsonObject("appSettings");
        pages = panel.getAsJsonObject("pages");
        for (String key : new String[] {"termsUrl", "privacyUrl"}) {
            appSettings.addProperty(key, data.baseUrl + "/panel/" + appSettings.get(key).getAsString());
        }
        JsonArray servers = new JsonArray();
        for (JsonElement server : branding.getAsJsonArray("xtreamServers")) {
            JsonObject s = server.getAsJsonObject(), out = new JsonObject();
            out.add("url", s.get("url"));
            out.add("liveEnabled", s.get("isSectionLive"));
            out.add("moviesEnabled", s.get("isSectionMovies"));
            out.add("seriesEnabled", s.get("isSectionSeries"));
            servers.add(out);
        }
        appSettings.add("servers", servers);
        apk = apkFile(panel.get("apkSizeBytes").getAsInt());
        panel.getAsJsonObject("devices").entrySet().forEach(e -> devices.put(e.getKey(), e.getValue().getAsJsonArray()));
        panel.getAsJsonObject("securityIssues").entrySet().forEach(e -> securityIssues.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement n : panel.getAsJsonArray("notifications")) {
            JsonObject notification = n.getAsJsonObject();
            if (notification.has("imageUrl")) {
                String path = notification.get("imageUrl").getAsString();
                data.images.add(path);
                notification.addProperty("imageUrl", data.baseUrl + path);
            }
            notifications.add(notification);
        }
    }

    void setServerSections(boolean live, boolean movies, boolean series) {
        JsonObject server = branding.getAsJsonArray("xtreamServers").get(0).getAsJsonObject();
        server.addProperty("isSectionLive", live);
        server.addProperty("isSectionMovies", movies);
        server.addProperty("isSectionSeries", series);
    }

    void setAppVersion(long versionCode, String downloadUrl) {
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", String.valueOf(versionCode));
        version.addProperty("downloadUrl", downloadUrl);
        appVersion = version;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/panel/".length());
        Map<String, String> q = StubServer.query(ex);
        JsonObject body = ex.getRequestMethod().equals("POST") ? readBody(ex) : new JsonObject();
        JsonObject out = new JsonObject();
        Long late = slowAnswers.remove(path);
        if (late != null) {
            try {
                Thread.sleep(late);
            } catch (InterruptedException e) {
                return;
            }
        }
        switch (path) {
            case "branding" -> {
                StubServer.json(ex, 200, branding);
                return;
            }
            case "app_version" -> {
                StubServer.json(ex, 200, appVersion);
                return;
            }
            case "app_settings" -> {
                StubServer.json(ex, 200, appSettings);
                return;
            }
            case "pages/terms", "pages/privacy" -> {
                String text = pages.get(path.substring("pages/".length())).getAsString();
                StubServer.send(ex, 200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "apk/cbplayer.apk" -> {
                StubServer.send(ex, 200, "application/vnd.android.package-archive", apk);
                return;
            }
            case "vpn_status" -> {
                vpnStatuses.add(body);
                out.addProperty("success", true);
                out.addProperty("keepAliveIntervalMs", vpnKeepAliveIntervalMs);
            }
            case "vpn_keepalive" -> {
                vpnKeepAlives.add(body);
                out.addProperty("success", true);
            }
            case "device_provision" -> {
                JsonArray accounts = devices.get(q.getOrDefault("mac", ""));
                out.addProperty("success", true);
                out.addProperty("found", accounts != null);
                out.add("accounts", accounts == null ? new JsonArray() : accounts);
            }
            case "register_device" -> {
                registrations.add(body);
                out.addProperty("success", true);
            }
            case "login_report" -> {
                loginReports.add(body);
                out.addProperty("success", true);
            }
            case "mac_migration" -> {
                JsonArray accounts = devices.remove(str(body, "oldMac"));
                if (accounts != null) devices.put(str(body, "newMac"), accounts);
                out.addProperty("success", true);
            }
            case "device_challenge" -> {
                boolean blocked = securityIssues.containsKey(q.getOrDefault("mac", ""));
                out.addProperty("passed", !blocked);
                out.addProperty("message", blocked ? "Dispositivo bloqueado" : "Dispositivo verificado");
            }
            case "security_check" -> {
                String message = securityIssues.get(q.getOrDefault("mac", ""));
                if (message == null) {
                    out.add("issue", JsonNull.INSTANCE);
                } else {
                    JsonObject issue = new JsonObject();
                    issue.addProperty("message", message);
                    out.add("issue", issue);
                }
            }
            case "notifications" -> {
                long since = q.containsKey("since") ? Long.parseLong(q.get("since")) : 0L;
                JsonArray list = new JsonArray();
                for (JsonObject n : notifications) {
                    if (n.get("createdAt").getAsLong() > since && addressedTo(n, "macs", q.getOrDefault("mac", ""))
                            && addressedTo(n, "usernames", q.getOrDefault("username", ""))) {
                        JsonObject row = n.deepCopy();
                        row.remove("macs");
                        row.remove("usernames");
                        list.add(row);
                    }
                }
                out.addProperty("success", true);
                out.add("notifications", list);
            }
            case "security_confirm" -> out.addProperty("message", securityIssues.getOrDefault(str(body, "mac"), ""));
            case "favorites_backup" -> {
                if (ex.getRequestMethod().equals("POST")) {
                    JsonElement favorites = body.get("favorites");
                    int count = saveBackup(str(body, "mac_address"), str(body, "user_key"),
                            favorites != null && favorites.isJsonArray() ? favorites.getAsJsonArray() : new JsonArray());
                    out.addProperty("success", true);
                    out.addProperty("favorites_count", count);
                } else {
                    JsonArray favorites = findBackup(q.getOrDefault("user_key", ""), q.get("mac_address"));
                    out.addProperty("success", favorites != null);
                    out.add("favorites", favorites == null ? new JsonArray() : favorites);
                }
            }
            case "favorites_backup_search" -> {
                String username = q.getOrDefault("username", "");
                JsonArray found = new JsonArray();
                favoritesBackups.forEach((userKey, byDevice) -> {
                    if (!userKey.contains("@") || !userKey.substring(0, userKey.lastIndexOf('@')).equals(username)) return;
                    byDevice.forEach((mac, favorites) -> {
                        JsonObject device = new JsonObject();
                        device.addProperty("mac_address", mac);
                        device.addProperty("favorites_count", favorites.size());
                        device.addProperty("user_key", userKey);
                        found.add(device);
                    });
                });
                out.addProperty("success", !username.isEmpty());
                out.addProperty("has_backup", found.size() > 0);
                out.add("devices", found);
            }
            case "favorites_migration" -> {
                Map<String, JsonArray> moved = favoritesBackups.remove(str(body, "old_user_key"));
                if (moved != null) moved.forEach((mac, favorites) -> {
                    JsonArray merged = new JsonArray();
                    JsonArray current = favoritesBackups.getOrDefault(str(body, "new_user_key"), Map.of()).get(mac);
                    if (current != null) merged.addAll(current);
                    for (JsonElement f : favorites) if (!containsFavorite(merged, f.getAsJsonObject())) merged.add(f);
                    saveBackup(mac, str(body, "new_user_key"), merged);
                });
                out.addProperty("success", true);
                out.addProperty("migrated", moved == null ? 0 : moved.size());
            }
            default -> {
                out.addProperty("success", false);
                out.addProperty("error", "not found");
                StubServer.json(ex, 404, out);
                return;
            }
        }
        StubServer.json(ex, 200, out);
    }

    /** Keeps [favorites] as what [mac] backed up for [userKey] (an empty list drops that backup); their number. */
    int saveBackup(String mac, String userKey, JsonArray favorites) {
        if (favorites.isEmpty()) {
            Map<String, JsonArray> byDevice = favoritesBackups.get(userKey);
            if (byDevice != null) byDevice.remove(mac);
        } else {
            favoritesBackups.computeIfAbsent(userKey, k -> Collections.synchronizedMap(new LinkedHashMap<>())).put(mac, favorites);
        }
        return favorites.size();
    }

    /** What [mac] backed up for [userKey]; without a MAC address, the backup with the most favourites. */
    JsonArray findBackup(String userKey, String mac) {
        Map<String, JsonArray> byDevice = favoritesBackups.getOrDefault(userKey, Map.of());
        if (mac != null && !mac.isEmpty()) return byDevice.get(mac);
        JsonArray best = null;
        for (JsonArray favorites : byDevice.values()) if (best == null || favorites.size() > best.size()) best = favorites;
        return best;
    }

    private static boolean containsFavorite(JsonArray favorites, JsonObject favorite) {
        for (JsonElement e : favorites) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "type").equals(str(favorite, "type")) && str(f, "streamId").equals(str(favorite, "streamId"))) return true;
        }
        return false;
    }

    /** Whether notification [n] is for [value]: its [key] list is empty or missing, or names it. */
    private static boolean addressedTo(JsonObject n, String key, String value) {
        JsonArray targets = n.getAsJsonArray(key);
        if (targets == null || targets.isEmpty()) return true;
        for (JsonElement t : targets) if (t.getAsString().equals(value)) return true;
        return false;
    }

    /**
     * The APK of the offered version: an archive of [size] bytes with a manifest entry, not signed with the
     * app's key (there is none here), so the app's package and signature check refuses it.
     */
    private static byte[] apkFile(int size) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("<manifest package=\"com.cbplayer.matrix\" />".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            ZipEntry payload = new ZipEntry("classes.dex");
            payload.setMethod(ZipEntry.STORED);
            byte[] content = new byte[size];
            java.util.zip.CRC32 crc = new java.util.zip.CRC32();
            crc.update(content);
            payload.setSize(size);
            payload.setCrc(crc.getValue());
            zip.putNextEntry(payload);
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject readBody(HttpExchange ex) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(reader);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
