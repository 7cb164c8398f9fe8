package app.ui

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Moves the panel's records from the MAC address an older version persisted ("persisted_mac") to the
 * current one, once; "migration_done" in cb_mac_prefs remembers it.
 */
@Singleton
class MacMigrationService @Inject constructor(private val macAddressUtil: MacAddressUtil) {

    suspend fun tryMigrateMacV3ToV4() {
        val prefs = macAddressUtil.context.getSharedPreferences(MacAddressUtil.MAC_PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean("migration_done", false)) return
        val oldMac = macAddressUtil.getStringFromCryptoSharedPreferences("persisted_mac")
        val newMac = macAddressUtil.getMacAddress()
        if (oldMac.isNullOrBlank() || oldMac == newMac) {
            prefs.edit().putBoolean("migration_done", true).apply()
            return
        }
        val body = JsonObject().apply {
            addProperty("oldMac", oldMac)
            addProperty("newMac", newMac)
        }
        val answer = PanelApiClient.post("mac_migration", body.toString()) ?: return
        val migrated = try {
            Gson().fromJson(answer, JsonObject::class.java).get("success")?.asBoolean == true
        } catch (e: Exception) {
            false
        }
        if (migrated) prefs.edit().putBoolean("migration_done", true).apply()
    }
}
