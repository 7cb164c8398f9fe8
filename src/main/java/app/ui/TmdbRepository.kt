package app.ui

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** TMDB (base: [AppConfig.tmdbApiUrl]): its configuration, and artwork and metadata of the catalogue. */
@Singleton
class TmdbRepository @Inject constructor(private val client: OkHttpClient) {

    /** Where TMDB's images are, from its configuration; until it is known, the configured server's. */
    @Volatile
    var imageBaseUrl: String = AppConfig.serverUrl + "/tmdb/t/p/"
        private set

    suspend fun prefetchConfiguration() {
        val images = get("configuration")?.getAsJsonObject("images") ?: return
        (images.get("secure_base_url") ?: images.get("base_url"))?.asString?.let { imageBaseUrl = it }
    }

    suspend fun load() = prefetchConfiguration()

    /** GET [path] of TMDB's API as JSON; null when it fails. */
    suspend fun get(path: String): JsonObject? = withContext(Dispatchers.IO) {
        try {
            client.newCall(Request.Builder().url(AppConfig.tmdbApiUrl + path).get().build()).execute().use { response ->
                if (response.isSuccessful) Gson().fromJson(response.body?.string(), JsonObject::class.java) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    private val tmdbIds = ConcurrentHashMap<String, Int>()

    /** TMDB's id of the movie ("movie") or series ("tv") with this title: its first search result. */
    private suspend fun findId(type: String, title: String): Int? {
        tmdbIds["$type:$title"]?.let { return it }
        val results = get("search/$type?query=" + URLEncoder.encode(title, "UTF-8"))?.getAsJsonArray("results")
        val id = results?.firstOrNull()?.asJsonObject?.get("id")?.asInt ?: return null
        tmdbIds["$type:$title"] = id
        return id
    }

    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() }

    /** [item] with TMDB's metadata of its title: overview, poster, backdrop, date and rating; throws when TMDB has none. */
    suspend fun loadMovie(item: MovieItem): MovieItem {
        val tv = item.mediaType == "tv"
        val type = if (tv) "tv" else "movie"
        val id = findId(type, item.title) ?: throw IOException("TMDB sem resultado para ${item.title}")
        val details = get("$type/$id") ?: throw IOException("TMDB sem detalhes para ${item.title}")
        return item.copy(
            originalTitle = details.text(if (tv) "original_name" else "original_title") ?: item.originalTitle,
            overview = details.text("overview") ?: item.overview,
            posterPath = details.text("poster_path")?.let { imageBaseUrl + "w500" + it } ?: item.posterPath,
            backdropPath = details.text("backdrop_path")?.let { imageBaseUrl + "w1280" + it } ?: item.backdropPath,
            releaseDate = details.text(if (tv) "first_air_date" else "release_date") ?: item.releaseDate,
            voteAverage = details.get("vote_average")?.takeIf { it.isJsonPrimitive }?.asDouble ?: item.voteAverage
        )
    }

    /** [item] with the logo TMDB has for its title; [item] itself when there is none. */
    suspend fun loadLogo(item: MovieItem): MovieItem {
        val type = if (item.mediaType == "tv") "tv" else "movie"
        val id = findId(type, item.title) ?: return item
        val logo = get("$type/$id/images")?.getAsJsonArray("logos")?.firstOrNull()?.asJsonObject?.text("file_path")
        return if (logo == null) item else item.copy(logoPath = imageBaseUrl + "w500" + logo)
    }

    /** Fetches TMDB's configuration again and forgets the ids found by title (settings: "Atualizar TMDB"). */
    suspend fun refreshItems(forceRefresh: Boolean) {
        if (!forceRefresh) return
        tmdbIds.clear()
        prefetchConfiguration()
    }

    /** [item] (a series) with the TMDB info of the first show found under its title; as it was when none is. */
    suspend fun fetchTvInfo(item: MovieItem): MovieItem {
        val show = searchTv(item.title) ?: return item
        return item.copy(
            originalTitle = show.text("original_name") ?: item.originalTitle,
            overview = show.text("overview") ?: item.overview,
            posterPath = show.text("poster_path")?.let { imageBaseUrl + "w500" + it } ?: item.posterPath,
            releaseDate = show.text("first_air_date") ?: item.releaseDate,
            voteAverage = show.get("vote_average")?.asDouble ?: item.voteAverage
        )
    }

    /** [item] (a series) with the backdrop of its TMDB details; as it was when TMDB has none. */
    suspend fun fetchTvDetails(item: MovieItem): MovieItem {
        val id = findId("tv", item.title) ?: return item
        val backdrop = get("tv/$id")?.text("backdrop_path") ?: return item
        return item.copy(backdropPath = imageBaseUrl + "w1280" + backdrop)
    }

    private suspend fun searchTv(title: String): JsonObject? =
        get("search/tv?query=" + URLEncoder.encode(title, "UTF-8"))?.getAsJsonArray("results")
            ?.firstOrNull()?.asJsonObject
}
