package app.ui

import androidx.media3.exoplayer.ExoPlayer

/** The named copy of [LivePlayerUiState] that Kotlin callers use: every field not given keeps its value. */
fun LivePlayerUiState.copy(
    currentChannel: Channel? = this.currentChannel,
    player: ExoPlayer? = this.player,
    streamUrl: String? = this.streamUrl,
    isLoading: Boolean = this.isLoading,
    isBuffering: Boolean = this.isBuffering,
    isPlaying: Boolean = this.isPlaying,
    hasStartedPlayback: Boolean = this.hasStartedPlayback,
    isZapping: Boolean = this.isZapping,
    zappingStartTime: Long? = this.zappingStartTime,
    isPreloadingNewChannel: Boolean = this.isPreloadingNewChannel,
    preloadingChannel: Channel? = this.preloadingChannel,
    isRetrying: Boolean = this.isRetrying,
    errorMessage: String? = this.errorMessage,
    retryCount: Int = this.retryCount,
    maxRetriesReached: Boolean = this.maxRetriesReached,
    lastErrorCode: Int? = this.lastErrorCode,
    currentProgram: String? = this.currentProgram,
    nextProgram: String? = this.nextProgram,
    isLoadingEpg: Boolean = this.isLoadingEpg,
    ttffMs: Long? = this.ttffMs,
    currentResizeMode: Int = this.currentResizeMode,
    isFavorite: Boolean = this.isFavorite,
    externalLaunchRequest: ExternalLaunchRequest? = this.externalLaunchRequest,
    programTitle: String? = this.programTitle,
    programSchedule: String? = this.programSchedule,
    isPreloadReady: Boolean = this.isPreloadReady,
    isFatal: Boolean = this.isFatal,
    retryReason: String? = this.retryReason,
    statusMessage: String? = this.statusMessage,
    lastSwitchDurationMs: Long? = this.lastSwitchDurationMs
) = LivePlayerUiState(
    currentChannel, player, streamUrl, isLoading, isBuffering, isPlaying,
    hasStartedPlayback, isZapping, zappingStartTime, isPreloadingNewChannel, preloadingChannel, isRetrying,
    errorMessage, retryCount, maxRetriesReached, lastErrorCode, currentProgram, nextProgram,
    isLoadingEpg, ttffMs, currentResizeMode, isFavorite, externalLaunchRequest, programTitle,
    programSchedule, isPreloadReady, isFatal, retryReason, statusMessage, lastSwitchDurationMs
)
