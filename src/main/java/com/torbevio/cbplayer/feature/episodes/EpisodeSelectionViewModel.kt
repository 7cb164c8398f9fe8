/*
 * Loads a series' seasons and episodes for the episode picker and joins them with the active
 * account's playback history, so each episode shows its progress and the picker knows which season
 * and episode to resume. selectContent feeds each loading, error or success result into uiState.
 * selectSeason changes only the shown season. fetchEpisodeUrl looks for the episode in the series
 * on screen, or else in a fresh load, and uses its container to build the stream URL. History
 * entries are matched to episodes through episodeKey.
 */
package com.torbevio.cbplayer.feature.episodes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import app.ui.AppConfig
import app.ui.EpisodeItem
import app.ui.EpisodeSelectionUiState
import app.ui.LoadResult
import app.ui.MovieItem
import app.ui.PlaybackHistoryStore
import app.ui.PlayerSettingsStore
import app.ui.Series
import app.ui.SeriesInfo
import app.ui.XtreamContentRepository
import com.torbevio.cbplayer.core.cache.PlaybackEntry
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

@HiltViewModel
class EpisodeSelectionViewModel @Inject constructor(
    private val xtreamContentRepository: XtreamContentRepository,
    private val accountsStore: AccountsStore,
    private val playbackHistoryStore: PlaybackHistoryStore,
    private val playerSettingsStore: PlayerSettingsStore
) : ViewModel() {

    private fun hasAllowedDomain(): Boolean {
        return try {
            AppConfig.allowedDomain.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    private var loadJob: Job? = null

    private val _uiState = MutableStateFlow(
        EpisodeSelectionUiState(false, null, null, null, null, 0L, 0L, emptyMap<String, Any>())
    )
    val uiState: StateFlow<EpisodeSelectionUiState> = _uiState.asStateFlow()

    fun selectSeason(season: Int) {
        _uiState.value = EpisodeSelectionUiState.copy(_uiState.value, false, null, null, season, null, 0L, 0L, null, 0xF7)
    }


    /**
     * Returns null when neither source has the episode and also when any step throws, so a caller
     * cannot tell a missing episode from a failed request.
     */
    suspend fun fetchEpisodeUrl(seriesId: Int, episodeId: Int): String? {
        return try {
            // The episode's own container: from the series on screen, else from the series' info.
            val episode = findEpisode(_uiState.value.seriesInfo, seriesId, episodeId)
                ?: findEpisode(loadedInfo(seriesId), seriesId, episodeId)
                ?: return null
            val containerExtension = episode.containerExtension

            xtreamContentRepository.getEpisodeStreamUrl(
                episodeId = episodeId,
                containerExtension = containerExtension
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Loads the seasons and episodes of the series [content] shows, with where each episode stopped;
     * the season first shown is the one of the episode watched last.
     */
    fun selectContent(content: MovieItem) {
        if (!hasAllowedDomain()) return
        // A Series source supplies the series id; any other item's own id is used as the series
        // id.
        val seriesId = (content.source as? Series)?.id ?: content.id
        // Cancelling the previous load stops an older, slower series from overwriting the state of
        // the one selected last.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            xtreamContentRepository.getSeriesInfo(seriesId).collect { result ->
                _uiState.value = when (result) {
                    is LoadResult.Loading -> EpisodeSelectionUiState(true, null, null, null, null, 0L, 0L, emptyMap<String, Any>())
                    is LoadResult.Error -> EpisodeSelectionUiState(false, result.message, null, null, null, 0L, 0L, emptyMap<String, Any>())
                    is LoadResult.Success -> withProgress(result.data)
                }
            }
        }
    }

    private suspend fun withProgress(info: SeriesInfo): EpisodeSelectionUiState {
        // Without an active account, the history is read under an empty key.
        val accountId = accountsStore.getActiveAccount()?.id.orEmpty()
        // Indexes the episodes of all seasons by their history key; two episodes with the same
        // season and number keep only the later one.
        val byKey = info.episodes.values.flatten().associateBy { episodeKey(it) }
        // The player keys an episode's entry "seriesId|S01E05".
        val progress = LinkedHashMap<String, PlaybackEntry>()
        // Only the history's current snapshot is read, so progress saved later appears only after
        // the next load. Entries whose key matches no episode of this series are skipped, and
        // putIfAbsent keeps the first entry listed for each episode.
        for (entry in playbackHistoryStore.entries(accountId).first()) {
            val episode = byKey[entry.episodeKey] ?: continue
            progress.putIfAbsent(episode.id.toString(), entry)
        }
        // The resume target is the first unfinished entry in history order. If every entry is
        // completed, there is none: the season falls back to the series' first season, and
        // position and duration are 0.
        val last = progress.entries.firstOrNull { !it.value.completed }
        val lastEpisode = last?.let { (id, _) -> info.episodes.values.flatten().find { it.id.toString() == id } }
        return EpisodeSelectionUiState(
            false, null, info, lastEpisode?.season ?: info.seasons.firstOrNull(), last?.key,
            last?.value?.positionMs ?: 0L, last?.value?.durationMs ?: 0L, progress
        )
    }

    /**
     * Waits for the repository flow to finish and keeps only its last result, so a final Loading
     * or Error gives null.
     */
    private suspend fun loadedInfo(seriesId: Int): SeriesInfo? =
        (xtreamContentRepository.getSeriesInfo(seriesId).last() as? LoadResult.Success)?.data

    /**
     * The seriesId check stops the info of a different series, still on screen, from being
     * searched.
     */
    private fun findEpisode(info: SeriesInfo?, seriesId: Int, episodeId: Int): EpisodeItem? =
        info?.takeIf { it.seriesId == seriesId }?.episodes?.values?.flatten()?.find { it.id == episodeId }

    /**
     * Removes a trailing episode marker (" - S01E02 ...") and a trailing year from a title.
     */
    private fun cleanTitle(rawTitle: String): String {
        // Example: "Show - S01E02 Pilot (2020)" loses everything from the marker on and becomes
        // "Show". The next two steps strip a year left at the end, as in "Show (2020)" or "Show
        // 2020".
        val withoutEpisode = Regex("\\s*-\\s*S\\d{1,2}E\\d{1,4}.*$", RegexOption.IGNORE_CASE).replace(rawTitle, "")
        val withoutYearInParentheses = Regex("\\s*\\(\\d{4}\\)\\s*$").replace(withoutEpisode, "")
        return Regex("\\s+\\d{4}\\s*$").replace(withoutYearInParentheses, "").trim()
    }

    /**
     * Extracts the title part of a resumeKey.
     */
    private fun extractTitleFromResumeKey(resumeKey: String): String {
        // "Show|S01E05" gives "Show"; a key without '|' is returned whole, only trimmed.
        return resumeKey.substringBefore('|').trim()
    }

    /**
     * episodeKey pads only to two digits, so episode 123 of season 1 gives "S01E123".
     */
    companion object {
        private const val TAG = "EpisodeSelectionViewModel"

        /** How the player keys an episode's progress: "42|S01E05". */
        fun episodeKey(episode: EpisodeItem): String =
            "${episode.seriesId}|S${episode.season.toString().padStart(2, '0')}E${episode.episodeNum.toString().padStart(2, '0')}"
    }
}
