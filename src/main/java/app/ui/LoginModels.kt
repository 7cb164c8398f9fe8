package app.ui

/** What the login screen shows. */
data class LoginUiState(
    val username: String = "",
    val password: String = "",
    val errorDetails: String? = null,
    val error: String? = null,
    val deviceInfo: DeviceInfo? = null,
    val loginReport: String? = null,
    val statusMessage: String? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val showAccounts: Boolean = false,
    /** A press of "Conectar VPN" waits for the system's consent, which the screen asks for. */
    val askVpnConsent: Boolean = false,
    val loginSuccess: Boolean = false
)

/** This device (its MAC address) and the accounts stored on it. */
data class DeviceInfo(val mac: String, val accounts: List<AccountEntry>)

/** A stored account as the account lists show it. */
data class AccountEntry(
    val id: String,
    val name: String,
    val username: String,
    val password: String,
    val serverUrl: String
)

/** What the user does on the login screen. */
abstract class LoginEvent {
    data class UsernameChanged(val value: String) : LoginEvent()
    data class PasswordChanged(val value: String) : LoginEvent()
    object LoginClicked : LoginEvent()
    object ConnectVpnClicked : LoginEvent()
    data class VpnPermissionResult(val granted: Boolean) : LoginEvent()
    object ShowAccountsDialog : LoginEvent()
    data class AccountSelected(val account: AccountEntry) : LoginEvent()
    data class AccountRemoved(val accountId: String) : LoginEvent()
    object RefreshRequested : LoginEvent()
    data class SetNewAccount(val isNewAccount: Boolean) : LoginEvent()
}

/** Holds whether the user logged in on this screen. */
class LoginSession(val flow: kotlinx.coroutines.flow.StateFlow<Boolean>)

/** How a login with typed or stored credentials ended. */
sealed class LoginResult
object LoginSuccess : LoginResult()
sealed class LoginFailure : LoginResult()
object InvalidCredentials : LoginFailure()
object ConnectionFailed : LoginFailure()
object ServerFailure : LoginFailure()
object AccountBlocked : LoginFailure()
object DeviceLimitReached : LoginFailure()
data class OtherFailure(val message: String) : LoginFailure()

/** The text a login failure shows. */
fun LoginFailure.reason(): String = when (this) {
    InvalidCredentials -> "Credenciais inválidas"
    ConnectionFailed -> "Erro de conexão"
    ServerFailure -> "Erro no servidor"
    AccountBlocked -> "Conta bloqueada"
    DeviceLimitReached -> "Limite de dispositivos"
    is OtherFailure -> message
}
