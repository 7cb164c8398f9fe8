package app.ui

import androidx.compose.runtime.MutableState
import com.torbevio.cbplayer.CBPlayerApplication
import com.torbevio.cbplayer.core.cache.PlayerSettingsState
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel
import com.torbevio.cbplayer.feature.movies.MoviesViewModel
import com.torbevio.cbplayer.feature.player.PlayerViewModel
import com.torbevio.cbplayer.feature.series.SeriesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class ResumableTask(
    private val variant: Int,
    private var counter: Int,
    private var phase: Int,
    private var subject: Any?,
) {
    /**
     * subject must have the type its variant casts to, or a ClassCastException is thrown. Any
     * variant above 7 is treated as the series case.
     */
    suspend fun run(input: Any?): Any? = when (variant) {
        0 -> waitForWireGuard(subject as CBPlayerApplication)
        1 -> loadDashboard(subject as DashboardViewModel)
        2 -> disposeComposeSession(subject as ComposeSession, counter, phase)
        3 -> {
            (subject as Refresher).refresh(phase)
            Unit
        }
        4 -> (subject as MoviesViewModel).getMovieById(phase)
        5 -> countDown(subject as MutableState<Int>)
        // The settings state to update is the input of this variant
        6 -> (input as PlayerSettingsState).toBuilder()
            .setFlag(true)
            .setCounter(counter)
            .setPhase(phase)
            .build()
        7 -> tickPlayer(subject as PlayerViewModel)
        else -> (subject as SeriesViewModel).getMovieById(phase)
    }

    private suspend fun waitForWireGuard(app: CBPlayerApplication) {
        var waited = 0
        try {
            // Wait for WireGuard to connect (max 3 seconds)
            while (app.wireGuardManager.tunnelMonitor.state.value !is ConnectedState && waited < 3000) {
                delay(200L)
                waited += 200
            }
            app.wireGuardManager.connect(true)
        } catch (e: Exception) {
            // Failures from waiting or connecting are swallowed, so this variant always completes
            // normally.
            e.message
        }
    }

    private suspend fun loadDashboard(viewModel: DashboardViewModel) {
        var skipTrending = false
        // If the read fails, skipTrending stays false and trending may still load.
        try { skipTrending = viewModel.playerSettingsStore.isKidsModeEnabled() } catch (_: Exception) {}

        // Skip section and trending loading when disabled or on lite/essence/uni tiers
        val branding: BrandingInfo? = try {
            viewModel.brandingRepository.load()
        } catch (_: Exception) {
            null
        }
        // A null branding counts as neither lite nor enabled.
        if (!skipTrending) {
            val isLite = branding?.tier()?.equals("lite", ignoreCase = true) == true
            val trendingEnabled = branding?.enabledFlag() == true && viewModel.deviceCapabilityDetector.isCapable()
            if (isLite || !trendingEnabled) skipTrending = true
        }
        val isEssence = branding?.tier()?.equals("essence", ignoreCase = true) == true
        val isUni = branding?.tier()?.equals("uni", ignoreCase = true) == true

        // The essence and uni tiers skip only this block. The 600 ms delay and loadContent still
        // run on every path.
        if (!skipTrending && !isEssence && !isUni) {
            // Tier-driven section flags
            if (branding != null) {
                val newSections = viewModel.resolveSectionFlags(branding)
                val current = viewModel._uiState
                // The state is written only when the flags actually differ.
                if (current.value.sections != newSections) {
                    current.value = current.value.copy(sections = newSections)
                }
            }

            // Step 1: Load trending from cache
            viewModel.loadTrendingFromCache()

            // Step 2: Run the background load and reload trending from cache when it reports true
            try {
                // Any failure here, including a non-Boolean result, is ignored so that step 3
                // still runs.
                val hasProto = withContext(Dispatchers.IO) { DashboardTaskContinuation(viewModel, 2).run() } as Boolean
                if (hasProto) {
                    viewModel.loadTrendingFromCache()
                }
            } catch (_: Exception) {}

            // Step 3: Load trending from proto if needed
            viewModel.loadTrendingFromProtoIfNeeded()
        }

        // Step 4: Short delay before loading content
        delay(600L)

        // Step 5: Load content
        viewModel.loadContent()
    }

    private suspend fun disposeComposeSession(session: ComposeSession, c: Int, d: Int) {
        val slots = session.slots
        slots.update(c, d)
        slots.pending = null
        val render = session.renderState
        render.recomposer.cancel()
        render.status = RenderStatus.EMPTY
        // With no host, disposal is skipped.
        session.host?.dispose()
    }

    /**
     * Counts down from 10 to 1, one step per second, then sets the state to 0.
     */
    private suspend fun countDown(state: MutableState<Int>) {
        var remaining = 10
        while (remaining > 0) {
            state.value = remaining
            delay(1000L)
            remaining -= 1
        }
        state.value = 0
    }

    /**
     * Long-running player poller running every 5 seconds. Every 12th iteration it
     * calls tick; when playback of a LiveState item is within its last minute it
     * sets the flag and calls onTick.
     */
    private suspend fun tickPlayer(viewModel: PlayerViewModel) {
        var i = 0
        // The loop never returns, so it ends only when the coroutine is cancelled during delay.
        while (true) {
            delay(5000L)
            i += 1
            // 12 iterations of 5 s means tick runs about once every 60 s.
            if (i >= 12) {
                PlayerViewModel.tick(viewModel, "tick")
                i = 0
            }
            val p = PlayerViewModel.player(viewModel)
            if (p != null && !PlayerViewModel.isBusy(viewModel)) {
                val pos = p.currentPosition
                val dur = p.duration
                // Both values must be positive so an unset position or duration never matches. For
                // example, duration 3,600,000 and position 3,550,000 leave 50,000 ms, which is
                // inside the last minute.
                if (dur > 0 && pos > 0 && dur - pos <= 60_000L) {
                    val item = PlayerViewModel.currentItem(viewModel)
                    if (item?.state() is LiveState) {
                        PlayerViewModel.setFlag(viewModel, true)
                        PlayerViewModel.onTick(viewModel)
                    }
                }
            }
        }
    }
}
