package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's MAC address, the id the panel provisions devices by. It is derived once from the
 * Android id (a random id when there is none) and kept in "cb_mac_prefs".
 */
@Singleton
class MacAddressUtil @Inject constructor(@ApplicationContext val context: Context) {

    @SuppressLint("HardwareIds")
    fun getMacAddress(): String {
        val prefs = context.getSharedPreferences(MAC_PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_MAC, null)?.let { return it }
        val seed = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotBlank() } ?: UUID.randomUUID().toString()
        val bytes = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray()).copyOf(6)
        // A locally administered unicast address, as devices without a readable MAC report.
        bytes[0] = ((bytes[0].toInt() and 0xFC) or 0x02).toByte()
        val mac = bytes.joinToString(":") { "%02X".format(it) }
        prefs.edit().putString(KEY_MAC, mac).apply()
        return mac
    }

    fun getAddress(): String = getMacAddress()

    /** A value of the app's protected preferences ("cb_secure_prefs"), null when absent. */
    fun getStringFromCryptoSharedPreferences(key: String): String? =
        context.getSharedPreferences(SECURE_PREFS, Context.MODE_PRIVATE).getString(key, null)

    companion object {
        const val MAC_PREFS = "cb_mac_prefs"
        const val SECURE_PREFS = "cb_secure_prefs"
        private const val KEY_MAC = "device_mac"
    }
}
