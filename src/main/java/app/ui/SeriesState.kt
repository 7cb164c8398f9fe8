package app.ui

/**
 * What the series screen shows. The first 30 fields are positional (SeriesViewModel builds the first
 * state with all of them, in this order); [showFavoritesOnly], [categoryOpen] and [hiddenCategoryIds] follow with defaults.
 */
data class SeriesState(
    val title: String?,
    val background: String?,
    val isLoading: Boolean,
    val categories: List<Category>,
    val selectedCategory: Category?,
    val categorizedSeriesList: List<Series>,
    val favoriteSeries: List<Series>,
    val showDetails: Boolean,
    val hasMore: Boolean,
    val currentPage: Int,
    val totalCount: Int,
    val selectedSeriesId: Int?,
    val hasParentalControl: Boolean,
    val autoBlockAdultCategories: Boolean,
    val hideLockedCategories: Boolean,
    val blockedCategoryIds: Set<String>,
    /** The ids of the categories that ask for the PIN. */
    val lockedCategoryIds: Set<String>,
    val showPinDialog: Boolean,
    val pinDialogTarget: String?,
    val pinError: String?,
    val showSearch: Boolean,
    val searchQuery: String,
    val searchResults: List<Series>,
    val isSearching: Boolean,
    val searchError: String?,
    val error: String?,
    val scrollPosition: ScrollPosition?,
    val isLoadingMore: Boolean,
    val kidsModeEnabled: Boolean,
    /** In kids mode, the categories kids may open. */
    val kidsAllowedCategoryIds: Set<String>,
    val showFavoritesOnly: Boolean = false,
    /** A category was opened on the screen (its series are shown). */
    val categoryOpen: Boolean = false,
    /** The categories the user hid (Settings > Categorias ocultas). */
    val hiddenCategoryIds: Set<String> = emptySet()
)

/** Where the series grid was scrolled to. */
data class ScrollPosition(val index: Int, val offset: Int)

/** A series' TMDB info and when it was fetched. */
data class SeriesCacheEntry(val item: MovieItem, val timestamp: Long)
