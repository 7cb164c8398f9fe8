package app.ui

import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton

/** The active account's Xtream catalogue, as the screens read it. */
@Singleton
class XtreamContentRepository @Inject constructor(
    private val xtreamRepository: XtreamRepository,
    private val accountsStore: AccountsStore
) {
    /** The server's details of the movie [streamId] (get_vod_info), null when the catalogue no longer has it. */
    suspend fun fetchMovieInfo(streamId: Int): JsonObject? =
        info("get_vod_info", "vod_id", streamId)?.takeIf { it.get("movie_data")?.isJsonObject == true }

    /** The server's details of the series [seriesId] (get_series_info), null when the catalogue no longer has it. */
    suspend fun fetchSeriesInfo(seriesId: Int): JsonObject? = info("get_series_info", "series_id", seriesId)

    /** The answer to [action] for [id], when it describes an item (its "info" is an object); throws when the server fails. */
    private suspend fun info(action: String, param: String, id: Int): JsonObject? {
        val account = accountsStore.getActiveAccount() ?: return null
        val json = xtreamRepository.call(XtreamCredentials(account.serverUrl, account.username, account.password), action, param to id.toString())
        return json.takeIf { it.isJsonObject && it.asJsonObject.get("info")?.isJsonObject == true }?.asJsonObject
    }
}
