package app.ui

import com.google.gson.Gson
import com.google.gson.JsonObject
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

    /** Fetches TMDB's configuration again (settings: "Atualizar TMDB"). */
    suspend fun refreshItems(forceRefresh: Boolean) {
        if (forceRefresh) prefetchConfiguration()
    }
}
