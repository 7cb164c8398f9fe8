package app.ui

/**
 * What the movies screen shows: the header, the categories (with the recently added one first), the
 * page of the open category, the parental and kids filters, the PIN dialog and the search.
 */
data class MoviesState(
    val title: String? = null,
    val background: String? = null,
    val isLoading: Boolean = true,
    val categories: List<Category> = emptyList(),
    val selectedCategory: Category? = null,
    val allMovies: List<Movie> = emptyList(),
    val categorizedMovies: List<Movie> = emptyList(),
    val isLoadingMore: Boolean = false,
    val hasMore: Boolean = false,
    val currentPage: Int = 0,
    val totalCount: Int = 0,
    val selectedMovieId: Int? = null,
    val parentalControlsEnabled: Boolean = false,
    val autoBlockAdultCategories: Boolean = false,
    val hideLockedCategories: Boolean = false,
    val blockedCategoryIds: Set<String> = emptySet(),
    val lockedCategoryIds: Set<String> = emptySet(),
    val showPinDialog: Boolean = false,
    val pinDialogTarget: String? = null,
    val pinError: String? = null,
    val showSearch: Boolean = false,
    val searchQuery: String = "",
    val searchResults: List<Movie> = emptyList(),
    val isSearching: Boolean = false,
    val searchError: String? = null,
    val error: String? = null,
    val categoryOpen: Boolean = false,
    val kidsModeEnabled: Boolean = false,
    val kidsAllowedCategoryIds: Set<String> = emptySet(),
    val hiddenCategoryIds: Set<String> = emptySet()
)
