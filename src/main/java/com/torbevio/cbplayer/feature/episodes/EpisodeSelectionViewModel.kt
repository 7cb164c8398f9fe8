package com.torbevio.cbplayer.feature.episodes

import androidx.lifecycle.viewModelScope
import app.ui.AccountsStore
import app.ui.AppConfig
import app.ui.BaseViewModel
import app.ui.EpisodeSelectionUiState
import app.ui.MediaItem2
import app.ui.PlaybackHistoryStore
import app.ui.PlayerSettingsStore
import app.ui.XtreamContentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EpisodeSelectionViewModel @Inject constructor(
    private val xtreamContentRepository: XtreamContentRepository,
    private val accountsStore: AccountsStore,
    private val playbackHistoryStore: PlaybackHistoryStore,
    private val playerSettingsStore: PlayerSettingsStore
) : BaseViewModel() {

    /**
     * Any exception while reading the configured domain counts as no domain.
     */
    private fun hasAllowedDomain(): Boolean {
        return try {
            AppConfig.allowedDomain.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    private val _uiState = MutableStateFlow(
        EpisodeSelectionUiState(false, null, null, null, null, 0L, 0L, emptyMap())
    )
    val uiState: StateFlow<EpisodeSelectionUiState> = _uiState.asStateFlow()

    fun selectSeason(season: Int) {
        // Only the season changes; every other field of the state is kept.
        _uiState.value = _uiState.value.copy(selectedSeason = season)
    }


    /**
     * Returns null instead of throwing when the repository fails.
     */
    suspend fun fetchEpisodeUrl(seriesId: Int, episodeId: Int): String? {
        return try {
            // Every episode URL is built with the mp4 extension; the episode's own container is
            // not consulted.
            val containerExtension = "mp4"

            xtreamContentRepository.getEpisodeStreamUrl(
                episodeId = episodeId,
                containerExtension = containerExtension
            )
        } catch (e: Exception) {
            e.message
            null
        }
    }

    fun selectContent(content: MediaItem2) {
        viewModelScope.launch {
        }
    }

    /**
     * Removes a trailing episode marker (" - S01E02 ...") and a trailing year from a title.
     */
    private fun cleanTitle(rawTitle: String): String {
        // Case-insensitive, 1-2 season digits and 1-4 episode digits; "Show - S01E02 Pilot" and
        // "Show - s1e2" both become "Show".
        val withoutEpisode = Regex("\\s*-\\s*S\\d{1,2}E\\d{1,4}.*$", RegexOption.IGNORE_CASE).replace(rawTitle, "")
        // "Show (2019)" becomes "Show".
        val withoutYearInParentheses = Regex("\\s*\\(\\d{4}\\)\\s*$").replace(withoutEpisode, "")
        // Any bare trailing four-digit number is removed too: "Show 2019" becomes "Show".
        return Regex("\\s+\\d{4}\\s*$").replace(withoutYearInParentheses, "").trim()
    }

    /**
     * Extracts the title part of a resumeKey.
     */
    private fun extractTitleFromResumeKey(resumeKey: String): String {
        // Keeps the text before the first '|'; a key without '|' is returned whole, trimmed.
        return resumeKey.substringBefore('|').trim()
    }

    companion object {
        private const val TAG = "EpisodeSelectionViewModel"
    }
}
