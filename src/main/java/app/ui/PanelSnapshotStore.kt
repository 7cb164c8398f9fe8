package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import com.google.gson.Gson
import com.torbevio.cbplayer.core.cache.PanelSnapshot
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The panel's branding as the dashboard last loaded it (proto DataStore). */
@Singleton
class PanelSnapshotStore @Inject constructor(@ApplicationContext context: Context) {
    val dataStore: DataStore<PanelSnapshot> =
        protoDataStore(context, "panel_snapshot.pb", PanelSnapshot.getDefaultInstance(), PanelSnapshot::parseFrom)

    suspend fun save(branding: BrandingInfo) {
        dataStore.updateData {
            PanelSnapshot.newBuilder().setBrandingJson(Gson().toJson(branding)).setFetchedAtMs(System.currentTimeMillis()).build()
        }
    }

    /** The branding of [snapshot]; null when none was kept. */
    fun fromSnapshot(snapshot: PanelSnapshot): BrandingInfo? =
        snapshot.brandingJson.takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, BrandingInfo::class.java) }
}
