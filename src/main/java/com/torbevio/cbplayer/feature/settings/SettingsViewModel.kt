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
import androidx.lifecycle.viewModelScope
import app.ui.AccountEntry
import app.ui.AccountsStore
import app.ui.AppUpdateService
import app.ui.AuthRepository
import app.ui.BaseViewModel
import app.ui.BrandingRepository
import app.ui.DeviceProvisionService
import app.ui.LiveCatalogStore
import app.ui.MacAddressUtil
import app.ui.PanelImageLoader
import app.ui.PlayerSettingsStore
import app.ui.ProviderOption
import app.ui.SecretKeys
import app.ui.SeriesCatalogStore
import app.ui.SettingsConfig
import app.ui.SettingsState
import app.ui.TmdbRepository
import app.ui.VodCatalogStore
import app.ui.WireGuardManager
import app.ui.XtreamCatalogMetaStore
import app.ui.XtreamCatalogSyncManager
import app.ui.XtreamContentRepository
import com.torbevio.cbplayer.core.cache.Account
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
import app.ui.OkHttpClient
import okhttp3.Request

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val brandingRepository: BrandingRepository,
    private val appUpdateService: AppUpdateService,
    private val okHttpClient: OkHttpClient,
    private val playerSettingsStore: PlayerSettingsStore,
    private val xtreamContentRepository: XtreamContentRepository,
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager,
    private val xtreamCatalogMetaStore: XtreamCatalogMetaStore,
    private val vodCatalogStore: VodCatalogStore,
    private val seriesCatalogStore: SeriesCatalogStore,
    private val liveCatalogStore: LiveCatalogStore,
    private val tmdbRepository: TmdbRepository,
    private val accountsStore: AccountsStore,
    private val deviceProvisionService: DeviceProvisionService,
    private val macAddressUtil: MacAddressUtil,
    @ApplicationContext private val context: Context,
    val panelImageLoader: PanelImageLoader,
    val wireGuardManager: WireGuardManager
) : BaseViewModel() {

    private val _uiState = MutableStateFlow(SettingsState())
    val uiState: StateFlow<SettingsState> = _uiState.asStateFlow()

    private val _securityBlocked = MutableStateFlow(false)
    val securityBlocked: StateFlow<Boolean> = _securityBlocked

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
            accountsStore.observeActiveAccountId().collect { activeId ->
                _uiState.update { it.copy(selectedAccountId = activeId) }
            }
        }
    }

    private val _kidsModeFlow = MutableStateFlow(false)
    val kidsModeFlow: StateFlow<Boolean> = _kidsModeFlow.asStateFlow()

    private val kidsKeywords = listOf("infantil", "infantis", "animação", "live-actions", "kids", "kid", "desenhos", "desenho", "animes")

    private fun observeAccounts() {
        viewModelScope.launch {
            accountsStore.observeAccounts().collect { accounts ->
                _uiState.update { it.copy(accounts = accounts) }
            }
        }
    }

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
                _uiState.update { it.copy(channelsCategories = categories) }
            }
        }
    }

    private fun loadCatalogs() {
        viewModelScope.launch {
            vodCatalogStore.categories.collect { categories ->
                _uiState.update {
                    it.copy(
                        moviesCategories = categories,
                        kidsSuggestions = categories.filter { category -> matchesKidsKeyword(category.name) }
                    )
                }
            }
        }
    }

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

    fun startSecurityWatch() {
        viewModelScope.launch {
            authRepository.observeSecurityBlocked().collect { blocked ->
                _securityBlocked.value = blocked
            }
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            seriesCatalogStore.categories.collect { categories ->
                _uiState.update { it.copy(seriesCategories = categories) }
            }
        }
    }

    private fun syncAccount(account: Account) {
        viewModelScope.launch(Dispatchers.IO) {
            xtreamCatalogSyncManager.syncAccount(account)
        }
    }

    fun selectAccount(accountId: String) {
        viewModelScope.launch {
            val account = accountsStore.setActiveAccount(accountId)
            if (account != null) {
                syncAccount(account)
            }
        }
    }

    fun addAccount(account: AccountEntry, onSuccess: () -> Unit) {
        viewModelScope.launch {
            accountsStore.add(account)
            onSuccess()
        }
    }

    fun verifyPin(enteredPin: String) {
        val storedPin = _uiState.value.savedPin
        if (enteredPin == storedPin.ifBlank { "1111" }) {
            viewModelScope.launch {
                authRepository.setCategoryPinEnabled(true)
            }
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

    fun clearMessage() {
        _uiState.value = _uiState.value.copy(successMessage = null, errorMessage = null, toastMessage = null)
    }

    fun resetKidsModeFlow() {
        _kidsModeFlow.value = false
    }

    fun onScreenShown() {}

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
        viewModelScope.launch { authRepository.setCategoryPin(pin) }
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

    fun applyConfig(config: SettingsConfig? = null) {
        viewModelScope.launch { wireGuardManager.apply(config) }
    }

    fun syncFavorites() {
        viewModelScope.launch { xtreamContentRepository.syncFavorites() }
    }

    fun refreshTmdb() {
        viewModelScope.launch { tmdbRepository.refreshItems(forceRefresh = true) }
    }

    fun runSpeedTest() {
        viewModelScope.launch {
            try {
                val speed = withContext(Dispatchers.IO) { measureSpeedMbps() }
                _uiState.update { it.copy(speedMbps = speed) }
            } catch (e: Exception) {
                _uiState.update { it.copy(errorMessage = e.message) }
            }
        }
    }

    fun syncAllCatalogs() {
        viewModelScope.launch { xtreamCatalogSyncManager.syncActiveAccount(forceFull = true) }
    }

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
        viewModelScope.launch { playerSettingsStore.setKidsModeEnabled(true) }
    }

    fun disableKidsMode() {
        viewModelScope.launch { playerSettingsStore.setKidsModeEnabled(false) }
    }

    fun checkForUpdate() {
        viewModelScope.launch { appUpdateService.checkForUpdate() }
    }

    fun downloadAndInstallApk() {
        viewModelScope.launch {
            val apkUrl = _uiState.value.updateApkUrl
            try {
                val apkFile = withContext(Dispatchers.IO) { downloadApk(apkUrl) }
                installApk(apkFile)
            } catch (e: Exception) {
                _uiState.update { it.copy(installMessage = e.message) }
            }
        }
    }

    fun updateBranding() {
        viewModelScope.launch {
            val mac = macAddressUtil.getMacAddress()
            deviceProvisionService.provisionIfSubscriptionExists(mac)
            brandingRepository.refreshBranding(mac)
        }
    }

    fun runConnectionTest() {
        viewModelScope.launch { xtreamContentRepository.testConnection() }
    }

    fun resetAllSettings() {
        viewModelScope.launch { playerSettingsStore.clearAll() }
    }

    fun refreshCatalogTask() {
        viewModelScope.launch {
            vodCatalogStore.clear()
            xtreamCatalogMetaStore.clear()
        }
    }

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
            val totalBytes = body.contentLength()
            _uiState.value = _uiState.value.copy(downloadProgress = 0, downloadedBytes = 0L, totalBytes = totalBytes)

            body.byteStream().use { input ->
                FileOutputStream(apkFile).use { output ->
                    val buffer = ByteArray(65536)
                    var downloaded = 0L
                    var bytesRead: Int

                    while (input.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                        downloaded += bytesRead
                        val progress = if (totalBytes > 0) ((downloaded * 100) / totalBytes).toInt() else 0
                        _uiState.value = _uiState.value.copy(downloadProgress = progress, downloadedBytes = downloaded)
                    }
                    output.flush()
                }
            }
        }

        return apkFile
    }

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
        val flags = PackageManager.GET_SIGNATURES
        val archive = pm.getPackageArchiveInfo(apkFile.absolutePath, flags) ?: return false
        if (archive.packageName != context.packageName) return false
        val archiveSignatures = archive.signatures ?: return true
        return pm.getPackageInfo(context.packageName, flags).signatures?.all { it in archiveSignatures } ?: true
    }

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
                val settingsIntent = Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:${context.packageName}")
                )
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(settingsIntent)
                return
            }
        }

        val apkUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            apkFile
        )

        val installIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(apkUri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        context.startActivity(installIntent)

        _uiState.value = _uiState.value.copy(installMessage = null)
    }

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
                e.message
            }
            playerSettingsStore.clearPending()
        } catch (e: Exception) {
            e.message
        }
    }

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
        repeat(5) {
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

        return kotlin.math.round(median * 10.0) / 10.0
    }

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
        conn.connect()

        val startTime = System.currentTimeMillis()
        var bytesRead  = 0L

        conn.inputStream.buffered(65_536).use { input ->
            val buffer = ByteArray(65_536)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                bytesRead += read
                if (System.currentTimeMillis() - startTime >= minReadMs) break
            }
        }
        conn.disconnect()

        val durationMs = System.currentTimeMillis() - startTime
        if (bytesRead < minBytes) return 0.0
        if (durationMs < 500L) return 0.0

        val speedMbps = (bytesRead * 8.0) / ((durationMs / 1000.0) * 1_000_000.0)

        String.format("%.1f", speedMbps)

        return speedMbps
    }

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

    private fun matchesKidsKeyword(categoryName: String): Boolean {
        val normalized = categoryName.lowercase()
        return kidsKeywords.any { keyword -> normalized.contains(keyword) }
    }

    companion object {
        private const val TAG = "SettingsViewModel"
    }
}
