package app.ui

import com.google.gson.JsonObject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The active account's Xtream catalogue, as the screens read it. */
@Singleton
class XtreamContentRepository @Inject constructor() {

    // The dashboard's reads: each section of the cached catalogue, and the account checked on its server.
    @Inject lateinit var accountsStore: AccountsStore
    @Inject lateinit var xtreamRepository: XtreamRepository
    @Inject lateinit var xtreamCatalogSyncManager: XtreamCatalogSyncManager
    @Inject lateinit var liveCatalogStore: LiveCatalogStore
    @Inject lateinit var vodCatalogStore: VodCatalogStore
    @Inject lateinit var seriesCatalogStore: SeriesCatalogStore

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
}
