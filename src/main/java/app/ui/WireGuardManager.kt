package app.ui

import android.content.Context
import android.net.VpnService
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The VPN's state as the screens show it. */
sealed class VpnState
object DisconnectedState : VpnState()
object ConnectingState : VpnState()
object ConnectedState : VpnState()
/** The system's VPN consent is needed before [server] can connect. */
data class PermissionRequiredState(val server: VpnServer?, val autoConnect: Boolean) : VpnState()
data class VpnErrorState(val message: String) : VpnState()

/** A WireGuard configuration to connect with, in wg-quick's text form. */
data class VpnServer(val name: String, val config: String)

/**
 * The WireGuard VPN: the configuration applied in settings (kept in "cb_vpn"), the system's consent,
 * and the tunnel, brought up and down through the WireGuard [Backend].
 */
@Singleton
class WireGuardManager @Inject constructor(
    @ApplicationContext val context: Context,
    private val backend: Backend
) {
    val connectionState = MutableStateFlow<VpnState>(DisconnectedState)
    private val prefs = context.getSharedPreferences("cb_vpn", Context.MODE_PRIVATE)

    private val tunnel = object : Tunnel {
        override fun getName() = "cbplayer"
        override fun onStateChange(newState: Tunnel.State) {
            connectionState.value = if (newState == Tunnel.State.UP) ConnectedState else DisconnectedState
        }
    }

    /** The server of the applied configuration, null when none was applied. */
    fun configuredServer(): VpnServer? = prefs.getString(KEY_CONFIG, null)?.let { VpnServer(prefs.getString(KEY_NAME, null) ?: "VPN", it) }

    /** Connects when the system's consent was given; else asks for it (the screen launches the consent). */
    suspend fun ensurePermissionOrRequest() {
        if (VpnService.prepare(context) != null) {
            connectionState.value = PermissionRequiredState(configuredServer(), false)
        } else {
            connect()
        }
    }

    /** Connects with the applied configuration. */
    suspend fun connect(autoConnect: Boolean = false) {
        val server = configuredServer()
        if (server == null) {
            if (!autoConnect) connectionState.value = VpnErrorState("Nenhuma configuração VPN aplicada")
            return
        }
        connect(server)
    }

    suspend fun connect(server: VpnServer) {
        connectionState.value = ConnectingState
        try {
            val config = Config.parse(server.config.byteInputStream())
            withContext(Dispatchers.IO) { backend.setState(tunnel, Tunnel.State.UP, config) }
        } catch (e: Exception) {
            connectionState.value = VpnErrorState(e.message ?: "Falha ao conectar a VPN")
        }
    }

    suspend fun disconnect(forget: Boolean) {
        withContext(Dispatchers.IO) { backend.setState(tunnel, Tunnel.State.DOWN, null) }
        if (forget) prefs.edit().remove(KEY_CONFIG).remove(KEY_NAME).apply()
    }

    private companion object {
        const val KEY_CONFIG = "config"
        const val KEY_NAME = "name"
    }
}
