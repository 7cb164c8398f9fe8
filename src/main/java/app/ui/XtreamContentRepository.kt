package app.ui

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torbevio.cbplayer.core.favorites.FavoritesBackupService
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The active account's Xtream catalogue, as the screens read it. */
@Singleton
class XtreamContentRepository @Inject constructor() {
    @Inject lateinit var accountsStore: AccountsStore
    @Inject lateinit var xtreamRepository: XtreamRepository
    @Inject lateinit var vodCatalogStore: VodCatalogStore
    @Inject lateinit var favoritesBackupService: FavoritesBackupService
    @Inject lateinit var seriesCatalogStore: SeriesCatalogStore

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

    // The dashboard's reads: each section of the cached catalogue, and the account checked on its server.
    @Inject lateinit var xtreamCatalogSyncManager: XtreamCatalogSyncManager
    @Inject lateinit var liveCatalogStore: LiveCatalogStore

    fun getLiveChannels(): Flow<ContentState<List<LiveStreamItem>>> = section {
        liveCatalogStore.load()
        liveCatalogStore.channels.value
    }

    fun getMovies(): Flow<ContentState<List<MovieItem>>> = section {
        vodCatalogStore.load()
        vodCatalogStore.movies.value.map(::movieItem)
    }

    fun getSeries(): Flow<ContentState<List<MovieItem>>> = section {
        seriesCatalogStore.load()
        seriesCatalogStore.series.value.map(::seriesItem)
    }

    private fun <T> section(read: suspend () -> T): Flow<ContentState<T>> = flow {
        emit(ContentState.Loading())
        val state = try {
            ContentState.Success(read())
        } catch (e: IOException) {
            ContentState.Error(e.message ?: "Falha ao ler o catálogo", e)
        }
        emit(state)
    }

    /**
     * Checks the active account on its server (get_user_info), then brings the cached catalogue up to
     * date; the error says what failed. The account's user_info on success.
     */
    suspend fun loadContent(): RepositoryResult<JsonObject> {
        val account = accountsStore.getActiveAccount() ?: return RepositoryResult.Error("Nenhuma conta ativa")
        val answer = try {
            xtreamRepository.call(XtreamCredentials(account.serverUrl, account.username, account.password), "get_user_info")
        } catch (e: IOException) {
            return RepositoryResult.Error(e.message ?: "Servidor sem resposta")
        }
        val userInfo = answer.asJsonObject.getAsJsonObject("user_info")
        if (userInfo?.get("auth")?.asInt != 1) return RepositoryResult.Error("Conta recusada pelo servidor")
        if (!xtreamCatalogSyncManager.sync()) return RepositoryResult.Error("Falha ao atualizar o catálogo")
        return RepositoryResult.Success(userInfo)
    }

    /** A catalogue movie as the rows show it: its 5-based rating on TMDB's 10-point scale. */
    fun movieItem(movie: Movie): MovieItem =
        MovieItem(movie.id, movie.title, movie.title, null, movie.posterPath, null, null, null, movie.rating * 2.0, "movie", movie)

    /** A catalogue series as the rows show it, typed "tv". */
    fun seriesItem(series: Series): MovieItem =
        MovieItem(series.id, series.name, series.name, series.plot, series.cover, null, null, null, series.rating * 2.0, "tv", series)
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

    /** The active account's credentials on its server (live stream URLs); null without an account. */
    suspend fun getCredentials(): XtreamCredentials? = loadXtreamConfig()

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
