/*
 * Drives the settings screen: it copies the flows of several stores into one SettingsState held in
 * _uiState, and passes each user action on to the stores, the catalogue sync, the account store or
 * the WireGuard manager. Long-lived collectors are started in init. Each collector updates only
 * its own fields, so the state always reflects the latest value from every store. The class also
 * downloads and installs app updates, checking that the package and signature match, and cleans up
 * the leftover APK once the new version runs. It runs a download speed test that uses a warm-up,
 * an IQR filter and a median. Property initialisers and the two init blocks run in textual order.
 */
package com.torbevio.cbplayer.feature.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AccountEntry
import app.ui.AccountsStore
import app.ui.AppUpdateService
import app.ui.AuthRepository
import app.ui.BrandingRepository
import app.ui.DeviceProvisionService
import app.ui.LiveCatalogStore
import app.ui.MacAddressUtil
import app.ui.PlayerSettingsStore
import app.ui.ProviderOption
import app.ui.SecretKeys
import app.ui.SeriesCatalogStore
import app.ui.SettingsState
import app.ui.TmdbRepository
import app.ui.VodCatalogStore
import app.ui.WireGuardManager
import app.ui.XtreamCatalogMetaStore
import app.ui.XtreamCatalogSyncManager
import app.ui.XtreamContentRepository
import app.ui.Category
import app.ui.ConnectingState
import app.ui.LanguageOption
import app.ui.PermissionRequiredState
import app.ui.RemoteSettingsRepository
import app.ui.SettingsViewModelCoroutine
import app.ui.VpnErrorState
import app.ui.VpnServer
import coil.ImageLoader
import com.torbevio.cbplayer.MainActivity
import com.torbevio.cbplayer.core.cache.Account
import com.wireguard.config.BadConfigException
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import android.app.Activity
import android.net.VpnService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Hilt creates the ViewModel with its dependencies. Some of them, and some members, are internal
 * so that SettingsViewModelCoroutine extension code can reach them from outside the class.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    internal val authRepository: AuthRepository,
    private val brandingRepository: BrandingRepository,
    private val appUpdateService: AppUpdateService,
    private val okHttpClient: OkHttpClient,
    private val playerSettingsStore: PlayerSettingsStore,
    private val xtreamContentRepository: XtreamContentRepository,
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager,
    internal val xtreamCatalogMetaStore: XtreamCatalogMetaStore,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore,
    private val liveCatalogStore: LiveCatalogStore,
    private val tmdbRepository: TmdbRepository,
    internal val accountsStore: AccountsStore,
    private val deviceProvisionService: DeviceProvisionService,
    private val macAddressUtil: MacAddressUtil,
    @ApplicationContext private val context: Context,
    val panelImageLoader: ImageLoader,
    val wireGuardManager: WireGuardManager,
    internal val remoteSettingsRepository: RemoteSettingsRepository
) : ViewModel() {

    // Read by init's loadCatalogs, so it is set before init runs.
    private val kidsKeywords = listOf("infantil", "infantis", "animação", "live-actions", "kids", "kid", "desenhos", "desenho", "animes")

    /**
     * Holds the single screen state. Each collector and action replaces it with a copy in which
     * only its own fields differ. update() reapplies its transform if another writer changed the
     * value in the meantime.
     */
    internal val _uiState = MutableStateFlow(SettingsState())
    val uiState: StateFlow<SettingsState> = _uiState.asStateFlow()

    /**
     * True while the sync manager reports a panel security issue; it goes back to false when that
     * flow emits null.
     */
    private val _securityBlocked = MutableStateFlow(false)
    val securityBlocked: StateFlow<Boolean> = _securityBlocked

    /**
     * Each launch here collects a flow for as long as viewModelScope lives. The collectors stop
     * only when the ViewModel is cleared. clearInstalledUpdate goes first so that a finished
     * update's APK is removed at startup.
     */
    init {
        viewModelScope.launch { clearInstalledUpdate() }
        observeAccounts()
        loadInitialData()
        loadChannels()
        loadCatalogs()
        observeSettings()
        startSecurityWatch()
        loadCategories()
        viewModelScope.launch {
            // Tracks the active id apart from the account list, so the list and the current
            // selection can change independently.
            accountsStore.observeActiveAccountId().collect { activeId ->
                _uiState.update { it.copy(currentAccountId = activeId) }
            }
        }
    }

    /**
     * Set to true only after the store has saved kids mode as on. It stays true until
     * resetKidsModeFlow. It is declared after the first init block, so it is initialised after
     * that block runs; nothing in that block reads it.
     */
    private val _kidsModeFlow = MutableStateFlow(false)
    val kidsModeFlow: StateFlow<Boolean> = _kidsModeFlow.asStateFlow()

    private fun observeAccounts() {
        viewModelScope.launch {
            accountsStore.observeAccounts().collect { accounts ->
                _uiState.update { it.copy(accounts = accounts) }
            }
        }
    }

    /**
     * hasSelectedAccount is read once when the ViewModel starts and is not observed. A later
     * selectAccount call does not change it here.
     */
    private fun loadInitialData() {
        viewModelScope.launch {
            val account = accountsStore.getSelectedAccount()
            _uiState.update { it.copy(hasSelectedAccount = account != null) }
        }
        viewModelScope.launch {
            xtreamCatalogMetaStore.state.collect { meta ->
                _uiState.update { it.copy(catalogMeta = meta) }
            }
        }
    }

    private fun loadChannels() {
        viewModelScope.launch {
            liveCatalogStore.categories.collect { categories ->
                _uiState.update { it.copy(liveCategories = categories) }
            }
        }
    }

    /**
     * kidsSuggestions is recomputed on every emission of VOD categories. For example, "Desenhos
     * Animados" is suggested because its lowercased name contains "desenhos".
     */
    private fun loadCatalogs() {
        viewModelScope.launch {
            vodCatalogStore.categories.collect { categories ->
                _uiState.update {
                    it.copy(
                        vodCategories = categories,
                        kidsSuggestions = categories.filter { category -> matchesKidsKeyword(category.name) }
                    )
                }
            }
        }
    }

    /**
     * Settings, kids settings and the saved PIN are separate store flows, each with its own
     * collector. One can update without the others.
     */
    private fun observeSettings() {
        viewModelScope.launch {
            playerSettingsStore.settings.collect { settings ->
                _uiState.update { it.copy(settings = settings) }
            }
        }
        viewModelScope.launch {
            playerSettingsStore.kidsSettings.collect { kidsSettings ->
                _uiState.update { it.copy(kidsSettings = kidsSettings) }
            }
        }
        viewModelScope.launch {
            playerSettingsStore.savedPin.collect { pin ->
                _uiState.update { it.copy(savedPin = pin) }
            }
        }
    }

    /**
     * Every call launches another collector. Each one writes the same flag from the same flow.
     */
    fun startSecurityWatch() {
        viewModelScope.launch {
            xtreamCatalogSyncManager.panelSecurityIssuePrimaryFlow.collect { issue ->
                _securityBlocked.value = issue != null
            }
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            with(SettingsViewModelCoroutine) { loadCategoryOptions() }
        }
    }

    /**
     * Runs on the IO dispatcher and nothing waits for it. The caller gets control back before the
     * sync ends.
     */
    private fun syncAccount(account: Account) {
        viewModelScope.launch(Dispatchers.IO) {
            xtreamCatalogSyncManager.syncAccount(account)
        }
    }

    /**
     * A null result from setActiveAccount skips the sync. The active id itself reaches the state
     * through the collector started in init.
     */
    fun selectAccount(accountId: String) {
        viewModelScope.launch {
            val account = accountsStore.setActiveAccount(accountId)
            if (account != null) {
                syncAccount(account)
            }
        }
    }

    /**
     * onSuccess runs only after add returns normally. If add throws, the callback is never called.
     */
    fun addAccount(account: AccountEntry, onSuccess: () -> Unit) {
        viewModelScope.launch {
            accountsStore.add(account)
            onSuccess()
        }
    }

    /**
     * A blank stored PIN falls back to SettingsState.DEFAULT_PIN. For example, with savedPin ""
     * only DEFAULT_PIN unlocks. On a match the dialog closes at once, while the store write
     * finishes later. On a mismatch the dialog stays open with pinError set.
     */
    fun verifyPin(enteredPin: String) {
        val storedPin = _uiState.value.savedPin
        if (enteredPin == storedPin.ifBlank { SettingsState.DEFAULT_PIN }) {
            viewModelScope.launch {
                playerSettingsStore.setParentalControlsEnabled(true)
            }
            _uiState.value = _uiState.value.copy(showPinDialog = false, pinError = false)
            return
        }

        _uiState.value = _uiState.value.copy(pinError = true)
    }

    fun startPinChange() {
        _uiState.value = _uiState.value.copy(showPinDialog = true, pinError = false)
    }

    fun cancelPinDialog() {
        _uiState.value = _uiState.value.copy(showPinDialog = false, pinError = false)
    }

    fun setShowCatalogDialog(show: Boolean) {
        _uiState.value = _uiState.value.copy(showCatalogDialog = show)
    }

    fun setShowCacheDialog(show: Boolean) {
        _uiState.value = _uiState.value.copy(showCacheDialog = show)
    }

    fun dismissConfirmDialogs() {
        _uiState.value = _uiState.value.copy(showClearConfirm = false, showResetConfirm = false)
    }

    fun setShowAccountsDialog(show: Boolean) {
        _uiState.value = _uiState.value.copy(showAccountsDialog = show)
    }

    fun setShowKidsConfigDialog(show: Boolean) {
        _uiState.value = _uiState.value.copy(showKidsConfigDialog = show)
    }

    fun setShowKidsCategoriesDialog(show: Boolean) {
        _uiState.value = _uiState.value.copy(showKidsCategoriesDialog = show)
    }

    fun dismissAppUpdate() {
        _uiState.value = _uiState.value.copy(showUpdateDialog = false)
    }

    /**
     * Clears all three message kinds together; the screen calls it after showing any one of them.
     */
    fun clearMessage() {
        _uiState.value = _uiState.value.copy(successMessage = null, errorMessage = null, toastMessage = null)
    }

    fun resetKidsModeFlow() {
        _kidsModeFlow.value = false
    }

    fun onScreenShown() {}

    /**
     * This and the setters below write to PlayerSettingsStore in a coroutine. The screen sees the
     * change only when the store's flow emits it to the observeSettings collectors.
     */
    fun setHiddenMovieCategories(categoryIds: Set<String>) {
        viewModelScope.launch { playerSettingsStore.setHiddenMovieCategories(categoryIds) }
    }

    fun setHiddenSeriesCategories(categoryIds: Set<String>) {
        viewModelScope.launch { playerSettingsStore.setHiddenSeriesCategories(categoryIds) }
    }

    fun setHiddenChannelCategories(categoryIds: Set<String>) {
        viewModelScope.launch { playerSettingsStore.setHiddenChannelCategories(categoryIds) }
    }

    fun setKidsMovieCategories(categoryIds: Set<String>) {
        viewModelScope.launch { playerSettingsStore.setKidsMovieCategories(categoryIds) }
    }

    fun setKidsSeriesCategories(categoryIds: Set<String>) {
        viewModelScope.launch { playerSettingsStore.setKidsSeriesCategories(categoryIds) }
    }

    fun setKidsChannelCategories(categoryIds: Set<String>) {
        viewModelScope.launch { playerSettingsStore.setKidsChannelCategories(categoryIds) }
    }

    /**
     * The store adds or removes the id, whichever is needed; the toggled set is not kept here.
     */
    fun toggleMovieCategory(categoryId: String) {
        viewModelScope.launch { playerSettingsStore.toggleMovieCategory(categoryId) }
    }

    fun toggleSeriesCategory(categoryId: String) {
        viewModelScope.launch { playerSettingsStore.toggleSeriesCategory(categoryId) }
    }

    fun toggleChannelCategory(categoryId: String) {
        viewModelScope.launch { playerSettingsStore.toggleChannelCategory(categoryId) }
    }

    fun setAutoUpdate(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setAutoUpdate(enabled) }
    }

    fun setBackgroundPlay(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setBackgroundPlay(enabled) }
    }

    fun setDarkMode(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setDarkMode(enabled) }
    }

    fun setNotifications(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setNotifications(enabled) }
    }

    fun setDebugMode(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setDebugMode(enabled) }
    }

    fun setSubtitlesEnabled(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setSubtitlesEnabled(enabled) }
    }

    fun setAutoPlayNext(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setAutoPlayNext(enabled) }
    }

    fun setAdultFilter(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setAdultFilter(enabled) }
    }

    fun setSafeSearch(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setSafeSearch(enabled) }
    }

    fun setHdcpEnabled(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setHdcpEnabled(enabled) }
    }

    fun setGlobalPin(pin: String) {
        viewModelScope.launch { playerSettingsStore.setParentalPin(pin) }
    }

    fun setKidsExitPin(pin: String) {
        viewModelScope.launch { playerSettingsStore.setKidsExitPin(pin) }
    }

    fun setAudioLanguage(language: String) {
        viewModelScope.launch { playerSettingsStore.setAudioLanguage(language) }
    }

    fun setSubtitleLanguage(language: String) {
        viewModelScope.launch { playerSettingsStore.setSubtitleLanguage(language) }
    }

    fun selectProvider(provider: ProviderOption) {
        viewModelScope.launch { playerSettingsStore.setProvider(provider) }
    }

    /**
     * A null config is passed straight to apply. Success also clears any earlier error message so
     * that only the success text shows.
     */
    fun applyConfig(config: VpnServer? = null) {
        viewModelScope.launch {
            try {
                wireGuardManager.apply(config)
                _uiState.update { it.copy(successMessage = "Configuração VPN aplicada", errorMessage = null) }
            } catch (e: Exception) {
                // WireGuard's parse error carries no message: its reason tells what is wrong.
                _uiState.update { it.copy(errorMessage = "Configuração VPN inválida: ${(e as? BadConfigException)?.reason ?: e.message}") }
            }
        }
    }

    fun syncFavorites() {
        viewModelScope.launch { xtreamContentRepository.syncFavorites() }
    }

    fun refreshTmdb() {
        viewModelScope.launch { tmdbRepository.refreshItems(forceRefresh = true) }
    }

    /**
     * The job is kept so that startSpeedTest and cancelSpeedTest can cancel it. Calling this
     * directly does not cancel an earlier test. Cancellation is rethrown, so it never shows up as
     * speedTestError; cancelSpeedTest clears the running flag itself.
     */
    fun runSpeedTest() {
        speedTestJob = viewModelScope.launch {
            try {
                _uiState.update { it.copy(speedTestRunning = true, speedTestError = null, downloadSpeed = null) }
                // The measurement does blocking network reads, so it runs on IO. The updates
                // before and after it run on viewModelScope's dispatcher.
                val speed = withContext(Dispatchers.IO) { measureSpeedMbps() }
                _uiState.update { it.copy(downloadSpeed = speed, speedTestRunning = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _uiState.update { it.copy(speedTestError = e.message, speedTestRunning = false) }
            }
        }
    }

    fun syncAllCatalogs() {
        viewModelScope.launch {
            _uiState.update { it.copy(catalogRefreshing = true, catalogError = null) }
            // forceFull asks for a full sync, not an incremental one. A false result becomes the
            // catalogError text; true clears it.
            val synced = xtreamCatalogSyncManager.syncActiveAccount(forceFull = true)
            _uiState.update { it.copy(catalogRefreshing = false, catalogError = if (synced) null else "Falha ao sincronizar o catálogo") }
        }
    }

    /**
     * The guard reads the three kids category sets from the current state. When all three are
     * empty, only an error is shown and nothing is stored. One non-empty set is enough to
     * continue.
     */
    fun enableKidsMode() {
        val settings = _uiState.value
        if (
            settings.kidsModeCategories.isEmpty() &&
            settings.kidsModeSeriesCategories.isEmpty() &&
            settings.kidsModeChannelCategories.isEmpty()
        ) {
            _uiState.value = _uiState.value.copy(
                errorMessage = "Configure pelo menos uma categoria em 'Configurar Modo Kids' antes de ativar."
            )
            return
        }
        viewModelScope.launch {
            playerSettingsStore.setKidsModeEnabled(true)
            // Set after the store write returns, so anyone observing the flow sees kids mode
            // already saved as on.
            _kidsModeFlow.value = true
        }
    }

    /**
     * Does not reset _kidsModeFlow; only resetKidsModeFlow does that.
     */
    fun disableKidsMode() {
        viewModelScope.launch { playerSettingsStore.setKidsModeEnabled(false) }
    }

    fun checkForUpdate() {
        viewModelScope.launch { loadUpdateInfo() }
    }

    /** Asks the panel for a newer version; it becomes the one to download (also for the update screen). */
    suspend fun loadUpdateInfo() {
        run {
            _uiState.update { it.copy(checkingUpdate = true, updateMessage = null, updateError = null) }
            var error: String? = null
            // Cancellation is rethrown so that a cancelled check leaves no error. Any other
            // failure becomes its message, or the exception's class name when the message is null.
            val info = try {
                appUpdateService.checkForUpdate()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error = e.message ?: e.javaClass.simpleName
                null
            }
            // The offered version's APK is the one downloadAndInstallApk fetches.
            _uiState.update {
                // There are three outcomes. With info, the update dialog opens. With no info and
                // no error, the "latest version" message shows. With an error, only updateError is
                // set.
                it.copy(
                    checkingUpdate = false,
                    updateInfo = info,
                    updateApkUrl = info?.downloadUrl.orEmpty(),
                    showUpdateDialog = info != null,
                    updateMessage = if (info == null && error == null) "Você já está na versão mais recente" else null,
                    updateError = error
                )
            }
        }
    }

    /**
     * The URL is whatever loadUpdateInfo last stored. A blank URL makes OkHttp's request builder
     * throw, and that failure ends up in installMessage like any other download failure.
     */
    fun downloadAndInstallApk() {
        viewModelScope.launch {
            val apkUrl = _uiState.value.updateApkUrl
            _uiState.update { it.copy(downloadingUpdate = true, installMessage = null) }
            try {
                val apkFile = withContext(Dispatchers.IO) { downloadApk(apkUrl) }
                installApk(apkFile)
                // Installing was asked for: the APK waits until the new version runs (clearInstalledUpdate).
                val versionCode = _uiState.value.updateInfo?.versionCode ?: 0L
                // installApk leaves installMessage null only when it started the installer. A
                // rejected package or a missing install permission therefore records no pending
                // update. When updateInfo is null the version code is 0, which
                // clearInstalledUpdate treats as nothing pending.
                if (_uiState.value.installMessage == null) playerSettingsStore.setPendingUpdate(apkFile.absolutePath, versionCode)
            } catch (e: Exception) {
                _uiState.update { it.copy(installMessage = e.message) }
            }
            // Runs after both success and failure, so the progress indicator always stops.
            _uiState.update { it.copy(downloadingUpdate = false) }
        }
    }

    /**
     * The device is provisioned with its MAC address before branding is loaded, so load sees the
     * result of provisioning.
     */
    fun updateBranding() {
        viewModelScope.launch {
            val mac = macAddressUtil.getMacAddress()
            deviceProvisionService.provision(mac)
            brandingRepository.load()
        }
    }

    /**
     * testConnection's result is shown as milliseconds. Any failure is turned into the failure
     * text instead of being thrown. The network type is refreshed alongside it.
     */
    fun runConnectionTest() {
        viewModelScope.launch {
            val result = try {
                "Conexão OK (${xtreamContentRepository.testConnection()} ms)"
            } catch (e: Exception) {
                "Falha na conexão: ${e.message}"
            }
            _uiState.update { it.copy(connectionTestResult = result, networkType = getNetworkType()) }
        }
    }

    fun resetAllSettings() {
        viewModelScope.launch {
            playerSettingsStore.clearAll()
            _uiState.update { it.copy(successMessage = "Configurações restauradas") }
        }
    }

    /**
     * Clears only the VOD store and the catalogue meta; the live and series stores are left as
     * they are.
     */
    fun refreshCatalogTask() {
        viewModelScope.launch {
            vodCatalogStore.clear()
            xtreamCatalogMetaStore.clear()
        }
    }

    /**
     * Gives "versionName (versionCode)", for example "2.3 (23)". longVersionCode exists from
     * Android P; older versions use the int field. Any exception gives the fixed "1.0.0".
     */
    fun getAppVersion(): String {
        return try {
            @Suppress("DEPRECATION")
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
            else @Suppress("DEPRECATION") packageInfo.versionCode.toLong()
            "${packageInfo.versionName} ($versionCode)"
        } catch (e: Exception) {
            "1.0.0"
        }
    }

    /**
     * Called on IO. Every download reuses one file name in the cache's apk folder, so a new
     * download overwrites the previous file.
     */
    private fun downloadApk(apkUrl: String): File {
        val apkDir = File(context.cacheDir, "apk")
        if (!apkDir.exists()) apkDir.mkdirs()

        val apkFile = File(apkDir, "cbplayer_update.apk")

        val request = Request.Builder()
            .url(apkUrl)
            .get()
            .build()

        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                throw IllegalStateException("HTTP ${response.code}")
            }

            val body = response.body ?: throw IllegalStateException("Empty body")
            // contentLength is -1 when the server sends no length. In that case progress stays 0
            // while downloadedBytes still grows.
            val totalBytes = body.contentLength()
            _uiState.update { it.copy(downloadProgress = 0, downloadedBytes = 0L, totalBytes = totalBytes) }

            body.byteStream().use { input ->
                FileOutputStream(apkFile).use { output ->
                    val buffer = ByteArray(65536)
                    var downloaded = 0L
                    var bytesRead: Int

                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        downloaded += bytesRead
                        // The multiplication is done in Long so large files do not overflow. For
                        // example, 30,000,000 of 60,000,000 bytes gives 3,000,000,000 / 60,000,000
                        // = 50. The state is updated after every chunk of up to 64 KiB.
                        val progress = if (totalBytes > 0) ((downloaded * 100) / totalBytes).toInt() else 0
                        _uiState.update { it.copy(downloadProgress = progress, downloadedBytes = downloaded) }
                    }
                    output.flush()
                }
            }
        }

        return apkFile
    }

    /**
     * Accepts the archive only if it has this app's package name and every signer of the installed
     * app appears among the archive's signers. From Android P, a single-signer archive is compared
     * through its signing certificate history, so a rotated key still matches its older
     * certificate. A multi-signer archive uses its current signers.
     */
    @Suppress("DEPRECATION")
    private fun matchesInstalledApp(apkFile: File): Boolean {
        val pm = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val flags = PackageManager.GET_SIGNING_CERTIFICATES
            val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, flags) ?: return false
            if (archive.packageName != context.packageName) return false
            val archiveSigning = archive.signingInfo ?: return false
            val installedSigning = pm.getPackageInfo(context.packageName, flags).signingInfo ?: return false
            val archiveSigners = if (archiveSigning.hasMultipleSigners()) archiveSigning.apkContentsSigners
            else archiveSigning.signingCertificateHistory
            return installedSigning.apkContentsSigners.all { it in archiveSigners }
        }
        // Before Android P, the legacy signatures arrays are compared with the same rule.
        val flags = PackageManager.GET_SIGNATURES
        val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, flags) ?: return false
        if (archive.packageName != context.packageName) return false
        val archiveSignatures = archive.signatures ?: return true
        return pm.getPackageInfo(context.packageName, flags).signatures?.all { it in archiveSignatures } ?: true
    }

    /**
     * The order matters. The package check deletes a mismatching file before anything else
     * happens. The permission check comes next. Only then is the installer started. Each early
     * return leaves a message in installMessage, and downloadAndInstallApk reads that message.
     */
    private fun installApk(apkFile: File) {
        // Confirmar que o pacote baixado é deste app e tem a mesma assinatura
        if (!matchesInstalledApp(apkFile)) {
            apkFile.delete()
            _uiState.value = _uiState.value.copy(installMessage = "Pacote de atualização inválido")
            return
        }

        // Verificar permissão de instalação de fontes desconhecidas (Android 8+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstall = context.packageManager.canRequestPackageInstalls()
            if (!canInstall) {
                _uiState.value = _uiState.value.copy(
                    installMessage = "Por favor, permita instalação de fontes desconhecidas e toque novamente em 'Baixar e Instalar'"
                )
                // Opens the system page where this app can be allowed to install packages. The
                // user must tap again, which downloads the file again.
                val settingsIntent = Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:${context.packageName}")
                )
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(settingsIntent)
                return
            }
        }

        // The authority must equal the one the FileProvider is declared with, or getUriForFile
        // throws. That exception reaches downloadAndInstallApk's catch.
        val apkUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            apkFile
        )

        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI. NEW_TASK is
        // needed because the context is the application context, not an activity.
        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(installIntent)

        _uiState.value = _uiState.value.copy(installMessage = null)
    }

    /**
     * Runs once at startup. Nothing pending means a blank path or a version code of 0. If the
     * installed version is still below the pending one, the record is kept for a later start. For
     * example, pending 42 and current 42 clears it, while current 41 keeps it. Every exception is
     * swallowed.
     */
    private suspend fun clearInstalledUpdate() {
        try {
            val (apkPath, pendingVersionCode) = playerSettingsStore.getPendingUpdate()

            if (apkPath.isBlank() || pendingVersionCode == 0L) return

            // Obter versão actual do app
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0L))
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
            else @Suppress("DEPRECATION") packageInfo.versionCode.toLong()

            // Se já estamos na versão pendente ou superior → limpar
            if (currentVersionCode < pendingVersionCode) return

            // APK já instalado - limpar chaves
            try {
                File(apkPath).delete()
            } catch (e: Exception) {
            }
            playerSettingsStore.clearPending()
        } catch (e: Exception) {
        }
    }

    /**
     * Quartiles are taken by index into the sorted list. For example, [10, 11, 12, 13, 40] gives
     * q1 = 11 and q3 = 13, an IQR of 2 and bounds of 8..16, so 40 is dropped. Lists of fewer than
     * 3 values are returned unchanged. If fewer than 2 values survive the filter, the original
     * list is returned.
     */
    private fun filterOutliers(values: List<Double>): List<Double> {
        if (values.size < 3) return values
        val sorted = values.sorted()
        val q1 = sorted[sorted.size / 4]
        val q3 = sorted[sorted.size * 3 / 4]
        val iqr = q3 - q1
        val lowerBound = q1 - 1.5 * iqr
        val upperBound = q3 + 1.5 * iqr
        val filtered = values.filter { it in lowerBound..upperBound }
        return if (filtered.size >= 2) filtered else values
    }

    private suspend fun measureSpeedMbps(): Double {
        // The test URL is stored Base64-encoded and XORed byte by byte with SecretKeys.urlKey,
        // using the key's first 8 bytes in turn. A decoding failure gives an empty URL. With an
        // empty URL every measurement throws, so the test ends with the "all failed" exception.
        val rawUrl = try {
            // Decodifica com Base64 e XOR
            val encoded = "EkvmLrJ3lwwJT/c7pWPbTxVK9jitLMpGVFz9M+4S50cVSPxhozTMRgkCoGvxfYgTSg8="
            val decoded = Base64.decode(encoded, Base64.NO_WRAP)
            val bytes = ByteArray(decoded.size)
            for (i in decoded.indices) {
                bytes[i] = (decoded[i].toInt() xor SecretKeys.urlKey[i % 8].toInt()).toByte()
            }
            String(bytes, Charsets.UTF_8)
        } catch (e: Exception) {
            ""
        }

        // Warm-up: 1 medição descartada
        try { measureDownloadSpeed(rawUrl, isWarmup = true) } catch (e: Exception) { e.message }

        val samples = mutableListOf<Double>()
        // Five samples are taken. measureDownloadSpeed blocks and does not suspend, so
        // cancellation is only noticed here, between samples, and can therefore wait up to the
        // length of one sample. Results of 0.0 mean the sample was too short or too small and are
        // not kept.
        repeat(5) {
            currentCoroutineContext().ensureActive()
            try {
                val speed = measureDownloadSpeed(rawUrl, isWarmup = false)
                if (speed > 0) samples.add(speed)
            } catch (e: Exception) { e.message }
        }

        if (samples.isEmpty()) throw Exception("Todas as medições falharam")

        samples.toString()

        // IQR outlier filter
        val filtered = filterOutliers(samples)

        val sorted = filtered.sorted()

        // Calcular mediana
        val median = if (sorted.size % 2 == 0) {
            (sorted[sorted.size / 2 - 1] + sorted[sorted.size / 2]) / 2.0
        } else {
            sorted[sorted.size / 2]
        }

        filtered.toString()

        // Rounds to one decimal place. For example, 47.26 × 10 = 472.6, which rounds to 473,
        // giving 47.3.
        return kotlin.math.round(median * 10.0) / 10.0
    }

    /**
     * Reads until the stream ends or the minimum read time has passed. A warm-up uses 3 s and 1
     * MB; a real sample uses 8 s and 5 MB. The time check runs only after a read, so the duration
     * can go past the limit by one read.
     */
    private fun measureDownloadSpeed(testUrl: String, isWarmup: Boolean = false): Double {
        val minReadMs  = if (isWarmup) 3000L  else 8000L
        val minBytes   = if (isWarmup) 1_000_000L else 5_000_000L

        val conn = URL(testUrl).openConnection() as HttpURLConnection
        conn.connectTimeout = 10_000
        conn.readTimeout    = 30_000
        // Headers anti-cache
        conn.setRequestProperty("Cache-Control", "no-cache, no-store, must-revalidate")
        conn.setRequestProperty("Pragma", "no-cache")
        conn.setRequestProperty("Expires", "0")
        conn.useCaches = false
        var startTime = 0L
        var bytesRead  = 0L
        try {
            conn.connect()

            // The clock starts after connect, so connection setup is not counted. Waiting for the
            // response, which begins when inputStream is first read, is counted.
            startTime = System.currentTimeMillis()

            conn.inputStream.buffered(65_536).use { input ->
                val buffer = ByteArray(65_536)
                var read: Int
                while (input.read(buffer).also { read = it } != -1) {
                    bytesRead += read
                    if (System.currentTimeMillis() - startTime >= minReadMs) break
                }
            }
        } finally {
            conn.disconnect()
        }

        val durationMs = System.currentTimeMillis() - startTime
        // A sample that received fewer than the minimum bytes, or lasted under 500 ms, gives 0.0
        // and the caller discards it.
        if (bytesRead < minBytes) return 0.0
        if (durationMs < 500L) return 0.0

        // Megabits per second. For example, 10,000,000 bytes in 8,000 ms gives 80,000,000 bits /
        // (8 s × 1,000,000) = 10.0.
        val speedMbps = (bytesRead * 8.0) / ((durationMs / 1000.0) * 1_000_000.0)

        String.format("%.1f", speedMbps)

        return speedMbps
    }

    /**
     * The first matching transport wins, checked in this order: Wi-Fi, cellular, Ethernet. No
     * active network gives "Desconectado". A network without capabilities gives "Desconhecido".
     */
    fun getNetworkType(): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return "Desconectado"
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "Desconhecido"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Dados Móveis"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
            else -> "Outro"
        }
    }

    /**
     * The match is a substring test on the lowercased name. Every keyword is written in lowercase,
     * so any capitalisation of the category name matches. "kid" also matches any name that
     * contains those three letters.
     */
    private fun matchesKidsKeyword(categoryName: String): Boolean {
        val normalized = categoryName.lowercase()
        return kidsKeywords.any { keyword -> normalized.contains(keyword) }
    }

    // Members the screen, the update screen and SettingsViewModelCoroutine call.

    init {
        // Runs after every property declared above it and after the first init block.
        loadSettingsData()
    }

    /** Reloads the panel's settings and the branding's images. */
    fun loadSettingsData() {
        // The branding value is read once. When it is null, logoUrl and backgroundUrl keep their
        // previous values.
        brandingRepository.branding.value?.let { b -> _uiState.update { it.copy(logoUrl = b.logoUrl, backgroundUrl = b.backgroundUrl) } }
        viewModelScope.launch { with(SettingsViewModelCoroutine) { loadSettings() } }
    }

    /**
     * Each loader waits for the store's load and then returns whatever the store's categories flow
     * holds at that moment.
     */
    internal suspend fun loadLiveCategories(): List<Category> = liveCatalogStore.load().let { liveCatalogStore.categories.value }
    internal suspend fun loadMovieCategories(): List<Category> = vodCatalogStore.load().let { vodCatalogStore.categories.value }
    internal suspend fun loadSeriesCategories(): List<Category> = seriesCatalogStore.load().let { seriesCatalogStore.categories.value }

    /** Forgets the cached catalogue (account switch): the stores and what is known of it. */
    internal suspend fun clearCatalogCache() {
        liveCatalogStore.clear()
        vodCatalogStore.clear()
        seriesCatalogStore.clear()
        xtreamCatalogMetaStore.clear()
    }

    /**
     * Stops the sync manager's work. SettingsViewModelCoroutine calls it alongside
     * clearCatalogCache.
     */
    internal fun stopCatalogSync() = xtreamCatalogSyncManager.stop()

    /** The category lists of the pickers, read again from the catalogue. */
    fun refreshCatalog() = loadCategories()

    /**
     * Reloads the same category options that loadCategories loads.
     */
    fun loadKidsSettings() = loadCategories()

    /** The launched activity (the VPN consent) came back: go on with what waited for it. */
    fun refreshAccounts() {
        // VpnService.prepare returns null when consent has already been given, so null counts as
        // granted. onVpnPermissionResult does nothing unless a connection is waiting for consent.
        _uiState.update { it.copy(pendingActivityLaunch = false) }
        onVpnPermissionResult(VpnService.prepare(context) == null)
    }

    /**
     * An empty Intent comes back when no consent is needed. The screen launches it only while
     * pendingActivityLaunch is set.
     */
    fun createPendingActivityIntent(context: Context): Intent = VpnService.prepare(context) ?: Intent()

    fun consumeAccountSwitched() {
        _uiState.update { it.copy(accountSwitched = false) }
    }

    fun showSwitchAccountDialog() {
        _uiState.update { it.copy(showSwitchAccountDialog = true) }
    }

    fun dismissSwitchAccountDialog() {
        _uiState.update { it.copy(showSwitchAccountDialog = false) }
    }

    /** Logs in with [entry] on its own server and, when it works, makes it the active account. */
    fun switchAccount(entry: AccountEntry) {
        // A login and the stores' work: off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            // The callback passed in closes the switch dialog. Because this coroutine runs on IO,
            // the state updates it makes happen from that dispatcher.
            with(SettingsViewModelCoroutine) { switchAccount(entry) { dismissSwitchAccountDialog() } }
        }
    }

    fun removeAccount(entry: AccountEntry) {
        viewModelScope.launch { accountsStore.remove(entry.id) }
    }

    /** Ends the session and forgets the cached catalogue; the screen then leaves for the login. */
    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
            clearCatalogCache()
            _uiState.update { it.copy(logoutCompleted = true) }
        }
    }

    /**
     * A null or unknown type matches no branch and stores nothing.
     */
    fun setBlockedCategories(type: String?, categoryIds: Set<String>) {
        viewModelScope.launch {
            when (type) {
                "live" -> playerSettingsStore.setBlockedChannelCategories(categoryIds)
                "vod" -> playerSettingsStore.setBlockedMovieCategories(categoryIds)
                "series" -> playerSettingsStore.setBlockedSeriesCategories(categoryIds)
            }
        }
    }

    /**
     * Forwards to the matching setter by type: "live", "vod" or "series". Any other type does
     * nothing.
     */
    fun setHiddenCategories(type: String?, categoryIds: Set<String>) {
        when (type) {
            "live" -> setHiddenChannelCategories(categoryIds)
            "vod" -> setHiddenMovieCategories(categoryIds)
            "series" -> setHiddenSeriesCategories(categoryIds)
        }
    }

    /** The kids-mode categories of [type]. */
    fun setAllowedContent(type: String?, categoryIds: Set<String>) {
        when (type) {
            "live" -> setKidsChannelCategories(categoryIds)
            "vod" -> setKidsMovieCategories(categoryIds)
            "series" -> setKidsSeriesCategories(categoryIds)
        }
    }

    fun setParentalControlEnabled(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setParentalControlsEnabled(enabled) }
    }

    fun setKidsExitPinRequired(required: Boolean) {
        viewModelScope.launch { playerSettingsStore.setKidsExitPinRequired(required) }
    }

    fun setPreloadLiveTv(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setPreloadLiveTv(enabled) }
    }

    fun setMiniPlayer(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setMiniPlayer(enabled) }
    }

    fun setExternalPlayer(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setExternalPlayer(enabled) }
    }

    fun setHideBlocked(enabled: Boolean) {
        viewModelScope.launch { playerSettingsStore.setHideBlocked(enabled) }
    }

    /** The kids-mode switch: on enables (when categories are chosen); off asks the kids PIN when leaving needs it. */
    fun setKidsModeSwitch(enabled: Boolean) {
        when {
            enabled -> enableKidsMode()
            _uiState.value.kidsExitPinRequired -> _uiState.update { it.copy(showDisableKidsModeDialog = true, kidsPinError = false) }
            else -> disableKidsMode()
        }
    }

    /** Leaves kids mode when [pin] is the kids PIN; else the dialog says it was wrong. */
    fun disableKidsMode(pin: String) {
        // An exact string comparison with the stored kids PIN. A wrong PIN keeps the dialog open
        // with kidsPinError set.
        if (pin != _uiState.value.kidsPin) {
            _uiState.update { it.copy(kidsPinError = true) }
            return
        }
        disableKidsMode()
        _uiState.update { it.copy(showDisableKidsModeDialog = false, kidsPinError = false) }
    }

    fun dismissDisableKidsModeDialog() {
        _uiState.update { it.copy(showDisableKidsModeDialog = false, kidsPinError = false) }
    }

    fun requestLiteModeChange() {
        _uiState.update { it.copy(showLiteModeDialog = true) }
    }

    fun dismissLiteModeDialog() {
        _uiState.update { it.copy(showLiteModeDialog = false) }
    }

    /** Switches LITE mode: the cached catalogue is cleared and the app starts again. */
    fun setLiteMode(enabled: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLiteModeProcessing = true) }
            playerSettingsStore.setLiteMode(enabled)
            clearCatalogCache()
            _uiState.update { it.copy(isLiteModeProcessing = false, showLiteModeDialog = false, restartRequired = true) }
        }
    }

    fun resetUiState() {
        _uiState.update { it.copy(restartRequired = false) }
    }

    /** Starts the app again from its launcher activity, on a new task. */
    fun restartApp(context: Context) {
        if (!_uiState.value.restartRequired) return
        resetUiState()
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        (context as? Activity)?.finish()
    }

    /**
     * The latest speed-test job. It is declared after both init blocks; nothing started in them
     * uses it.
     */
    private var speedTestJob: Job? = null

    fun showSpeedTestDialog() {
        _uiState.update { it.copy(showSpeedTestDialog = true, speedTestError = null, networkType = getNetworkType()) }
    }

    /**
     * Cancels any test still running, so only one measurement writes to the state at a time.
     */
    fun startSpeedTest() {
        speedTestJob?.cancel()
        runSpeedTest()
    }

    /**
     * runSpeedTest rethrows cancellation without touching the state, so the running flag is
     * cleared here.
     */
    fun cancelSpeedTest() {
        speedTestJob?.cancel()
        _uiState.update { it.copy(speedTestRunning = false) }
    }

    fun dismissSpeedTestDialog() {
        _uiState.update { it.copy(showSpeedTestDialog = false) }
    }

    /** Connects the VPN with the applied configuration; the system's consent is asked for first when needed. */
    fun connectVpn() {
        // The server applied earlier through applyConfig. Without one, only an error message is
        // shown.
        val server = wireGuardManager.configuredServer()
        if (server == null) {
            _uiState.update { it.copy(errorMessage = "Nenhuma configuração VPN aplicada") }
            return
        }
        viewModelScope.launch {
            // A second call while a connection is in progress is ignored.
            if (wireGuardManager.connectionState.value is ConnectingState) return@launch
            // A non-null prepare result means the system still needs consent. The waiting server
            // is recorded in PermissionRequiredState for onVpnPermissionResult.
            // pendingActivityLaunch asks the screen to launch createPendingActivityIntent.
            if (VpnService.prepare(context) != null) {
                wireGuardManager.connectionState.value = PermissionRequiredState(server, false)
                _uiState.update { it.copy(pendingActivityLaunch = true) }
            } else {
                wireGuardManager.connect(server)
            }
        }
    }

    fun disconnectVpn() {
        viewModelScope.launch { wireGuardManager.disconnect(false) }
    }

    fun onVpnPermissionResult(granted: Boolean) {
        // Acts only while a connection is waiting for consent. Any other state makes this a no-op,
        // so a repeated result cannot connect twice.
        val pending = wireGuardManager.connectionState.value as? PermissionRequiredState ?: return
        if (!granted) {
            wireGuardManager.connectionState.value = VpnErrorState("Permissão VPN negada pelo usuário.")
            return
        }
        // Connects to the server that was waiting. A null server skips the connect.
        viewModelScope.launch { pending.server?.let { wireGuardManager.connect(it) } }
    }

    fun isKidsCategory(categoryName: String): Boolean = matchesKidsKeyword(categoryName)

    /**
     * Only opens the confirmation. resetAllSettings does the reset, and dismissConfirmDialogs
     * closes it.
     */
    fun requestResetAll() {
        _uiState.update { it.copy(showResetConfirm = true) }
    }

    companion object {
        private const val TAG = "SettingsViewModel"
    }
}
