package app.ui

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * One part of the cached catalogue: its categories and its items, kept in memory and in a JSON file
 * of the app's files (catalog/[name].json), read back at the first use after a start.
 */
abstract class CatalogStore<T>(context: Context, name: String, itemType: Type) {
    private val file = File(context.applicationContext.filesDir, "catalog/$name.json")
    private val type: Type = TypeToken.getParameterized(Snapshot::class.java, itemType).type
    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    private val _items = MutableStateFlow<List<T>>(emptyList())
    @Volatile private var loaded = false

    val categories: StateFlow<List<Category>> = _categories
    protected val items: StateFlow<List<T>> = _items

    private class Snapshot<T>(val categories: List<Category> = emptyList(), val items: List<T> = emptyList())

    /** Reads the file once, when nothing was read or saved since the start. */
    suspend fun load() {
        if (loaded) return
        withContext(Dispatchers.IO) {
            val snapshot: Snapshot<T>? = if (file.exists()) {
                try {
                    Gson().fromJson(file.readText(), type)
                } catch (e: Exception) {
                    null
                }
            } else null
            if (!loaded && snapshot != null) {
                _categories.value = snapshot.categories
                _items.value = snapshot.items
            }
            loaded = true
        }
    }

    suspend fun save(categories: List<Category>, items: List<T>) {
        _categories.value = categories
        _items.value = items
        loaded = true
        withContext(Dispatchers.IO) {
            file.parentFile?.mkdirs()
            file.writeText(Gson().toJson(Snapshot(categories, items), type))
        }
    }

    suspend fun clear() {
        _categories.value = emptyList()
        _items.value = emptyList()
        loaded = true
        withContext(Dispatchers.IO) { file.delete() }
    }
}

/** The cached live channels. */
@Singleton
class LiveCatalogStore @Inject constructor(@ApplicationContext context: Context) :
    CatalogStore<LiveStreamItem>(context, "live", LiveStreamItem::class.java) {
    val channels: StateFlow<List<LiveStreamItem>> get() = items
}

/** The cached movies. */
@Singleton
class VodCatalogStore @Inject constructor(@ApplicationContext context: Context) :
    CatalogStore<Movie>(context, "vod", Movie::class.java) {
    val movies: StateFlow<List<Movie>> get() = items
}

/** The cached series. */
@Singleton
class SeriesCatalogStore @Inject constructor(@ApplicationContext context: Context) :
    CatalogStore<Series>(context, "series", Series::class.java) {
    val series: StateFlow<List<Series>> get() = items
}
