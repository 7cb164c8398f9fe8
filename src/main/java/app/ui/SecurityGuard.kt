package app.ui

import java.io.File

/** The app's integrity check: no hooking framework is loaded into its process. */
object SecurityGuard {
    fun performSecurityCheck(): Boolean {
        val xposed = try {
            Class.forName("de.robv.android.xposed.XposedBridge")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
        val maps = try {
            File("/proc/self/maps").readText()
        } catch (e: Exception) {
            ""
        }
        return !xposed && !maps.contains("frida", ignoreCase = true)
    }
}
