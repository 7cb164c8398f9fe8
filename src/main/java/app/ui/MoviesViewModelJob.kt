package app.ui

import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Coroutine jobs launched for [MoviesViewModel]; [kind] selects which one runs.
 */
class MoviesViewModelJob(
	private val moviesViewModel: MoviesViewModel,
	private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

	/**
	 * Kind 1 never returns on its own, so it ends only when its coroutine is cancelled.
	 */
	override suspend fun invoke(scope: CoroutineScope) {
		when (kind) {
			0 -> moviesViewModel.repository.refresh()
			1 -> {
				// Re-runs the integrity check every 45 seconds and flags a failure
				delay(45_000L)
				while (true) {
					if (!SecurityGuard.performSecurityCheck()) {
						// The flag is only ever set to true here and is never cleared.
						moviesViewModel.securityCheckFailed.value = true
					}
					delay(45_000L)
				}
			}
			2 -> moviesViewModel.loadCategories()
			3 -> moviesViewModel.loadMovies()
			// The settings collector's body (StateCollector kind 5) is MoviesViewModel.applySettings.
			else -> moviesViewModel.playerSettingsStore.settings.collect { moviesViewModel.applySettings(it) }
		}
	}
}
