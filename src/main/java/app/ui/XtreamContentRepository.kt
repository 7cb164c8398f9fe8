package app.ui

import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The active account's Xtream catalogue, as the screens read it. */
@Singleton
class XtreamContentRepository @Inject constructor() {
    @Inject lateinit var seriesCatalogStore: SeriesCatalogStore
    @Inject lateinit var accountsStore: AccountsStore
    @Inject lateinit var xtreamRepository: XtreamRepository

    /** The series of the synced catalogue in [categoryId]; all of them for null. */
    fun observeSeries(categoryId: String?): Flow<List<Series>> =
        flow { seriesCatalogStore.load(); emitAll(seriesCatalogStore.series) }
            .map { list -> if (categoryId == null) list else list.filter { it.categoryId == categoryId } }

    /** The series categories of the synced catalogue. */
    fun observeCategories(): Flow<List<Category>> =
        flow { seriesCatalogStore.load(); emitAll(seriesCatalogStore.categories) }

    /** A series by its id: from the catalogue, else from the server's series info; null when unknown. */
    suspend fun getSeriesById(id: Int): Series? {
        seriesCatalogStore.load()
        seriesCatalogStore.series.value.find { it.id == id }?.let { return it }
        val config = loadXtreamConfig() ?: return null
        val info = xtreamRepository.call(config, "get_series_info", "series_id" to id.toString()).asJsonObject
            .get("info")?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
        return Series(id = id, name = info.text("name").orEmpty(), cover = info.text("cover"), plot = info.text("plot"),
            categoryId = info.text("category_id"))
    }

    /** The seasons and episodes of [seriesId]: Loading, then Success or Error. */
    fun getSeriesInfo(seriesId: Int): Flow<LoadResult<SeriesInfo>> = flow {
        emit(LoadResult.Loading())
        val config = loadXtreamConfig()
        if (config != null) {
            emit(
                try {
                    val json = xtreamRepository.call(config, "get_series_info", "series_id" to seriesId.toString())
                    LoadResult.Success(parseSeriesInfo(seriesId, json.asJsonObject))
                } catch (e: Exception) {
                    LoadResult.Error(e.message ?: "Falha na conexão", e)
                }
            )
        } else {
            emit(LoadResult.Error("Configuração Xtream não encontrada", null))
        }
    }

    /** The stream address of an episode, served as [containerExtension]; null without an account. */
    suspend fun getEpisodeStreamUrl(episodeId: Int, containerExtension: String): String? {
        val config = loadXtreamConfig() ?: return null
        return "${config.baseUrl}series/${config.username}/${config.password}/$episodeId.$containerExtension"
    }

    /** The active account's server and credentials; null without an active account. */
    suspend fun loadXtreamConfig(): XtreamCredentials? =
        accountsStore.getActiveAccount()?.let { XtreamCredentials(it.serverUrl, it.username, it.password) }

    private fun parseSeriesInfo(seriesId: Int, json: JsonObject): SeriesInfo {
        val info = json.get("info")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val episodes = json.get("episodes")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val bySeason = episodes.entrySet().mapNotNull { (key, list) ->
            val season = key.toIntOrNull() ?: return@mapNotNull null
            season to list.asJsonArray.map { e -> episode(seriesId, season, e.asJsonObject) }.sortedBy { it.episodeNum }
        }.sortedBy { it.first }.toMap()
        val backdrop = info.get("backdrop_path")?.let { if (it.isJsonArray) it.asJsonArray.firstOrNull() else it }
        return SeriesInfo(
            seriesId = seriesId,
            title = info.text("name").orEmpty(),
            posterUrl = info.text("cover"),
            backdropUrl = backdrop?.takeIf { it.isJsonPrimitive }?.asString,
            plot = info.text("plot"),
            genre = info.text("genre"),
            year = info.text("releaseDate")?.take(4)?.toIntOrNull(),
            rating = info.text("rating")?.toDoubleOrNull() ?: 0.0,
            tmdbId = info.text("tmdb_id")?.toIntOrNull(),
            seasons = bySeason.keys.toList(),
            episodes = bySeason
        )
    }

    private fun episode(seriesId: Int, season: Int, e: JsonObject): EpisodeItem {
        val info = e.get("info")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        return EpisodeItem(
            id = e.text("id")?.toIntOrNull() ?: 0,
            seriesId = seriesId,
            season = season,
            episodeNum = e.text("episode_num")?.toIntOrNull() ?: 0,
            title = e.text("title").orEmpty(),
            containerExtension = e.text("container_extension")?.ifBlank { null } ?: "mp4",
            plot = info.text("plot"),
            durationSecs = info.text("duration_secs")?.toIntOrNull() ?: 0,
            imageUrl = info.text("movie_image")
        )
    }

    private fun JsonObject.text(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString
}
