package app.ui

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torbevio.cbplayer.core.cache.TmdbTrendingMatchedItem
import com.torbevio.cbplayer.core.cache.TmdbTrendingMatchesState
import java.io.IOException
import java.net.URLEncoder
import java.text.Normalizer
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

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

    // The dashboard's trending row: TMDB's trending movies and series matched to the catalogue of the
    // active account, kept in memory and in [TmdbTrendingMatchesStore].

    @Inject lateinit var brandingRepository: BrandingRepository
    @Inject lateinit var accountsStore: AccountsStore
    @Inject lateinit var vodCatalogStore: VodCatalogStore
    @Inject lateinit var seriesCatalogStore: SeriesCatalogStore
    @Inject lateinit var trendingStore: TmdbTrendingMatchesStore

    private val tmdbService: TmdbService by lazy {
        Retrofit.Builder()
            .baseUrl(AppConfig.tmdbApiUrl.takeIf { it.startsWith("http") } ?: "http://localhost/tmdb/3/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TmdbService::class.java)
    }

    @Volatile
    private var trendingMovies: List<MediaItem>? = null
    @Volatile
    private var trendingSeries: List<MediaItem>? = null

    fun getService(): TmdbService = tmdbService

    /** The key TMDB's trending lists are fetched with: the panel's; null when its branding has none. */
    suspend fun fetchTrendingKey(): String? = (brandingRepository.branding.value ?: brandingRepository.load())?.tmdbApiKey

    /** TMDB's trending movies (null when TMDB refuses). */
    suspend fun fetchItem(key: String): List<MediaItem>? = TrendingMoviesRequest(this, key).invoke()

    /** TMDB's trending series (null when TMDB refuses). */
    suspend fun fetchSeries(key: String): List<MediaItem>? {
        val response = tmdbService.fetchTrendingSeries(key)
        if (!response.isSuccessful) return null
        return response.body()?.results().orEmpty().map { dto ->
            MediaItem(
                id = dto.id(),
                title = dto.title() ?: dto.originalTitle().orEmpty(),
                originalTitle = dto.originalTitle(),
                overview = dto.overview(),
                posterUrl = dto.post()?.let { imageUrl("w500", it) },
                backdropUrl = (dto.backdropPath() ?: dto.post())?.let { imageUrl("original", it) },
                releaseYear = dto.releaseDate()?.take(4)?.toIntOrNull(),
                rating = dto.voteAverage(),
                type = "tv"
            )
        }
    }

    /** TMDB's trending movies and series. */
    suspend fun fetchAll(key: String): List<MediaItem>? {
        val movies = fetchItem(key)
        val series = fetchSeries(key)
        return if (movies == null && series == null) null else movies.orEmpty() + series.orEmpty()
    }

    /** The trending movies already matched, null when there are none. */
    fun itemCached(): List<MediaItem>? = trendingMovies?.takeIf { it.isNotEmpty() }

    fun seriesCached(): List<MediaItem>? = trendingSeries?.takeIf { it.isNotEmpty() }

    suspend fun cacheMovies(items: List<MediaItem>) {
        trendingMovies = items
        saveTrending()
    }

    suspend fun cacheSeries(items: List<MediaItem>) {
        trendingSeries = items
        saveTrending()
    }

    /** The matched trending movies and series, one of each in turn. */
    fun cachedTrending(): List<MediaItem> {
        val movies = trendingMovies.orEmpty()
        val series = trendingSeries.orEmpty()
        return (0 until maxOf(movies.size, series.size)).flatMap { listOfNotNull(movies.getOrNull(it), series.getOrNull(it)) }
    }

    suspend fun hasCachedTrending(): Boolean = itemCached() != null || seriesCached() != null

    /** The stored lists belong to the active account and are fresh; they are then the ones in memory. */
    suspend fun hasValidTrendingProto(): Boolean {
        val account = accountsStore.getActiveAccount() ?: return false
        val state = trendingStore.dataStore.data.first()
        val valid = state.accountId == account.id && state.serverUrl == account.serverUrl &&
            System.currentTimeMillis() - state.lastFullSyncAtMs < TRENDING_MAX_AGE_MS &&
            state.trendingMoviesCount + state.trendingSeriesCount > 0
        if (valid) {
            trendingMovies = state.trendingMoviesList.map { it.toMediaItem() }.also(::rememberIds)
            trendingSeries = state.trendingSeriesList.map { it.toMediaItem() }.also(::rememberIds)
        }
        return valid
    }

    /** Forgets the lists in memory, so that the next sync fetches them from TMDB again. */
    fun prepareTrending() {
        trendingMovies = null
        trendingSeries = null
    }

    suspend fun refreshTrending(): Boolean = syncTrending()

    /** Fetches (unless in memory), matches and keeps TMDB's trending movies and series; true when any matched. */
    suspend fun syncTrending(): Boolean = coroutineScope {
        val movies = TrendingMoviesMatchJob(this@TmdbRepository).run(this)
        val series = TrendingSeriesMatchJob(this@TmdbRepository).run(this)
        trendingStore.dataStore.updateData { it.toBuilder().setLastFullSyncAtMs(System.currentTimeMillis()).build() }
        movies.isNotEmpty() || series.isNotEmpty()
    }

    /** The id of the catalogue movie (or series, for "tv") with [item]'s title or original title; null when none. */
    suspend fun findMatch(item: MediaItem): Int? {
        val titles = listOfNotNull(item.title, item.originalTitle).map(::normalizeTitle).filter { it.isNotEmpty() }
        rememberIds(listOf(item))
        return if (item.type == "tv") {
            seriesCatalogStore.load()
            seriesCatalogStore.series.value.firstOrNull { normalizeTitle(it.name) in titles }?.id
        } else {
            vodCatalogStore.load()
            vodCatalogStore.movies.value.firstOrNull { normalizeTitle(it.title) in titles }?.id
        }
    }

    /** The TMDB ids of trending titles, so that their details and logos need no search. */
    private fun rememberIds(items: List<MediaItem>) {
        for (item in items) tmdbIds[(if (item.type == "tv") "tv" else "movie") + ":" + item.title] = item.id
    }

    private fun imageUrl(size: String, path: String): String = imageBaseUrl + size + "/" + path.trimStart('/')

    private suspend fun saveTrending() {
        val account = accountsStore.getActiveAccount() ?: return
        val movies = trendingMovies.orEmpty()
        val series = trendingSeries.orEmpty()
        trendingStore.dataStore.updateData { old ->
            TmdbTrendingMatchesState.newBuilder()
                .setServerUrl(account.serverUrl)
                .setAccountId(account.id)
                .setLastFullSyncAtMs(if (old.accountId == account.id) old.lastFullSyncAtMs else 0L)
                .addAllTrendingMovies(movies.map { it.toProto() })
                .addAllTrendingSeries(series.map { it.toProto() })
                .addAllTrendingAll(cachedTrending().map { it.toProto() })
                .setUpdatedAtMs(System.currentTimeMillis())
                .build()
        }
    }

    private companion object {
        /** Trending lists older than this are fetched again. */
        const val TRENDING_MAX_AGE_MS = 12 * 60 * 60 * 1000L

        /** A title to compare: without accents, a year in brackets, case and punctuation. */
        fun normalizeTitle(title: String): String =
            Normalizer.normalize(title.replace(Regex("\\(\\d{4}\\)"), ""), Normalizer.Form.NFD)
                .replace(Regex("\\p{M}+"), "").lowercase().replace(Regex("[^a-z0-9]+"), " ").trim()

        fun MediaItem.toProto(): TmdbTrendingMatchedItem = TmdbTrendingMatchedItem.newBuilder()
            .setTmdbId(id).setMediaType(type).setTitle(title).setOriginalTitle(originalTitle.orEmpty())
            .setOverview(overview.orEmpty()).setPosterUrl(posterUrl.orEmpty()).setBackdropUrl(backdropUrl.orEmpty())
            .setReleaseYear(releaseYear ?: 0).setRating(rating).setCatalogId(match ?: 0).build()

        fun TmdbTrendingMatchedItem.toMediaItem(): MediaItem = MediaItem(
            tmdbId, title, originalTitle.ifEmpty { null }, overview.ifEmpty { null }, posterUrl.ifEmpty { null },
            backdropUrl.ifEmpty { null }, releaseYear.takeIf { it > 0 }, rating, mediaType, catalogId.takeIf { it > 0 }
        )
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
