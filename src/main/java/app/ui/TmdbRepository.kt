package app.ui

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URLEncoder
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
        val id = searchTv(item.title)?.get("id")?.asInt ?: return item
        val backdrop = get("tv/$id")?.text("backdrop_path") ?: return item
        return item.copy(backdropPath = imageBaseUrl + "w1280" + backdrop)
    }

    private suspend fun searchTv(title: String): JsonObject? =
        get("search/tv?query=" + URLEncoder.encode(title, "UTF-8"))?.getAsJsonArray("results")
            ?.firstOrNull()?.asJsonObject

    private fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
}
