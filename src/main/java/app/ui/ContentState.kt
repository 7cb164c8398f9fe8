package app.ui

/** One section of the catalogue as a screen reads it: loading, its items, or why it failed. */
sealed class ContentState<out T> {
    class Loading<out T> : ContentState<T>()

    data class Success<out T>(val items: T) : ContentState<T>()

    data class Error(val message: String, val exception: Throwable? = null) : ContentState<Nothing>()
}

/** The outcome of a repository call: its data, or the message of its failure. */
sealed class RepositoryResult<out T> {
    data class Success<out T>(val data: T) : RepositoryResult<T>()

    data class Error(val message: String) : RepositoryResult<Nothing>()
}
