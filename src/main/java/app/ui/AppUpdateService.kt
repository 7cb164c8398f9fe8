package app.ui

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** The app's updates offered by the panel. */
@Singleton
class AppUpdateService @Inject constructor(@ApplicationContext private val context: Context) {

    /** The installed app's version code. */
    fun installedVersionCode(): Long {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    }

    /**
     * The version the panel offers when it is newer than the installed one and has a download URL;
     * null when there is none. Throws when the panel does not answer.
     */
    suspend fun checkForUpdate(): AppVersionInfo? {
        val json = PanelApiClient.fetchLatestAppVersion() ?: throw IOException("Falha de conexão com o servidor.")
        val info = try {
            Gson().fromJson(json, AppVersionInfo::class.java)
        } catch (e: Exception) {
            null
        } ?: return null
        return info.takeIf { it.versionCode > installedVersionCode() && !it.downloadUrl.isNullOrBlank() }
    }
}
