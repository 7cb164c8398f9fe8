package app.ui

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * A report of one login attempt (its type, the user, the device, the steps it went through and how
 * it ended), sent to the panel (POST panel/login_report) when it ends.
 */
@Singleton
class LoginReportCollector @Inject constructor(private val macAddressUtil: MacAddressUtil) {
    val lock = Any()
    @Volatile var isActive = false
    var username = ""
    var password = ""
    private var reportType = ""
    private var mac = ""
    private var isProvisioned = false
    private val steps = mutableListOf<String>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun startReport(reportType: String, username: String, mac: String, password: String, isProvisioned: Boolean) {
        synchronized(lock) {
            this.reportType = reportType
            this.username = username
            this.mac = mac
            this.password = password
            this.isProvisioned = isProvisioned
            steps.clear()
            isActive = true
        }
    }

    /** Starts a report of a login from [source] (the login screen) with the typed [username] and [password]. */
    fun start(source: String, username: String, password: String) =
        startReport(source, username, macAddressUtil.getMacAddress(), password, false)

    fun addStep(text: String) {
        synchronized(lock) { if (isActive) steps += text }
    }

    fun fail(step: String, failType: String, errorMessage: String?, isProvisioned: Boolean) {
        send(mapOf("success" to false, "step" to step, "failType" to failType, "errorMessage" to errorMessage,
            "isProvisioned" to isProvisioned))
    }

    fun markSuccess() = send(mapOf("success" to true))

    private fun send(outcome: Map<String, Any?>) {
        val report = synchronized(lock) {
            if (!isActive) return
            isActive = false
            mapOf("reportType" to reportType, "username" to username, "password" to password, "mac" to mac,
                "isProvisioned" to isProvisioned, "steps" to steps.toList()) + outcome
        }
        scope.launch { PanelApiClient.post("login_report", Gson().toJson(report)) }
    }
}
