package app.ui

import com.google.gson.JsonElement
import javax.inject.Inject
import javax.inject.Singleton

/** The active account's Xtream catalogue, as the screens read it. */
@Singleton
class XtreamContentRepository @Inject constructor(
    private val accountsStore: AccountsStore,
    private val xtreamRepository: XtreamRepository
) {
    /** The active account's credentials on its server; null without an account. */
    suspend fun getCredentials(): XtreamCredentials? =
        accountsStore.getActiveAccount()?.let { XtreamCredentials(it.serverUrl, it.username, it.password) }

    /** The server's short EPG of a live channel (get_short_epg): its current programme first. */
    suspend fun getShortEpg(streamId: Int, limit: Int = 2): List<XtreamEpgProgram> {
        val credentials = getCredentials() ?: return emptyList()
        val json = xtreamRepository.call(credentials, "get_short_epg", "stream_id" to streamId.toString(), "limit" to limit.toString())
        val listings = json.takeIf { it.isJsonObject }?.asJsonObject?.get("epg_listings")
        if (listings == null || !listings.isJsonArray) return emptyList()
        return listings.asJsonArray.map { xtreamRepository.gson.fromJson(it, XtreamEpgProgram::class.java) }
    }

    /** The server's information on a live stream (its short EPG), as JSON text. */
    suspend fun getStreamInfo(streamId: Int): String? {
        val credentials = getCredentials() ?: return null
        val json: JsonElement = xtreamRepository.call(credentials, "get_short_epg", "stream_id" to streamId.toString())
        return json.toString()
    }
}
