package app.ui

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The app's integrity check while it runs, decided by the panel: this device must pass the panel's
 * device challenge and the panel must report no security issue for it.
 */
object SecurityGuard {
    @Volatile
    private var context: Context? = null

    /** Called once at the start, by the application. */
    fun install(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * False when the panel fails this device's challenge or reports a security issue for it, or when
     * the check cannot run (not installed). A panel that does not answer fails nothing: the next
     * check asks again.
     */
    suspend fun performSecurityCheck(): Boolean {
        val context = context ?: return false
        if (DeviceChallenge.executeChallenge(context).status == ChallengeStatus.FAILED) return false
        val answer = PanelApiClient.get("security_check?mac=" + MacAddressUtil(context).getMacAddress()) ?: return true
        val issue = Gson().fromJson(answer, JsonObject::class.java)?.get("issue")
        return issue == null || !issue.isJsonObject
    }
}
