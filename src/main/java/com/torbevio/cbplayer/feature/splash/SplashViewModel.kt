/*
 * Drives the splash screen. On creation it records the install time, watches the panel's
 * security-issue flow, and runs a startup sequence: fetch branding, run the device challenge,
 * check for a newer app version, then try to log in. Login is a cascade of three attempts:
 * provisioning by MAC, then the active account on each branding server in priority order, then
 * each other saved account. Each attempt reports its steps to the login report collector. The
 * outcome is published as one SplashUiState in a StateFlow that the screen observes to navigate,
 * and a successful login also migrates the MAC, restores favorites and warms caches.
 */
package com.torbevio.cbplayer.feature.splash

import app.ui.AccountsStore
import app.ui.AppUpdateService
import app.ui.AppVersionInfo
import app.ui.AuthRepository
import app.ui.AuthResult
import app.ui.BrandingInfo
import app.ui.BrandingRepository
import app.ui.ChallengeResult
import app.ui.ChallengeStatus
import app.ui.DeviceChallenge
import app.ui.DeviceProvisionService
import app.ui.DeviceRegistrationRequest
import app.ui.LoginReportCollector
import app.ui.LoginRequest
import app.ui.MacAddressUtil
import app.ui.MacMigrationService
import app.ui.NotificationRepository
import app.ui.PanelApiClient
import app.ui.ProvisionResponse
import app.ui.ResultState
import app.ui.SectionLayout
import app.ui.TmdbRepository
import app.ui.XtreamCatalogSyncManager
import app.ui.XtreamServerInfo

import android.content.Context
import android.os.Build

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.SubscriptionSuccess
import coil.ImageLoader

import com.torbevio.cbplayer.core.cache.Account
import com.torbevio.cbplayer.core.favorites.FavoritesBackupService
import com.torbevio.cbplayer.core.favorites.FavoritesHelper
import com.torbevio.cbplayer.core.favorites.FavoritesRepository
import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.net.SocketTimeoutException
import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The view model's dependencies are injected by Hilt. Unlike the other dependencies,
 * panelImageLoader is exposed publicly.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    private val brandingRepository: BrandingRepository,
    private val authRepository: AuthRepository,
    private val deviceProvisionService: DeviceProvisionService,
    private val accountsStore: AccountsStore,
    private val macAddressUtil: MacAddressUtil,
    private val macMigrationService: MacMigrationService,
    private val tmdbRepository: TmdbRepository,
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager,
    private val appUpdateService: AppUpdateService,
    private val favoritesBackupService: FavoritesBackupService,
    private val favoritesRepository: FavoritesRepository,
    @ApplicationContext private val context: Context,
    val panelImageLoader: ImageLoader,
    private val loginReportCollector: LoginReportCollector,
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    /**
     * The state starts at Loading, and every navigation decision in this class is a write to this
     * value. A later write replaces an earlier one, so the security observer can override a login
     * result that was already set.
     */
    @JvmField internal val _uiState = MutableStateFlow<SplashUiState>(SplashUiState.Loading)
    val uiState: StateFlow<SplashUiState> = _uiState.asStateFlow()

    /** The panel's branding (the last one fetched), whose logo the splash shows. */
    val branding: StateFlow<BrandingInfo?> = brandingRepository.branding

    // Set once the login cascade has begun, so the update check does not start it a second time;
    // a cascade that fails goes to the login screen, as when no login works.
    private var loginCascadeStarted = false

    /**
     * These steps run synchronously in this order, so the security observers are already
     * collecting before the startup sequence is launched.
     */
    init {
        DeviceChallenge.registerInstallTimestamp(context)
        observePanelSecurityIssue()
        initializeApp()
    }

    // Navega para a verificacao de seguranca quando o painel confirma o problema
    private fun observePanelSecurityIssue() {
        // Two independent collectors read the same flow. The first hands each value to
        // SecurityBlockedCollector along with this view model, and the second decides whether to
        // navigate to the security check.
        viewModelScope.launch {
            xtreamCatalogSyncManager.panelSecurityIssuePrimaryFlow.collect(SecurityBlockedCollector(this@SplashViewModel))
        }
        viewModelScope.launch {
            xtreamCatalogSyncManager.panelSecurityIssuePrimaryFlow.collect {
                // Nothing is confirmed while the panel reports no issue (the flow starts at null).
                if (it == null) return@collect
                // An issue is ignored for this emission unless the current login uses the panel
                // account.
                val isPanelAccountUsed = xtreamCatalogSyncManager.isCurrentLoginPanelAccountUsed()
                if (!isPanelAccountUsed) return@collect

                // Navigation happens only when the confirmation message contains the word hacking
                // in any letter case. Any other message leaves the state untouched.
                val verified = xtreamCatalogSyncManager.confirmHackingAttempt()
                if (verified.message.contains("hacking", ignoreCase = true)) {
                    _uiState.value = SplashUiState.NavigateToSecurityCheck
                }
            }
        }
    }

    /**
     * The TMDB prefetch is launched as a child and runs concurrently. The three steps after it run
     * strictly in sequence, so the update check and the login cascade start only after branding
     * and the challenge finish. The challenge result is discarded here.
     */
    private fun initializeApp() {
        viewModelScope.launch {
            launch { tmdbRepository.prefetchConfiguration() }
            fetchBrandingConfiguration()
            executeServerChallenge()
            checkForAppUpdate()
        }
    }

    /**
     * Every outcome except a newer version with a download URL falls through to
     * proceedAfterSplash. A missing, erroneous or unparsable response therefore never blocks
     * login.
     */
    private suspend fun checkForAppUpdate() {
        // Cleared so the catch blocks below can tell whether a failure came before or during the
        // login cascade.
        loginCascadeStarted = false
        try {
            // withTimeoutOrNull returns null after 5000 ms instead of throwing, and the next check
            // treats that as no update.
            val versionJson = withTimeoutOrNull(5000L) {
                PanelApiClient.fetchLatestAppVersion()
            }
            if (versionJson == null) {
                proceedAfterSplash()
                return
            }
            // This is a raw text check: any response containing the quoted key error counts as a
            // failed lookup, without parsing.
            if (versionJson.contains("\"error\"")) {
                proceedAfterSplash()
                return
            }
            val versionInfo = try {
                Gson().fromJson(versionJson, AppVersionInfo::class.java)
            } catch (e: Exception) {
                proceedAfterSplash()
                return
            }
            val installedVersionCode = try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode exists from API 28 (P). Older versions read the int versionCode,
                // widened to Long.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode.toLong()
                }
            } catch (e: Exception) {
                proceedAfterSplash()
                return
            }
            val downloadUrl = versionInfo.downloadUrl
            // Example: panel versionCode 42 against installed 41 with a non-blank URL shows the
            // update screen. The same numbers with a blank URL proceed to login.
            val updateAvailable = versionInfo.versionCode > installedVersionCode && !downloadUrl.isNullOrBlank()
            if (updateAvailable) {
                // Returns without logging in, because the update screen takes over.
                _uiState.value = SplashUiState.NavigateToUpdate
                return
            }
            proceedAfterSplash()
        } catch (e: TimeoutCancellationException) {
            // proceedAfterSplash runs inside this try, so an exception thrown by the cascade also
            // lands in these handlers. Once the flag is set, the cascade is not rerun and the
            // state goes straight to the login screen.
            if (!loginCascadeStarted) proceedAfterSplash() else _uiState.value = SplashUiState.NavigateToLogin
        } catch (e: UnknownHostException) {
            if (!loginCascadeStarted) proceedAfterSplash() else _uiState.value = SplashUiState.NavigateToLogin
        } catch (e: SocketTimeoutException) {
            if (!loginCascadeStarted) proceedAfterSplash() else _uiState.value = SplashUiState.NavigateToLogin
        } catch (e: Exception) {
            // All four handlers behave identically; the specific exception types only separate the
            // cases.
            if (!loginCascadeStarted) proceedAfterSplash() else _uiState.value = SplashUiState.NavigateToLogin
        }
    }

    /**
     * Any exception is converted into an ERROR result carrying its message or a fallback text, so
     * initialization continues.
     */
    private suspend fun executeServerChallenge(): ChallengeResult {
        return try {
            DeviceChallenge.executeChallenge(context)
        } catch (e: Exception) {
            ChallengeResult(ChallengeStatus.ERROR, e.message ?: "Erro desconhecido", false)
        }
    }

    /**
     * This fetch runs before the login steps, which fetch the config again themselves.
     */
    private suspend fun fetchBrandingConfiguration() {
        try {
            brandingRepository.fetchConfig()
        } catch (e: Exception) {
            // Falha no branding nao interrompe a inicializacao
        }
    }

    suspend fun proceedAfterSplash() {
        // The flag is set before any network call, so failures raised from here are routed to the
        // login screen by the handlers in checkForAppUpdate.
        loginCascadeStarted = true
        // 1. Tenta login via provision pelo MAC (login automatico)
        //    Se o provision nao autenticar, tenta a session local
        val provisionResult = tryProvisionedLoginByMac()
        // Only an explicit Success counts directly. NetworkError and NotAuthorized both fall back
        // to whether a local session already exists.
        var loggedIn = when (provisionResult) {
            AuthResult.Success -> true
            AuthResult.NetworkError -> authRepository.isLoggedIn()
            AuthResult.NotAuthorized -> authRepository.isLoggedIn()
        }
        // 2. Tenta a conta ativa nos servidores conhecidos
        if (!loggedIn) {
            loggedIn = tryActiveAccountOnAllServers()
        }
        // 3. Se ainda nao logou, tenta as contas alternativas
        if (!loggedIn) {
            loggedIn = tryAlternateAccounts()
        }

        // Post-login work runs only when some step succeeded. The MAC migration and the favorites
        // step are awaited in order, while cache pre-warming is fired on IO without waiting.
        if (loggedIn) {
            macMigrationService.tryMigrateMacV3ToV4()
            handleFavoritesBackupRestore()
            viewModelScope.launch(Dispatchers.IO) { xtreamCatalogSyncManager.preWarmAllCaches() }
        }

        if (!loggedIn) {
            _uiState.value = SplashUiState.NavigateToLogin
            return
        }

        // 4. Decide entre dashboard e carregamento pos-login conforme o estado do catalogo
        val catalogReady = try {
            // Any failure reading the cache counts as not ready, which sends the user to
            // post-login loading instead of the dashboard.
            withContext(Dispatchers.IO) { xtreamCatalogSyncManager.hasCachedCatalog() }
        } catch (e: Exception) {
            false
        }
        if (!catalogReady) {
            _uiState.value = SplashUiState.NavigateToPostLoginLoading
            return
        }
        val panelLoaded = try {
            withContext(Dispatchers.IO) { xtreamCatalogSyncManager.isPanelLoaded() }
        } catch (e: Exception) {
            false
        }
        // Example: a cached catalog with the panel loaded gives Dashboard. A cached catalog
        // without the panel loaded, or no catalog at all, gives PostLoginLoading.
        if (panelLoaded) {
            _uiState.value = SplashUiState.NavigateToDashboard
        } else {
            _uiState.value = SplashUiState.NavigateToPostLoginLoading
        }
    }

    /**
     * Tries the active account's stored credentials against each server in the branding config
     * until one returns SubscriptionSuccess, then registers the device on that server. With no
     * active account it returns false before any report is started.
     */
    private suspend fun tryActiveAccountOnAllServers(): Boolean {
        return try {
            val account = accountsStore.getActiveAccount() ?: return false
            val mac = macAddressUtil.getMacAddress()
            loginReportCollector.startReport(
                reportType = "splash_servers",
                username = account.username,
                mac = mac,
                password = account.password,
                isProvisioned = false
            )
            val branding = try {
                // This is a fresh config fetch. A failure is reported under branding_fetch and
                // ends this step.
                brandingRepository.fetchConfig()
            } catch (e: Exception) {
                loginReportCollector.fail(
                    step = "branding_fetch", failType = "BrandingException",
                    errorMessage = e.message, isProvisioned = false
                )
                return false
            }
            val servers = branding.xtreamServers
            if (servers.isEmpty()) {
                loginReportCollector.fail(
                    step = "branding_fetch", failType = "NoServersConfigured",
                    errorMessage = "Lista xtreamServers vazia", isProvisioned = false
                )
                return false
            }
            // The order is deterministic: lowest priority value first, with name and then URL as
            // tie-breakers. Example: servers (priority 2, name A) and (priority 1, name B) try B
            // first.
            val orderedServers = servers.sortedWith(
                compareBy<XtreamServerInfo>({ it.priority }, { it.name }, { it.url })
            )
            var connectedServer: XtreamServerInfo? = null
            for (server in orderedServers) {
                val loginRequest = LoginRequest(
                    username = account.username,
                    password = account.password,
                    mac = mac
                )
                // Any result other than SubscriptionSuccess, whatever its type, moves on to the
                // next server. The request is rebuilt per server with the same credentials and
                // MAC.
                val result = authRepository.login(loginRequest, mac, server.url)
                if (result is SubscriptionSuccess) {
                    connectedServer = server
                    break
                }
            }
            if (connectedServer == null) {
                loginReportCollector.fail(
                    step = "server_auth", failType = "AllServersFailed",
                    errorMessage = "Todos os ${orderedServers.size} servidores falharam", isProvisioned = false
                )
                return false
            }
            // Success is marked before device registration, so a failed or timed-out registration
            // changes neither the report nor the result.
            loginReportCollector.markSuccess()
            try {
                val registration = DeviceRegistrationRequest(
                    mac, connectedServer.url, connectedServer.name, account.username, account.password
                )
                // Registration gets at most 5000 ms, and a null response means it timed out.
                val response = withTimeoutOrNull(5000L) {
                    deviceProvisionService.registerDevice(registration)
                }
                if (response != null && !response.isSuccessful) {
                    response.errorBody()?.string()
                }
            } catch (e: Exception) {
                // Falha no registro do dispositivo nao impede o login
            }
            // Applies section flags and invalidates the catalog cache for the connected account
            // before returning true.
            updateFlagsAndInvalidateSync()
            true
        } catch (e: Exception) {
            // Any unexpected exception is reported under server_auth, using the exception's class
            // name as the fail type.
            loginReportCollector.fail(
                step = "server_auth", failType = e::class.java.simpleName,
                errorMessage = e.message, isProvisioned = false
            )
            false
        }
    }

    /**
     * Tries each saved account except the active one, in the order the accounts flow lists them,
     * each on its own server URL. The first SubscriptionSuccess wins.
     */
    private suspend fun tryAlternateAccounts(): Boolean {
        return try {
            // first() takes the current snapshot of the accounts flow and stops collecting.
            val allAccounts = accountsStore.accounts.first()
            // With fewer than two accounts there is no alternate to try. Example: a single saved
            // account that is also active returns false at once.
            if (allAccounts.size < 2) return false
            val currentAccount = accountsStore.getActiveAccount()
            val mac = macAddressUtil.getMacAddress()
            for (account in allAccounts) {
                // Skips the active account, which the previous step already tried.
                if (account.id == currentAccount?.id) continue
                // Each attempt opens its own report, which is closed by either markSuccess or
                // fail.
                loginReportCollector.startReport(
                    reportType = "splash_alternate",
                    username = account.username,
                    mac = mac,
                    password = account.password,
                    isProvisioned = false
                )
                val loginRequest = LoginRequest(
                    username = account.username,
                    password = account.password,
                    mac = mac
                )
                val result = authRepository.login(loginRequest, mac, account.serverUrl)
                if (result is SubscriptionSuccess) {
                    loginReportCollector.markSuccess()
                    updateFlagsAndInvalidateSync()
                    return true
                }
                loginReportCollector.fail(
                    step = "server_auth", failType = "AlternateAccountFailed",
                    errorMessage = "Conta alternativa ${account.username} falhou", isProvisioned = false
                )
            }
            false
        } catch (e: Exception) {
            // An exception ends the search and returns false without recording a failure for the
            // attempt in progress.
            false
        }
    }

    /**
     * Asks the panel which accounts are provisioned for this device's MAC, then logs into one of
     * them. NetworkError covers a blank MAC, timeouts, error text, parse failure, success=false
     * and exceptions. NotAuthorized means the MAC is unknown or the login after provisioning
     * failed.
     */
    private suspend fun tryProvisionedLoginByMac(): AuthResult {
        try {
            val cryptoPersistedMac = macAddressUtil.getStringFromCryptoSharedPreferences("persisted_mac")
            // Uses the persisted_mac value from the crypto shared preferences. When that value is
            // empty or blank, or the migration_done flag in cb_mac_prefs is set, it reads the MAC
            // from macAddressUtil instead.
            val macManipulated = if (cryptoPersistedMac.isNullOrEmpty() || cryptoPersistedMac.isNullOrBlank()) {
                macAddressUtil.getMacAddress()
            } else {
                // A failure reading the flag counts as not migrated, so the persisted MAC is kept.
                val migrationDone = try {
                    macAddressUtil.context
                        .getSharedPreferences("cb_mac_prefs", Context.MODE_PRIVATE)
                        .getBoolean("migration_done", false)
                } catch (e: Exception) { false }
                if (migrationDone) macAddressUtil.getMacAddress() else cryptoPersistedMac
            }
            // Without a MAC the panel cannot be asked, so the cascade falls back to the local
            // session.
            if (macManipulated.isNullOrBlank()) {
                return AuthResult.NetworkError
            }
            // The report starts with a placeholder username and an empty password; both are filled
            // in once a provisioned account is chosen.
            loginReportCollector.startReport(
                reportType = "splash_mac", username = "(provision)",
                mac = macManipulated, password = "", isProvisioned = false
            )
            loginReportCollector.addStep("provision_mac: consultando painel")
            // Primeira consulta com 2.5s; em timeout, uma unica nova tentativa com 5s
            var provisionJson: String? = withTimeoutOrNull(2500L) {
                PanelApiClient.fetchDeviceProvision(macManipulated)
            }
            // The worst case waits about 7.5 s in total: 2500 ms for the first call and 5000 ms
            // for the single retry. A null from either call means that attempt timed out.
            if (provisionJson == null) {
                loginReportCollector.addStep("provision_mac: timeout 2.5s — retry único com 5s")
                provisionJson = withTimeoutOrNull(5000L) {
                    PanelApiClient.fetchDeviceProvision(macManipulated)
                }
            }
            if (provisionJson == null) {
                loginReportCollector.addStep("provision_mac: timeout no retry")
                loginReportCollector.fail(
                    step = "provision_mac", failType = "Timeout",
                    errorMessage = "Timeout no provision (2.5s + retry 5s)", isProvisioned = false
                )
                return AuthResult.NetworkError
            }
            // As in the update check, the error key anywhere in the text counts as failure, and
            // the first 200 characters go into the report.
            if (provisionJson.contains("\"error\"")) {
                loginReportCollector.addStep("provision_mac: resposta com erro")
                loginReportCollector.fail(
                    step = "provision_mac", failType = "ProvisionError",
                    errorMessage = provisionJson.take(200), isProvisioned = false
                )
                return AuthResult.NetworkError
            }
            // Gson returns null for an empty body, so a null result and a thrown exception are
            // handled the same way below.
            val provision = try {
                Gson().fromJson(provisionJson, ProvisionResponse::class.java)
            } catch (e: Exception) {
                null
            }
            if (provision == null) {
                loginReportCollector.addStep("provision_mac: body null (parse falhou)")
                loginReportCollector.fail(
                    step = "provision_mac", failType = "ParseError",
                    errorMessage = "Falha ao parsear resposta do device_provision", isProvisioned = false
                )
                return AuthResult.NetworkError
            }
            if (!provision.success) {
                loginReportCollector.addStep("provision_mac: success=false")
                loginReportCollector.fail(
                    step = "provision_mac", failType = "ProvisionFailed",
                    errorMessage = "Painel retornou success=false", isProvisioned = false
                )
                return AuthResult.NetworkError
            }
            // This case and a failed login are the only paths that return NotAuthorized. No
            // failure is sent to the collector here.
            if (!provision.found || provision.accounts.isEmpty()) {
                loginReportCollector.addStep("provision_mac: MAC nao encontrado — sem provision, tentando auth local")
                return AuthResult.NotAuthorized
            }
            val currentAccount: Account? = accountsStore.getActiveAccount()
            // Prefers the provisioned entry whose built id equals the active account's id,
            // otherwise the first entry; the list was checked non-empty, so first() cannot throw.
            // Example: active id built from user b on server s2 with entries [(a,s1),(b,s2)] picks
            // (b,s2). With no match it picks (a,s1).
            val provisionedAccount = if (currentAccount != null) {
                provision.accounts.firstOrNull { acc ->
                    AccountsStore.buildAccountId(acc.username, acc.serverUrl) == currentAccount.id
                } ?: provision.accounts.first()
            } else {
                provision.accounts.first()
            }
            // The provisioned list is saved, with the chosen account as active, before the login
            // is tried. It therefore stays saved even if that login fails.
            accountsStore.saveProvisionedAccounts(
                mac = macManipulated, accounts = provision.accounts,
                activeAccountId = AccountsStore.buildAccountId(provisionedAccount.username, provisionedAccount.serverUrl)
            )
            val loginReq = LoginRequest(
                username = provisionedAccount.username,
                password = provisionedAccount.password,
                mac = macManipulated
            )
            // The collector's fields are changed under its lock and only while a report is active,
            // so the credentials attach to the report started above.
            synchronized(loginReportCollector.lock) {
                if (loginReportCollector.isActive) {
                    loginReportCollector.username = provisionedAccount.username
                    loginReportCollector.password = provisionedAccount.password
                }
            }
            loginReportCollector.addStep("provision_mac: ${provision.accounts.size} contas encontradas, tentando login no servidor ${provisionedAccount.serverUrl}")
            val loginResult = authRepository.login(loginReq, macManipulated, provisionedAccount.serverUrl)
            // Any result other than SubscriptionSuccess counts as a failed login.
            if (loginResult !is SubscriptionSuccess) {
                loginReportCollector.addStep("provision_mac: login falhou apos provision")
                loginReportCollector.fail(
                    step = "provision_mac", failType = "LoginAfterProvisionFailed",
                    errorMessage = "Provision OK mas login falhou", isProvisioned = false
                )
                return AuthResult.NotAuthorized
            }
            loginReportCollector.addStep("provision_mac: login SUCESSO")
            loginReportCollector.markSuccess()
            updateFlagsAndInvalidateSync()
            return AuthResult.Success
        } catch (e: Exception) {
            // Any exception is reported under provision_mac and returned as NetworkError, so the
            // caller falls back to the local session.
            loginReportCollector.addStep("provision_mac: exception ${e.message}")
            loginReportCollector.fail(
                step = "provision_mac", failType = e::class.java.simpleName,
                errorMessage = e.message, isProvisioned = false
            )
            return AuthResult.NetworkError
        }
    }

    /**
     * Chooses which sections (live, movies, series) are shown for the active account, then
     * invalidates the catalog cache. The cache is also invalidated when there is no active account
     * or a step throws.
     */
    private suspend fun updateFlagsAndInvalidateSync() {
        try {
            val activeAccount = accountsStore.getActiveAccount() ?: run {
                xtreamCatalogSyncManager.invalidateCache()
                return
            }
            val branding: BrandingInfo = brandingRepository.fetchConfig()
            // URLs are compared with trailing slashes removed, so a URL ending in a slash matches
            // the same URL without one.
            val matchedServer = branding.xtreamServers.firstOrNull { server ->
                server.url.trimEnd('/') == activeAccount.serverUrl.trimEnd('/')
            }
            // As flags do servidor so valem quando ele desativa alguma secao
            val layoutFallback = if (matchedServer != null &&
                !(matchedServer.isSectionLive &&
                        matchedServer.isSectionMovies &&
                        matchedServer.isSectionSeries)
            ) {
                // Example: server flags live=true, movies=false, series=true use the server's
                // layout. All three true, or no matching server, use the branding-wide flags
                // instead.
                SectionLayout(
                    isSectionLive = matchedServer.isSectionLive,
                    isSectionMovies = matchedServer.isSectionMovies,
                    isSectionSeries = matchedServer.isSectionSeries
                )
            } else {
                SectionLayout(
                    isSectionLive = branding.isSectionLive,
                    isSectionMovies = branding.isSectionMovies,
                    isSectionSeries = branding.isSectionSeries
                )
            }
            // Visibility is updated before the cache is invalidated.
            xtreamCatalogSyncManager.updateSectionVisibility(layoutFallback)
            xtreamCatalogSyncManager.invalidateCache()
        } catch (e: Exception) {
            xtreamCatalogSyncManager.invalidateCache()
        }
    }

    /**
     * Only the account lookup and key derivation run here. The restore is launched on IO in
     * viewModelScope and not awaited, so this catch does not see restore failures.
     */
    private suspend fun handleFavoritesBackupRestore() {
        try {
            val account = accountsStore.getActiveAccount() ?: return
            val userKey = FavoritesHelper.generateUserKey(account)
            viewModelScope.launch(Dispatchers.IO) {
                favoritesBackupService.restore(userKey)
            }
        } catch (e: Exception) {
            // Falha na restauracao nao interrompe o fluxo
        }
    }

    /**
     * Resets the state to Loading and reruns the whole startup, including branding, challenge,
     * update check and login cascade. The security observers launched from init are not
     * relaunched.
     */
    fun retry() {
        viewModelScope.launch {
            _uiState.value = SplashUiState.Loading
            initializeApp()
        }
    }
}
