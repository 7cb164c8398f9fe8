package app.ui

import android.app.ActivityManager
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Whether the device has the memory for the heavier features (trending artwork, a second preloaded
 * player): not a low-RAM device, and at least 1 GB of RAM.
 */
@Singleton
class DeviceCapabilityDetector @Inject constructor(@ApplicationContext private val context: Context) {
    @Volatile
    private var capable: Boolean? = null

    fun detect(): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memory = ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
        return (!manager.isLowRamDevice && memory.totalMem >= 1L shl 30).also { capable = it }
    }

    fun isCapable(): Boolean = capable ?: detect()
}
