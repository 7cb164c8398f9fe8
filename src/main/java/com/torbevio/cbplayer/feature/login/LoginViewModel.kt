/*
 * Runs the login screen. It keeps one LoginUiState in a state flow that the screen reads, and the
 * screen sends its input back through onEvent. On creation it starts the device summary, branding
 * and TMDB loads together, but only when an allowed domain is configured. Capability detection
 * starts in every case. Credential logins and stored-account logins both set the loggedIn flag on
 * success, and the screen reads that flag through LoginSession. The loginInProgress flag keeps two
 * credential logins from overlapping, and is cleared when each attempt ends.
 */
package com.torbevio.cbplayer.feature.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.ui.AccountEntry
import app.ui.AccountsStore
import app.ui.AppConfig
import app.ui.AuthRepository
import app.ui.BrandingRepository
import app.ui.Credentials
import app.ui.DeviceCapabilityDetector
import app.ui.DeviceProvisionService
import app.ui.LoginEvent
import app.ui.LoginReportCollector
import app.ui.LoginUiState
import app.ui.MacAddressUtil
import app.ui.AccountsDialogHidden
import app.ui.LoginFailure
import app.ui.LoginSession
import app.ui.LoginSuccess
import app.ui.PermissionRequiredState
import app.ui.VpnErrorState
import app.ui.reason
import coil.ImageLoader
import app.ui.TmdbRepository
import app.ui.WireGuardManager
import app.ui.XtreamCatalogSyncManager
import app.ui.XtreamContentRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * panelImageLoader and wireGuardManager are public vals, so the screen can use them directly. The
 * other dependencies stay private to this class.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val brandingRepository: BrandingRepository,
    private val macAddressUtil: MacAddressUtil,
    private val tmdbRepository: TmdbRepository,
    private val xtreamContentRepository: XtreamContentRepository,
    private val xtreamCatalogSyncManager: XtreamCatalogSyncManager,
    private val deviceCapabilityDetector: DeviceCapabilityDetector,
    private val deviceProvisionService: DeviceProvisionService,
    private val accountsStore: AccountsStore,
    val panelImageLoader: ImageLoader,
    val wireGuardManager: WireGuardManager,
    private val loginReportCollector: LoginReportCollector
) : ViewModel() {

    /**
     * Every update copies the current value, so fields left out of copy(...) keep their old
     * values. For example, clearError() leaves username and password as typed.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiStateFlow: StateFlow<LoginUiState> = _uiState.asStateFlow()

    // True once a login on this screen succeeded; the screen then leaves.
    private val loggedIn = MutableStateFlow(false)

    // The screen was opened to add another account (login?newAccount=true).
    var isNewAccount = false
        private set

    /**
     * Returns the same flow object as uiStateFlow.
     */
    fun loginUiState(): StateFlow<LoginUiState> = uiStateFlow

    /**
     * Each call builds a new LoginSession around the same loggedIn flow.
     */
    fun loginState(): LoginSession = LoginSession(loggedIn)

    // Evita múltiplos logins simultâneos
    @Volatile
    private var loginInProgress = false

    /**
     * A missing domain does not stop the later steps: startRefreshCoroutine and
     * clearCoroutineFlags still run after the error is set.
     */
    init {
        // Só inicia os recursos se houver domínio configurado
        if (hasAllowedDomain()) {
            startLoadingCoroutines()
        } else {
            _uiState.value = _uiState.value.copy(error = "Erro ao inicializar recursos do sistema")
        }

        startRefreshCoroutine()
        clearCoroutineFlags()
    }

    /**
     * If reading AppConfig.allowedDomain throws, this counts as no domain rather than crashing the
     * view model's construction.
     */
    private fun hasAllowedDomain(): Boolean {
        return try {
            AppConfig.allowedDomain.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The three launches are not ordered against each other, so branding or TMDB may finish before
     * the device summary.
     */
    private fun startLoadingCoroutines() {
        // 🚀 Coroutine paralela 1: Login e branding podem iniciar juntos.
        viewModelScope.launch {
            val summary = authRepository.login()
            // A null summary leaves the existing deviceInfo untouched instead of clearing it.
            if (summary != null) {
                _uiState.value = _uiState.value.copy(deviceInfo = summary)
            }
        }

        // 🎨 Coroutine paralela 2: branding
        loadBranding()

        // 🌎 Coroutine paralela 3: conteúdo TMDB
        loadTmdb()
    }

    /**
     * Resets only the typed fields and both error fields. deviceInfo, loading and dialog flags
     * keep their values.
     */
    fun clearFields() {
        _uiState.value = _uiState.value.copy(username = "", password = "", errorDetails = null, error = null)
    }

    fun clearError() {
        _uiState.value = _uiState.value.copy(errorDetails = null, error = null)
    }

    /**
     * Only starts a catalog sync. Nothing here writes its result or errors into the UI state.
     */
    fun refresh() {
        viewModelScope.launch {
            xtreamCatalogSyncManager.sync()
        }
    }

    private fun loadBranding() {
        viewModelScope.launch {
            brandingRepository.load()
        }
    }

    private fun loadTmdb() {
        viewModelScope.launch {
            tmdbRepository.load()
        }
    }

    // ------- LOGIN CHECK ---------

    private fun startRefreshCoroutine() {
        viewModelScope.launch {
            deviceCapabilityDetector.detect()
        }

        // This runs right after launch returns, not after detection finishes.
        _uiState.value = _uiState.value.copy(statusMessage = null)
    }

    private fun clearCoroutineFlags() {
        viewModelScope.launch {
            loginInProgress = false
        }
    }

    /**
     * Works from one snapshot of the state. A username of "   " counts as blank, so the click is
     * ignored without any message. A state already loading or in error is also ignored.
     */
    private fun checkLoginEligibility(source: String = "login_screen") {
        val currentState = _uiState.value
        if (currentState.username.isBlank() || currentState.password.isBlank()) {
            return
        }
        if (currentState.isLoading || currentState.isError) {
            return
        }
        viewModelScope.launch {
            // The report is started with the snapshot's username and password, before the guard in
            // performLogin. A click that performLogin rejects still starts a report.
            loginReportCollector.start(source, currentState.username, currentState.password)
            performLogin(Credentials(currentState.username, currentState.password))
        }
    }

    // ------- LOGIN INVOCATION ---------

    private fun performLogin(credentials: Credentials) {
        // The flag is checked and set on the calling coroutine, before the IO work starts.
        if (loginInProgress) {
            return
        }
        loginInProgress = true
        // Result handling and state writes happen on Dispatchers.IO. The finally block clears the
        // guard even if login(credentials) throws.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                when (val result = authRepository.login(credentials)) {
                    // The report ends with the attempt, as the splash's logins end theirs.
                    is LoginSuccess -> {
                        loginReportCollector.markSuccess()
                        loggedIn.value = true
                    }
                    is LoginFailure -> {
                        // Records the stage "server_auth", the failure's class name and its
                        // reason. The same reason text is then shown on screen.
                        loginReportCollector.fail("server_auth", result.javaClass.simpleName, result.reason(), false)
                        _uiState.value = _uiState.value.copy(error = result.reason())
                    }
                }
            } finally {
                loginInProgress = false
            }
        }
    }

    /**
     * The login returns a Result. Success stores the summary, clears any error and marks the
     * session logged in. Failure clears deviceInfo and shows the throwable's message.
     */
    private fun performAccountLogin(accountId: String) {
        viewModelScope.launch {
            authRepository.loginWithAccount(accountId)
                .onSuccess { summary ->
                    _uiState.value = _uiState.value.copy(deviceInfo = summary, error = null)
                    loggedIn.value = true
                }
                .onFailure { err ->
                    _uiState.value = _uiState.value.copy(deviceInfo = null, error = err.message)
                }
        }
    }

    /**
     * Wraps the single entry in a list because importAccounts takes a list.
     */
    private fun importAccount(account: AccountEntry) {
        viewModelScope.launch {
            accountsStore.importAccounts(listOf(account))
        }
    }

    private fun removeAccount(accountId: String) {
        viewModelScope.launch {
            // Removal finishes before the summary is reloaded, because both calls run in sequence
            // inside this one coroutine.
            accountsStore.remove(accountId)
            // The dialog lists the accounts still stored.
            _uiState.value = _uiState.value.copy(deviceInfo = authRepository.login())
        }
    }

    // ------- CHECK VPN STATUS ---------

    private fun checkVpnConnection() {
        viewModelScope.launch {
            // showVpnState reads the connection state only after this call returns.
            wireGuardManager.ensurePermissionOrRequest()
            showVpnState()
        }
    }

    // A press that needs the system's consent has the screen ask for it; a failed connect shows its message.
    private fun showVpnState() {
        // Takes one snapshot of connectionState rather than collecting it. Later changes reach the
        // screen only on the next press or permission result.
        when (val state = wireGuardManager.connectionState.value) {
            is PermissionRequiredState -> _uiState.value = _uiState.value.copy(askVpnConsent = true)
            is VpnErrorState -> _uiState.value = _uiState.value.copy(error = state.message)
            else -> Unit
        }
    }

    // ------- EVENT HANDLER ---------

    fun onEvent(event: LoginEvent) {
        // Editing either field clears error, errorDetails, deviceInfo and loginReport. This keeps
        // an earlier attempt's result from showing next to new input.
        when (event) {
            is LoginEvent.UsernameChanged -> _uiState.value = _uiState.value.copy(
                username = event.value,
                errorDetails = null,
                error = null,
                deviceInfo = null,
                loginReport = null
            )
            is LoginEvent.PasswordChanged -> _uiState.value = _uiState.value.copy(
                password = event.value,
                errorDetails = null,
                error = null,
                deviceInfo = null,
                loginReport = null
            )
            is LoginEvent.LoginClicked -> {
                checkLoginEligibility(source = "login_screen")
            }
            is LoginEvent.ConnectVpnClicked -> {
                checkVpnConnection()
            }
            is LoginEvent.VpnPermissionResult -> {
                // The consent flag is cleared first, whatever the answer, so the screen stops
                // asking.
                _uiState.value = _uiState.value.copy(askVpnConsent = false)
                if (event.granted) {
                    viewModelScope.launch {
                        wireGuardManager.connect()
                        showVpnState()
                    }
                } else {
                    _uiState.value = _uiState.value.copy(error = "Permissão VPN negada pelo usuário.")
                }
            }
            is LoginEvent.ShowAccountsDialog -> _uiState.value = _uiState.value.copy(showAccounts = true)
            is AccountsDialogHidden -> _uiState.value = _uiState.value.copy(showAccounts = false)
            is LoginEvent.AccountSelected -> {
                // Each call launches its own coroutine, so the account login does not wait for the
                // import to finish.
                importAccount(event.account)
                performAccountLogin(event.account.id)
            }
            is LoginEvent.AccountRemoved -> {
                removeAccount(event.accountId)
            }
            is LoginEvent.RefreshRequested -> {
                refreshLoginCoroutine()
            }
            is LoginEvent.SetNewAccount -> isNewAccount = event.isNewAccount
        }
    }

    /**
     * A state in error blocks the refresh, as it does for a login click. isLoading stays true
     * while refreshSession runs, and the finally block resets it after either success or an
     * exception.
     */
    private fun refreshLoginCoroutine() {
        if (_uiState.value.isError) {
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, statusMessage = null)
            try {
                authRepository.refreshSession()
                _uiState.value = _uiState.value.copy(statusMessage = "Painel atualizado")
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(error = e.message)
            } finally {
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
        }
    }

    companion object {
        private const val TAG = "LoginViewModel"
    }
}
