// Stand-in for TMDB: its v3 API under /tmdb/3/ (configuration, trending, details, images, search) and
// its image host under /tmdb/t/p/{size}/{file}, answered from stubs/data/tmdb.json. api_key, language,
// page and an Authorization header are accepted and ignored.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Tmdb implements HttpHandler {
    private final Data data;
    private final Media media;

    Tmdb(Data data, Media media) {
        this.data = data;
        this.media = media;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/tmdb/".length());
        String[] p = path.split("/");
        if (p.length == 4 && p[0].equals("t") && p[1].equals("p") && data.tmdbImages.contains("/" + p[3])) {
            Media.serve(ex, "image/png", media.png(p[3]));
            return;
        }
        JsonObject body = p.length >= 2 && p[0].equals("3") ? api(p, StubServer.query(ex)) : null;
        if (body == null) {
            body = new JsonObject();
            body.addProperty("success", false);
            body.addProperty("status_code", 34);
            body.addProperty("status_message", "The resource you requested could not be found.");
            StubServer.json(ex, 404, body);
        } else {
            StubServer.json(ex, 200, body);
        }
    }

    /** The answer to /tmdb/3/..., or null for an unknown path or id. */
    private JsonObject api(String[] p, Map<String, String> q) {
        String what = p[1];
        if (what.equals("configuration") && p.length == 2) return configuration();
        if (what.equals("trending") && p.length == 4 && (p[3].equals("day") || p[3].equals("week"))) {
            List<JsonObject> results = new ArrayList<>();
            if (p[2].equals("movie") || p[2].equals("all")) trending(data.tmdbMovieTrending, p[3], data.tmdbMovies, "movie", results);
            if (p[2].equals("tv") || p[2].equals("all")) trending(data.tmdbTvTrending, p[3], data.tmdbTv, "tv", results);
            return p[2].matches("movie|tv|all") ? page(results) : null;
        }
        if (what.equals("search") && p.length == 3 && p[2].matches("movie|tv|multi")) {
            String query = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> results = new ArrayList<>();
            if (!query.isEmpty() && !p[2].equals("tv")) search(data.tmdbMovies, "movie", query, results);
            if (!query.isEmpty() && !p[2].equals("movie")) search(data.tmdbTv, "tv", query, results);
            return page(results);
        }
        if ((what.equals("movie") || what.equals("tv")) && (p.length == 3 || (p.length == 4 && p[3].equals("images")))) {
            Integer id = Data.parseId(p[2]);
            JsonObject item = id == null ? null : (what.equals("movie") ? data.tmdbMovies : data.tmdbTv).get(id);
            if (item == null) return null;
            if (p.length == 4) return images(item);
            JsonObject details = item.deepCopy();
            details.remove("logo_path");
            if (q.getOrDefault("append_to_response", "").contains("images")) {
                JsonObject images = images(item);
                images.remove("id");
                details.add("images", images);
            }
            return details;
        }
        return null;
    }

    private JsonObject configuration() {
        JsonObject images = new JsonObject();
        images.addProperty("base_url", data.url("tmdb/t/p/"));
        images.addProperty("secure_base_url", data.url("tmdb/t/p/"));
        images.add("backdrop_sizes", sizes("w300", "w780", "w1280", "original"));
        images.add("logo_sizes", sizes("w45", "w92", "w154", "w185", "w300", "w500", "original"));
        images.add("poster_sizes", sizes("w92", "w154", "w185", "w342", "w500", "w780", "original"));
        images.add("profile_sizes", sizes("w45", "w185", "h632", "original"));
        images.add("still_sizes", sizes("w92", "w185", "w300", "original"));
        JsonObject body = new JsonObject();
        body.add("images", images);
        body.add("change_keys", new JsonArray());
        return body;
    }

    private static JsonArray sizes(String... sizes) {
        JsonArray a = new JsonArray();
        for (String s : sizes) a.add(s);
        return a;
    }

    private static void trending(JsonObject trending, String window, Map<Integer, JsonObject> items, String type, List<JsonObject> into) {
        for (JsonElement id : trending.getAsJsonArray(window)) into.add(result(items.get(id.getAsInt()), type));
    }

    private static void search(Map<Integer, JsonObject> items, String type, String query, List<JsonObject> into) {
        String titleKey = type.equals("movie") ? "title" : "name", originalKey = "original_" + titleKey;
        for (JsonObject item : items.values()) {
            if (item.get(titleKey).getAsString().toLowerCase(Locale.ROOT).contains(query)
                    || item.get(originalKey).getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                into.add(result(item, type));
            }
        }
    }

    /** A row of a result list (trending, search). */
    private static JsonObject result(JsonObject item, String type) {
        JsonObject row = new JsonObject();
        boolean movie = type.equals("movie");
        for (String key : movie
                ? new String[] {"id", "title", "original_title", "overview", "poster_path", "backdrop_path", "release_date", "vote_average"}
                : new String[] {"id", "name", "original_name", "overview", "poster_path", "backdrop_path", "first_air_date", "vote_average"}) {
            row.add(key, item.get(key));
        }
        JsonArray genreIds = new JsonArray();
        for (JsonElement g : item.getAsJsonArray("genres")) genreIds.add(g.getAsJsonObject().get("id"));
        row.add("genre_ids", genreIds);
        row.addProperty("media_type", type);
        return row;
    }

    private static JsonObject page(List<JsonObject> results) {
        JsonObject body = new JsonObject();
        body.addProperty("page", 1);
        JsonArray list = new JsonArray();
        results.forEach(list::add);
        body.add("results", list);
        body.addProperty("total_pages", 1);
        body.addProperty("total_results", results.size());
        return body;
    }

    private static JsonObject images(JsonObject item) {
        JsonObject body = new JsonObject();
        body.add("id", item.get("id"));
        body.add("backdrops", image(item, "backdrop_path", 1280, 720, null));
        body.add("posters", image(item, "poster_path", 500, 750, "pt"));
        body.add("logos", image(item, "logo_path", 500, 180, "pt"));
        return body;
    }

    /** The one image of this kind that the item names, as a TMDB image list (empty when it names none). */
    private static JsonArray image(JsonObject item, String key, int width, int height, String language) {
        JsonArray list = new JsonArray();
        if (!item.has(key)) return list;
        JsonObject image = new JsonObject();
        image.add("file_path", item.get(key));
        image.addProperty("iso_639_1", language);
        image.addProperty("width", width);
        image.addProperty("height", height);
        image.addProperty("aspect_ratio", Math.round(width * 1000.0 / height) / 1000.0);
        image.addProperty("vote_average", 5.3);
        image.addProperty("vote_count", 4);
        list.add(image);
        return list;
    }
}
