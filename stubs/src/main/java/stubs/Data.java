// Stand-in data of the stand-in server (for the Xtream Codes server's and TMDB's catalogues): reads
// stubs/data/*.json from the class path (stubdata/) and keeps the lookups the handlers need.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Data {
    final String baseUrl;
    /** Server start in unix seconds: user expiry and creation dates count from it. */
    final long startedAt = System.currentTimeMillis() / 1000;
    final String message;
    final ZoneId zone;
    final JsonArray users;
    final JsonArray liveCategories, vodCategories, seriesCategories;
    final Map<Integer, JsonObject> channels = new LinkedHashMap<>(), movies = new LinkedHashMap<>(),
            series = new LinkedHashMap<>(), episodes = new LinkedHashMap<>();
    final Map<String, Boolean> adultCategories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> tmdbMovies = new LinkedHashMap<>(), tmdbTv = new LinkedHashMap<>();
    final JsonObject tmdbMovieTrending, tmdbTvTrending;
    /** The image paths the data names: "/images/..." of this server and TMDB file names ("/poster-1.png"). */
    final Set<String> images = new HashSet<>(), tmdbImages = new HashSet<>();

    private Data(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        JsonObject u = read("users.json");
        message = u.get("message").getAsString();
        zone = ZoneId.of(u.get("timezone").getAsString());
        users = u.getAsJsonArray("users");

        JsonObject live = read("live.json");
        liveCategories = live.getAsJsonArray("categories");
        index(live.getAsJsonArray("channels"), "stream_id", channels, "icon");

        JsonObject vod = read("vod.json");
        vodCategories = vod.getAsJsonArray("categories");
        for (JsonElement c : vodCategories) {
            JsonObject category = c.getAsJsonObject();
            adultCategories.put(category.get("category_id").getAsString(),
                    category.has("is_adult") && category.get("is_adult").getAsBoolean());
        }
        index(vod.getAsJsonArray("movies"), "stream_id", movies, "cover", "backdrop");

        JsonObject ser = read("series.json");
        seriesCategories = ser.getAsJsonArray("categories");
        index(ser.getAsJsonArray("series"), "series_id", series, "cover", "backdrop");
        for (JsonObject s : series.values()) indexEpisodes(s);

        JsonObject tmdb = read("tmdb.json");
        tmdbMovieTrending = tmdb.getAsJsonObject("movie").getAsJsonObject("trending");
        tmdbTvTrending = tmdb.getAsJsonObject("tv").getAsJsonObject("trending");
        index(tmdb.getAsJsonObject("movie").getAsJsonArray("items"), "id", tmdbMovies);
        index(tmdb.getAsJsonObject("tv").getAsJsonArray("items"), "id", tmdbTv);
        for (Map<Integer, JsonObject> items : List.of(tmdbMovies, tmdbTv)) {
            for (JsonObject item : items.values()) {
                for (String key : new String[] {"poster_path", "backdrop_path", "logo_path"}) {
                    if (item.has(key)) tmdbImages.add(item.get(key).getAsString());
                }
            }
        }
    }

    /** Indexes the episodes of the series [s]; each one notes the container its file is served as. */
    private void indexEpisodes(JsonObject s) {
        for (JsonElement season : s.getAsJsonArray("seasons")) {
            JsonArray list = season.getAsJsonObject().getAsJsonArray("episodes");
            index(list, "id", episodes);
            for (JsonElement e : list) e.getAsJsonObject().addProperty("ext", s.get("ext").getAsString());
        }
    }

    /**
     * Adds [count] series "[name] 1".."[name] count" to the category [categoryId], each with one season
     * of one episode, with ids from [firstId] (the episode of series n has id n * 10 + 1).
     */
    synchronized void addSeries(String categoryId, String name, int count, int firstId) {
        for (int i = 0; i < count; i++) {
            int id = firstId + i;
            JsonObject episode = new JsonObject();
            episode.addProperty("id", id * 10 + 1);
            episode.addProperty("title", "Piloto");
            episode.addProperty("minutes", 30);
            episode.addProperty("plot", "O primeiro episódio.");
            JsonArray episodesOfSeason = new JsonArray();
            episodesOfSeason.add(episode);
            JsonObject season = new JsonObject();
            season.addProperty("season_number", 1);
            season.addProperty("air_date", "2024-01-01");
            season.addProperty("overview", "Primeira temporada.");
            season.add("episodes", episodesOfSeason);
            JsonArray seasons = new JsonArray();
            seasons.add(season);
            JsonObject s = new JsonObject();
            s.addProperty("series_id", id);
            s.addProperty("name", name + " " + (i + 1));
            s.addProperty("category_id", categoryId);
            s.addProperty("ext", "mp4");
            s.addProperty("rating", "7.0");
            s.addProperty("releaseDate", "2024-01-01");
            s.addProperty("last_modified", "1704067200");
            s.addProperty("episode_run_time", "30");
            s.addProperty("genre", "Drama");
            s.addProperty("director", "");
            s.addProperty("cast", "");
            s.addProperty("plot", "Uma série de teste.");
            s.addProperty("cover", "images/series/cover-301.png");
            s.addProperty("backdrop", "images/series/backdrop-301.png");
            s.add("seasons", seasons);
            series.put(id, s);
            indexEpisodes(s);
        }
    }

    static Data load(String baseUrl) throws IOException {
        return new Data(baseUrl);
    }

    static JsonObject read(String name) throws IOException {
        try (InputStream in = Data.class.getClassLoader().getResourceAsStream("stubdata/" + name)) {
            if (in == null) throw new IOException("stubdata/" + name + " is not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Puts each row under its id, and notes the image paths its image fields name. */
    private void index(JsonArray rows, String idKey, Map<Integer, JsonObject> into, String... imageKeys) {
        for (JsonElement row : rows) {
            JsonObject o = row.getAsJsonObject();
            into.put(o.get(idKey).getAsInt(), o);
            for (String key : imageKeys) images.add("/" + o.get(key).getAsString());
        }
    }

    /** The user with this name and password, or null. */
    JsonObject user(String username, String password) {
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("username").getAsString().equals(username) && user.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        return null;
    }

    long expiry(JsonObject user) {
        return startedAt + user.get("expires_in_days").getAsLong() * 86400;
    }

    long createdAt(JsonObject user) {
        return startedAt - user.get("created_days_ago").getAsLong() * 86400;
    }

    boolean expired(JsonObject user) {
        return expiry(user) <= System.currentTimeMillis() / 1000;
    }

    /** A known user whose subscription has not expired. */
    boolean active(String username, String password) {
        JsonObject user = user(username, password);
        return user != null && !expired(user);
    }

    /** The absolute address of a path of this server ("images/x.png"). */
    String url(String path) {
        return baseUrl + "/" + path;
    }

    static Integer parseId(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
