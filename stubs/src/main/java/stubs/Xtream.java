// Stand-in for the Xtream Codes API of the user's subscription server: GET /player_api.php with
// username, password and action, answered from stubs/data the way Xtream Codes answers.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.Map;

final class Xtream implements HttpHandler {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final Data data;
    private final InetSocketAddress address;

    Xtream(Data data, InetSocketAddress address) {
        this.data = data;
        this.address = address;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StubServer.query(ex);
        String action = q.getOrDefault("action", "");
        if (action.isEmpty()) action = "get_user_info";
        JsonObject user = data.user(q.get("username"), q.get("password"));
        if (user == null || (!action.equals("get_user_info") && data.expired(user))) {
            JsonObject denied = new JsonObject();
            denied.add("user_info", obj("auth", 0));
            StubServer.json(ex, 200, denied);
            return;
        }
        StubServer.json(ex, 200, switch (action) {
            case "get_user_info" -> userInfo(user);
            case "get_live_categories" -> categories(data.liveCategories);
            case "get_vod_categories" -> categories(data.vodCategories);
            case "get_series_categories" -> categories(data.seriesCategories);
            case "get_live_streams" -> liveStreams(q.get("category_id"));
            case "get_vod_streams" -> vodStreams(q.get("category_id"));
            case "get_vod_info" -> vodInfo(Data.parseId(q.get("vod_id")));
            case "get_series" -> seriesList(q.get("category_id"));
            case "get_series_info" -> seriesInfo(Data.parseId(q.get("series_id")));
            case "get_short_epg" -> epg(Data.parseId(q.get("stream_id")), limit(q.get("limit")));
            case "get_simple_data_table" -> epg(Data.parseId(q.get("stream_id")), -1);
            default -> new JsonArray();
        });
    }

    private JsonObject userInfo(JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject info = new JsonObject();
        info.addProperty("username", user.get("username").getAsString());
        info.addProperty("password", user.get("password").getAsString());
        info.addProperty("message", data.message);
        info.addProperty("auth", 1);
        info.addProperty("status", data.expired(user) ? "Expired" : "Active");
        info.addProperty("exp_date", String.valueOf(data.expiry(user)));
        info.addProperty("is_trial", user.get("is_trial").getAsString());
        info.addProperty("active_cons", "0");
        info.addProperty("created_at", String.valueOf(data.createdAt(user)));
        info.addProperty("max_connections", user.get("max_connections").getAsString());
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        info.add("allowed_output_formats", formats);
        JsonObject server = new JsonObject();
        String port = String.valueOf(address.getPort());
        server.addProperty("url", address.getAddress().getHostAddress());
        server.addProperty("port", port);
        server.addProperty("https_port", port);
        server.addProperty("server_protocol", "http");
        server.addProperty("rtmp_port", port);
        server.addProperty("timezone", data.zone.getId());
        server.addProperty("timestamp_now", now);
        server.addProperty("time_now", TIME.format(Instant.ofEpochSecond(now).atZone(data.zone)));
        JsonObject body = new JsonObject();
        body.add("user_info", info);
        body.add("server_info", server);
        return body;
    }

    private static JsonArray categories(JsonArray categories) {
        JsonArray out = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = obj("category_id", c.get("category_id").getAsString());
            row.addProperty("category_name", c.get("category_name").getAsString());
            row.addProperty("parent_id", 0);
            out.add(row);
        }
        return out;
    }

    private static boolean inCategory(JsonObject row, String categoryId) {
        return categoryId == null || categoryId.isEmpty() || row.get("category_id").getAsString().equals(categoryId);
    }

    private JsonArray liveStreams(String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : data.channels.values()) {
            if (!inCategory(c, categoryId)) continue;
            JsonObject row = obj("num", out.size() + 1);
            row.addProperty("name", c.get("name").getAsString());
            row.addProperty("stream_type", "live");
            row.addProperty("stream_id", c.get("stream_id").getAsInt());
            row.addProperty("stream_icon", data.url(c.get("icon").getAsString()));
            row.addProperty("epg_channel_id", c.get("epg_channel_id").getAsString());
            row.addProperty("added", c.get("added").getAsString());
            row.addProperty("is_adult", "0");
            row.addProperty("category_id", c.get("category_id").getAsString());
            row.addProperty("custom_sid", "");
            row.addProperty("tv_archive", 0);
            row.addProperty("direct_source", "");
            row.addProperty("tv_archive_duration", 0);
            out.add(row);
        }
        return out;
    }

    private JsonArray vodStreams(String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonObject m : data.movies.values()) {
            if (!inCategory(m, categoryId)) continue;
            JsonObject row = obj("num", out.size() + 1);
            row.addProperty("name", m.get("name").getAsString());
            row.addProperty("stream_type", "movie");
            row.addProperty("stream_id", m.get("stream_id").getAsInt());
            row.addProperty("stream_icon", data.url(m.get("cover").getAsString()));
            row.addProperty("rating", m.get("rating").getAsString());
            row.addProperty("rating_5based", fiveBased(m));
            row.addProperty("added", m.get("added").getAsString());
            row.addProperty("is_adult", data.adultCategories.getOrDefault(m.get("category_id").getAsString(), false) ? "1" : "0");
            row.addProperty("category_id", m.get("category_id").getAsString());
            row.addProperty("container_extension", m.get("ext").getAsString());
            row.addProperty("custom_sid", "");
            row.addProperty("direct_source", "");
            out.add(row);
        }
        return out;
    }

    private JsonObject vodInfo(Integer id) {
        JsonObject m = id == null ? null : data.movies.get(id);
        if (m == null) {
            JsonObject none = new JsonObject();
            none.add("info", new JsonArray());
            none.add("movie_data", new JsonArray());
            return none;
        }
        int secs = m.get("minutes").getAsInt() * 60;
        JsonObject info = obj("tmdb_id", m.has("tmdb_id") ? m.get("tmdb_id").getAsString() : "");
        info.addProperty("name", m.get("name").getAsString());
        info.addProperty("o_name", (m.has("o_name") ? m.get("o_name") : m.get("name")).getAsString());
        info.addProperty("movie_image", data.url(m.get("cover").getAsString()));
        info.addProperty("cover_big", data.url(m.get("cover").getAsString()));
        info.add("backdrop_path", urls(m.get("backdrop").getAsString()));
        info.addProperty("plot", m.get("plot").getAsString());
        info.addProperty("description", m.get("plot").getAsString());
        info.addProperty("cast", m.get("cast").getAsString());
        info.addProperty("director", m.get("director").getAsString());
        info.addProperty("genre", m.get("genre").getAsString());
        info.addProperty("releasedate", m.get("releasedate").getAsString());
        info.addProperty("duration", String.format("%02d:%02d:00", secs / 3600, secs / 60 % 60));
        info.addProperty("duration_secs", secs);
        info.addProperty("rating", m.get("rating").getAsString());
        info.addProperty("youtube_trailer", m.has("trailer") ? m.get("trailer").getAsString() : "");
        JsonObject movie = obj("stream_id", m.get("stream_id").getAsInt());
        movie.addProperty("name", m.get("name").getAsString());
        movie.addProperty("added", m.get("added").getAsString());
        movie.addProperty("category_id", m.get("category_id").getAsString());
        movie.addProperty("container_extension", m.get("ext").getAsString());
        movie.addProperty("custom_sid", "");
        movie.addProperty("direct_source", "");
        JsonObject body = new JsonObject();
        body.add("info", info);
        body.add("movie_data", movie);
        return body;
    }

    /** A get_series row (without "num"). */
    private JsonObject seriesRow(JsonObject s) {
        JsonObject row = obj("name", s.get("name").getAsString());
        row.addProperty("series_id", s.get("series_id").getAsInt());
        row.addProperty("cover", data.url(s.get("cover").getAsString()));
        row.addProperty("plot", s.get("plot").getAsString());
        row.addProperty("cast", s.get("cast").getAsString());
        row.addProperty("director", s.get("director").getAsString());
        row.addProperty("genre", s.get("genre").getAsString());
        row.addProperty("releaseDate", s.get("releaseDate").getAsString());
        row.addProperty("last_modified", s.get("last_modified").getAsString());
        row.addProperty("rating", s.get("rating").getAsString());
        row.addProperty("rating_5based", fiveBased(s));
        row.add("backdrop_path", urls(s.get("backdrop").getAsString()));
        row.addProperty("youtube_trailer", s.has("trailer") ? s.get("trailer").getAsString() : "");
        row.addProperty("episode_run_time", s.get("episode_run_time").getAsString());
        row.addProperty("category_id", s.get("category_id").getAsString());
        return row;
    }

    private JsonArray seriesList(String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonObject s : data.series.values()) {
            if (!inCategory(s, categoryId)) continue;
            JsonObject row = obj("num", out.size() + 1);
            seriesRow(s).entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            out.add(row);
        }
        return out;
    }

    private JsonObject seriesInfo(Integer id) {
        JsonObject s = id == null ? null : data.series.get(id);
        JsonObject body = new JsonObject();
        if (s == null) {
            body.add("seasons", new JsonArray());
            body.add("info", new JsonArray());
            body.add("episodes", new JsonArray());
            return body;
        }
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement e : s.getAsJsonArray("seasons")) {
            JsonObject season = e.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonArray list = season.getAsJsonArray("episodes");
            JsonObject row = obj("season_number", number);
            row.addProperty("name", "Temporada " + number);
            row.addProperty("episode_count", list.size());
            row.addProperty("cover", data.url(s.get("cover").getAsString()));
            row.addProperty("air_date", season.get("air_date").getAsString());
            row.addProperty("overview", season.get("overview").getAsString());
            seasons.add(row);
            JsonArray rows = new JsonArray();
            for (JsonElement ep : list) {
                JsonObject episode = ep.getAsJsonObject();
                int n = rows.size() + 1;
                int secs = episode.get("minutes").getAsInt() * 60;
                JsonObject info = obj("duration_secs", secs);
                info.addProperty("duration", String.format("00:%02d:00", secs / 60));
                info.addProperty("plot", episode.get("plot").getAsString());
                info.addProperty("movie_image", data.url(s.get("backdrop").getAsString()));
                info.addProperty("rating", s.get("rating").getAsString());
                JsonObject er = obj("id", episode.get("id").getAsString());
                er.addProperty("episode_num", n);
                er.addProperty("title", String.format("%s - S%02dE%02d - %s", s.get("name").getAsString(), number, n, episode.get("title").getAsString()));
                er.addProperty("container_extension", s.get("ext").getAsString());
                er.add("info", info);
                er.addProperty("season", number);
                er.addProperty("custom_sid", "");
                er.addProperty("added", s.get("last_modified").getAsString());
                er.addProperty("direct_source", "");
                rows.add(er);
            }
            episodes.add(String.valueOf(number), rows);
        }
        JsonObject info = seriesRow(s);
        info.addProperty("tmdb_id", s.has("tmdb_id") ? s.get("tmdb_id").getAsString() : "");
        body.add("seasons", seasons);
        body.add("info", info);
        body.add("episodes", episodes);
        return body;
    }

    private static int limit(String s) {
        Integer n = Data.parseId(s);
        return n == null || n <= 0 ? 4 : n;
    }

    /**
     * A daily schedule: the channel's programmes repeat in slots of its slot length from local midnight.
     * limit > 0 gives the current programme and the following ones, limit -1 the whole day.
     */
    private JsonObject epg(Integer streamId, int limit) {
        JsonArray listings = new JsonArray();
        JsonObject c = streamId == null ? null : data.channels.get(streamId);
        if (c != null) {
            long now = System.currentTimeMillis() / 1000;
            long midnight = LocalDate.ofInstant(Instant.ofEpochSecond(now), data.zone).atStartOfDay(data.zone).toEpochSecond();
            long slot = c.get("slot_minutes").getAsLong() * 60;
            long perDay = 86400 / slot;
            long current = (now - midnight) / slot;
            long first = limit > 0 ? current : 0;
            long last = limit > 0 ? current + limit : perDay;
            JsonArray programmes = c.getAsJsonArray("programmes");
            for (long k = first; k < last; k++) {
                JsonArray p = programmes.get((int) (k % perDay % programmes.size())).getAsJsonArray();
                long start = midnight + k * slot;
                JsonObject row = obj("id", streamId + "" + start);
                row.addProperty("epg_id", "1");
                row.addProperty("title", base64(p.get(0).getAsString()));
                row.addProperty("lang", "pt");
                row.addProperty("start", TIME.format(Instant.ofEpochSecond(start).atZone(data.zone)));
                row.addProperty("end", TIME.format(Instant.ofEpochSecond(start + slot).atZone(data.zone)));
                row.addProperty("description", base64(p.get(1).getAsString()));
                row.addProperty("channel_id", c.get("epg_channel_id").getAsString());
                row.addProperty("start_timestamp", String.valueOf(start));
                row.addProperty("stop_timestamp", String.valueOf(start + slot));
                row.addProperty("now_playing", k == current ? 1 : 0);
                row.addProperty("has_archive", 0);
                listings.add(row);
            }
        }
        JsonObject body = new JsonObject();
        body.add("epg_listings", listings);
        return body;
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static double fiveBased(JsonObject o) {
        return Math.round(Double.parseDouble(o.get("rating").getAsString()) * 5) / 10.0;
    }

    private JsonArray urls(String path) {
        JsonArray a = new JsonArray();
        a.add(data.url(path));
        return a;
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof Number n) o.addProperty(key, n);
        else o.addProperty(key, (String) value);
        return o;
    }
}
