package app.ui

import android.content.Context
import androidx.datastore.core.DataStore
import com.torbevio.cbplayer.core.cache.XtreamCatalogMetaState
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/** Whose catalogue is cached on the device and when it was synced (proto DataStore). */
@Singleton
class XtreamCatalogMetaStore @Inject constructor(@ApplicationContext context: Context) {
    val dataStore: DataStore<XtreamCatalogMetaState> = protoDataStore(
        context, "xtream_catalog_meta.pb", XtreamCatalogMetaState.getDefaultInstance(), XtreamCatalogMetaState::parseFrom
    )

    val state: Flow<XtreamCatalogMetaState> = dataStore.data

    suspend fun clear() {
        dataStore.updateData { XtreamCatalogMetaState.getDefaultInstance() }
    }
}
