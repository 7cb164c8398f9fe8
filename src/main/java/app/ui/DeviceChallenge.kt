package app.ui

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject

enum class ChallengeStatus { PASSED, FAILED, ERROR }

/** The outcome of the device challenge: its status, the panel's message, and whether it passed. */
data class ChallengeResult(val status: ChallengeStatus, val message: String, val flag: Boolean)

/** The panel's check of this device: its MAC address and when the app was installed. */
object DeviceChallenge {
    private const val PREFS = "cb_device"
    private const val KEY_INSTALLED_AT = "installed_at"

    /** Remembers when the app first ran. */
    fun registerInstallTimestamp(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (!prefs.contains(KEY_INSTALLED_AT)) prefs.edit().putLong(KEY_INSTALLED_AT, System.currentTimeMillis()).apply()
    }

    suspend fun executeChallenge(context: Context): ChallengeResult {
        val installedAt = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_INSTALLED_AT, 0L)
        val mac = MacAddressUtil(context).getMacAddress()
        val answer = PanelApiClient.get("device_challenge?mac=$mac&installed_at=$installedAt")
            ?: return ChallengeResult(ChallengeStatus.ERROR, "Sem resposta do painel", false)
        val json = Gson().fromJson(answer, JsonObject::class.java)
        val passed = json.get("passed")?.asBoolean == true
        return ChallengeResult(
            if (passed) ChallengeStatus.PASSED else ChallengeStatus.FAILED,
            json.get("message")?.asString.orEmpty(),
            passed
        )
    }
}
