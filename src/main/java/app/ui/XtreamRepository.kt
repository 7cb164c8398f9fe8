package app.ui

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.torbevio.cbplayer.core.xtream.adapters.FlexibleStringListAdapter
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** The Xtream Codes API of an account's server (player_api.php). */
@Singleton
class XtreamRepository @Inject constructor(private val client: OkHttpClient) {

    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(object : TypeToken<List<String>>() {}.type, FlexibleStringListAdapter())
        .create()

    suspend fun liveCategories(credentials: XtreamCredentials): List<Category> = list(credentials, "get_live_categories")
    suspend fun liveStreams(credentials: XtreamCredentials): List<LiveStreamItem> = list(credentials, "get_live_streams")
    suspend fun vodCategories(credentials: XtreamCredentials): List<Category> = list(credentials, "get_vod_categories")
    suspend fun vodStreams(credentials: XtreamCredentials): List<Movie> = list(credentials, "get_vod_streams")
    suspend fun seriesCategories(credentials: XtreamCredentials): List<Category> = list(credentials, "get_series_categories")
    suspend fun series(credentials: XtreamCredentials): List<Series> = list(credentials, "get_series")

    /** The answer to [action] with its [params], as JSON; throws when the server fails. */
    suspend fun call(credentials: XtreamCredentials, action: String, vararg params: Pair<String, String>): JsonElement =
        withContext(Dispatchers.IO) {
            val url = (credentials.baseUrl + "player_api.php").toHttpUrl().newBuilder()
                .addQueryParameter("username", credentials.username)
                .addQueryParameter("password", credentials.password)
                .addQueryParameter("action", action)
                .apply { params.forEach { (name, value) -> addQueryParameter(name, value) } }
                .build()
            client.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} em $action")
                gson.fromJson(response.body?.string(), JsonElement::class.java) ?: throw IOException("Resposta vazia em $action")
            }
        }

    private suspend inline fun <reified T> list(credentials: XtreamCredentials, action: String): List<T> {
        val json = call(credentials, action)
        // The server answers an object (user_info with auth 0) instead of a list when it refuses the account.
        if (!json.isJsonArray) throw IOException("Conta recusada pelo servidor")
        return json.asJsonArray.map { gson.fromJson(it, T::class.java) }
    }
}
