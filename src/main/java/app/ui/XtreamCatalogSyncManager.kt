package app.ui

import com.google.gson.Gson
import com.google.gson.JsonObject
import android.util.Log
import java.net.URLEncoder
import com.torbevio.cbplayer.core.cache.Account
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** How far the catalogue sync got: the items of each section, and which sections are done. */
data class SyncProgress(
    val liveChannels: Int = 0,
    val movies: Int = 0,
    val series: Int = 0,
    val liveSynced: Boolean = false,
    val moviesSynced: Boolean = false,
    val seriesSynced: Boolean = false
)

/** The panel's answer when it confirms a security issue of this device. */
data class SecurityConfirmation(val message: String)

/**
 * Keeps the Xtream catalogue of the active account in the device's stores, and watches the panel for
 * security issues of this device.
 */
@Singleton
class XtreamCatalogSyncManager @Inject constructor(
    private val accountsStore: AccountsStore,
    private val brandingRepository: BrandingRepository,
    private val catalogMetaStore: XtreamCatalogMetaStore,
    private val macAddressUtil: MacAddressUtil,
    private val xtreamRepository: XtreamRepository,
    private val liveCatalogStore: LiveCatalogStore,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore
) {
    private val _progress = MutableStateFlow(SyncProgress())

    /** The progress of the running (or last) sync. */
    val progress: StateFlow<SyncProgress> = _progress
    private val syncMutex = Mutex()
    @Volatile
    private var syncJob: Job? = null

    private val panelSecurityIssue = MutableStateFlow<PanelSecurityIssue?>(null)

    /** The security issue the panel reported for this device, null while there is none. */
    val panelSecurityIssuePrimaryFlow: Flow<PanelSecurityIssue?> = panelSecurityIssue

    @Volatile
    private var sectionLayout = SectionLayout()

    /** The current login uses an account that the panel provisioned for this device. */
    suspend fun isCurrentLoginPanelAccountUsed(): Boolean = accountsStore.getActiveAccount()?.provisioned == true

    /** Asks the panel to confirm the reported issue; its message says what it is. */
    suspend fun confirmHackingAttempt(): SecurityConfirmation {
        val body = JsonObject().apply {
            addProperty("mac", macAddressUtil.getMacAddress())
            addProperty("username", accountsStore.getActiveAccount()?.username.orEmpty())
        }
        val answer = PanelApiClient.post("security_confirm", body.toString()) ?: return SecurityConfirmation("")
        return SecurityConfirmation(Gson().fromJson(answer, JsonObject::class.java).get("message")?.asString.orEmpty())
    }

    /** Asks the panel whether this device has a security issue, and reports it (null once it is lifted). */
    suspend fun checkPanelSecurity() {
        val username = URLEncoder.encode(accountsStore.getActiveAccount()?.username.orEmpty(), "UTF-8")
        val answer = PanelApiClient.get("security_check?mac=${macAddressUtil.getMacAddress()}&username=$username") ?: return
        val issue = Gson().fromJson(answer, JsonObject::class.java).get("issue")
        panelSecurityIssue.value = if (issue != null && issue.isJsonObject) {
            PanelSecurityIssue(issue.asJsonObject.get("message")?.asString.orEmpty())
        } else {
            null
        }
    }

    /** Gets ready for the catalogue of the account that just logged in: reads the cached one. */
    suspend fun preWarmAllCaches() {
        liveCatalogStore.load()
        vodCatalogStore.load()
        seriesCatalogStore.load()
        checkPanelSecurity()
    }

    /** Syncs the active account's catalogue when the cached one is stale. */
    suspend fun sync(): Boolean = syncActiveAccount(false)

    /** Makes [account] the active one and syncs its catalogue in full. */
    suspend fun syncAccount(account: Account): Boolean {
        accountsStore.saveActiveAccount(account)
        return syncActiveAccount(true)
    }

    /** Invalidates the cache, then brings the catalogue back. */
    suspend fun invalidateAndEnsureBasicCatalogReady(): Boolean {
        invalidateCache()
        return syncActiveAccount(false)
    }

    /** Stops a running sync. */
    fun stop() {
        syncJob?.cancel()
    }

    /**
     * Fetches the active account's catalogue (each section the layout shows) into the stores; with a
     * fresh cache of the same account and no [forceFull], the cache is used. False when it fails.
     */
    suspend fun syncActiveAccount(forceFull: Boolean): Boolean = syncMutex.withLock {
        val account = accountsStore.getActiveAccount() ?: return false
        val meta = catalogMetaStore.state.first()
        if (!forceFull && meta.accountId == account.id && meta.lastFullSyncAtMs > 0 && meta.lastRefreshAtMs > 0) {
            preWarmAllCaches()
            _progress.value = SyncProgress(meta.liveCount, meta.moviesCount, meta.seriesCount, true, true, true)
            return true
        }
        val credentials = XtreamCredentials(account.serverUrl, account.username, account.password)
        val layout = sectionLayout
        _progress.value = SyncProgress()
        try {
            coroutineScope {
                syncJob = coroutineContext[Job]
                var progress = SyncProgress()
                if (layout.isSectionLive) {
                    val channels = xtreamRepository.liveStreams(credentials)
                    liveCatalogStore.save(xtreamRepository.liveCategories(credentials), channels)
                    progress = progress.copy(liveChannels = channels.size, liveSynced = true)
                    _progress.value = progress
                }
                if (layout.isSectionMovies) {
                    val movies = xtreamRepository.vodStreams(credentials)
                    vodCatalogStore.save(xtreamRepository.vodCategories(credentials), movies)
                    progress = progress.copy(movies = movies.size, moviesSynced = true)
                    _progress.value = progress
                }
                if (layout.isSectionSeries) {
                    val series = xtreamRepository.series(credentials)
                    seriesCatalogStore.save(xtreamRepository.seriesCategories(credentials), series)
                    progress = progress.copy(series = series.size, seriesSynced = true)
                    _progress.value = progress
                }
                val now = System.currentTimeMillis()
                catalogMetaStore.dataStore.updateData {
                    it.toBuilder().setAccountId(account.id).setServerUrl(account.serverUrl)
                        .setLastFullSyncAtMs(now).setLastRefreshAtMs(now).setLiveCount(progress.liveChannels)
                        .setMoviesCount(progress.movies).setSeriesCount(progress.series).build()
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("XtreamCatalogSync", "sync falhou: ${e.message}")
            return false
        } finally {
            syncJob = null
        }
        checkPanelSecurity()
        true
    }

    /** The catalogue cached on the device belongs to the active account and was synced in full. */
    suspend fun hasCachedCatalog(): Boolean {
        val meta = catalogMetaStore.state.first()
        val account = accountsStore.getActiveAccount() ?: return false
        return meta.accountId == account.id && meta.lastFullSyncAtMs > 0
    }

    /** The panel's branding has been loaded on this device. */
    fun isPanelLoaded(): Boolean = brandingRepository.branding.value != null

    fun updateSectionVisibility(layout: SectionLayout) {
        sectionLayout = layout
    }

    fun sectionLayout(): SectionLayout = sectionLayout

    /** Marks the cached catalogue stale, so that the next load fetches it again. */
    suspend fun invalidateCache() {
        catalogMetaStore.dataStore.updateData { it.toBuilder().setLastRefreshAtMs(0).build() }
    }
}
