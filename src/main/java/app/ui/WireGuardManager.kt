package app.ui

import android.content.Context
import android.net.VpnService
import com.wireguard.android.backend.Backend
import com.wireguard.android.backend.Tunnel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.wireguard.config.Config
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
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
    private val backend: Backend,
    private val macAddressUtil: MacAddressUtil
) {
    val connectionState = MutableStateFlow<VpnState>(DisconnectedState)
    private val prefs = context.getSharedPreferences("cb_vpn", Context.MODE_PRIVATE)

    private val tunnel = object : Tunnel {
        override fun getName() = "cbplayer"
        override fun onStateChange(newState: Tunnel.State) {
            connectionState.value = if (newState == Tunnel.State.UP) ConnectedState else DisconnectedState
            onTunnelChanged(newState == Tunnel.State.UP)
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

    /** How often, while connected, the device tells the panel that its VPN is alive; the panel may change it. */
    @Volatile
    var keepAliveIntervalMs: Long = 60_000L

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var keepAliveJob: Job? = null

    /**
     * Applies a WireGuard configuration (wg-quick text): it must parse, else this throws and the old one
     * stays. A null configuration disconnects and forgets the applied one.
     */
    suspend fun apply(config: VpnServer?) {
        if (config == null) {
            disconnect(true)
            return
        }
        Config.parse(config.config.byteInputStream())
        prefs.edit().putString(KEY_CONFIG, config.config).putString(KEY_NAME, config.name).apply()
    }

    /** Reports the tunnel's state to the panel, and sends keep-alives while it is up. */
    private fun onTunnelChanged(up: Boolean) {
        keepAliveJob?.cancel()
        keepAliveJob = scope.launch {
            sendStatus(if (up) "connected" else "disconnected")
            // The first keep-alive goes one interval after the connection; the interval is read on every pass.
            while (up && isActive) {
                delay(keepAliveIntervalMs)
                PanelApiClient.post("vpn_keepalive", JsonObject().apply { addProperty("mac", macAddressUtil.getMacAddress()) }.toString())
            }
        }
    }

    private suspend fun sendStatus(status: String) {
        val body = JsonObject().apply {
            addProperty("mac", macAddressUtil.getMacAddress())
            addProperty("status", status)
            addProperty("timestamp", System.currentTimeMillis())
        }
        val answer = PanelApiClient.post("vpn_status", body.toString()) ?: return
        try {
            Gson().fromJson(answer, JsonObject::class.java)?.get("keepAliveIntervalMs")?.asLong?.let { keepAliveIntervalMs = it }
        } catch (e: Exception) {
        }
    }

    private companion object {
        const val KEY_CONFIG = "config"
        const val KEY_NAME = "name"
    }
}
