package app.ui

import com.google.gson.JsonObject
import com.torbevio.cbplayer.core.favorites.FavoritesBackupService
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/** The active account's Xtream catalogue, as the screens read it. */
@Singleton
class XtreamContentRepository @Inject constructor() {
    @Inject lateinit var accountsStore: AccountsStore
    @Inject lateinit var xtreamRepository: XtreamRepository
    @Inject lateinit var vodCatalogStore: VodCatalogStore
    @Inject lateinit var favoritesBackupService: FavoritesBackupService

    /** The movie categories of the cached catalogue. */
    fun observeVodCategories(): Flow<List<Category>> = vodCatalogStore.categories

    /** The movies of the cached catalogue. */
    fun observeMovies(): Flow<List<Movie>> = vodCatalogStore.movies

    /** Reads the cached movie catalogue when nothing was read since the start. */
    suspend fun refresh() = vodCatalogStore.load()

    /** The server's details of a movie (get_vod_info: "info" and "movie_data"); null when it has none. */
    suspend fun getVodInfo(streamId: Int): JsonObject? {
        val account = accountsStore.getActiveAccount() ?: return null
        val credentials = XtreamCredentials(account.serverUrl, account.username, account.password)
        val json = xtreamRepository.call(credentials, "get_vod_info", "vod_id" to streamId.toString())
        // An unknown id comes back with empty arrays instead of objects.
        return json.takeIf { it.isJsonObject && it.asJsonObject.get("movie_data")?.isJsonObject == true }?.asJsonObject
    }

    /** One movie of the server by its stream id, built from get_vod_info; null when the server has none. */
    suspend fun getMovieById(streamId: Int): Movie? {
        val body = getVodInfo(streamId) ?: return null
        val data = body.getAsJsonObject("movie_data")
        val info = body.get("info")?.takeIf { it.isJsonObject }?.asJsonObject
        fun JsonObject.text(key: String): String? = get(key)?.takeIf { it.isJsonPrimitive }?.asString
        return Movie(
            id = streamId,
            title = data.text("name") ?: info?.text("name").orEmpty(),
            posterPath = info?.text("movie_image"),
            rating = (info?.text("rating")?.toDoubleOrNull() ?: 0.0) / 2,
            categoryId = data.text("category_id"),
            containerExtension = data.text("container_extension"),
            added = data.text("added")
        )
    }

    /** The server's details of the movie [streamId], null when the catalogue no longer has it. */
    suspend fun fetchMovieInfo(streamId: Int): JsonObject? = getVodInfo(streamId)

    /** The server's details of the series [seriesId] (get_series_info), null when the catalogue no longer has it. */
    suspend fun fetchSeriesInfo(seriesId: Int): JsonObject? {
        val account = accountsStore.getActiveAccount() ?: return null
        val credentials = XtreamCredentials(account.serverUrl, account.username, account.password)
        val json = xtreamRepository.call(credentials, "get_series_info", "series_id" to seriesId.toString())
        // An unknown id comes back with an empty "info" array.
        return json.takeIf { it.isJsonObject && it.asJsonObject.get("info")?.isJsonObject == true }?.asJsonObject
    }

    /** Brings the panel's backup of the active account's favourites onto the device. */
    suspend fun syncFavorites() {
        val account = accountsStore.getActiveAccount() ?: return
        favoritesBackupService.restore(FavoritesHelper.generateUserKey(account))
    }

    /** Asks the active account's server for its user info; the time it took, in ms. Throws when it fails. */
    suspend fun testConnection(): Long {
        val account = accountsStore.getActiveAccount() ?: throw IllegalStateException("Nenhuma conta ativa")
        val start = System.currentTimeMillis()
        xtreamRepository.call(XtreamCredentials(account.serverUrl, account.username, account.password), "get_user_info")
        return System.currentTimeMillis() - start
    }
}
