/*
 * A snapshot with final fields for a live TV player screen. It holds the channel and player,
 * loading and playing flags, zapping, retry and error details, programme text, timing figures,
 * resize mode, a favourite flag and an external launch request. New snapshots come from the full
 * constructor or from copy, which builds a changed copy of an existing one. equals and hashCode
 * both cover all thirty fields, so two snapshots are equal only when every field matches, and
 * equal snapshots hash alike.
 */
package app.ui;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.jvm.internal.Intrinsics;

/** UI state of the live TV player. */
public final class LivePlayerUiState {
    // Player data
    @androidx.annotation.Nullable
    public final Channel currentChannel;
    @androidx.annotation.Nullable
    public final ExoPlayer player;
    @androidx.annotation.Nullable
    public final String streamUrl;

    // Player state
    public final boolean isLoading;
    public final boolean isBuffering;
    public final boolean isPlaying;
    public final boolean hasStartedPlayback;
    
    // Zapping state
    public final boolean isZapping;
    /**
     * Null when no start time is recorded; the boxed Long and Integer fields use null for an
     * absent value.
     */
    @androidx.annotation.Nullable
    public final Long zappingStartTime;
    public final boolean isPreloadingNewChannel;
    @androidx.annotation.Nullable
    public final Channel preloadingChannel;
    
    // Retry state
    public final boolean isRetrying;
    @androidx.annotation.Nullable
    public final String errorMessage;
    public final int retryCount;
    public final boolean maxRetriesReached;
    @androidx.annotation.Nullable
    public final Integer lastErrorCode;
    
    // EPG state
    @androidx.annotation.Nullable
    public final String currentProgram;
    @androidx.annotation.Nullable
    public final String nextProgram;
    public final boolean isLoadingEpg;
    
    // Performance state
    @androidx.annotation.Nullable
    public final Long ttffMs; // Time to First Frame
    /**
     * An int code read back by toString; the no-argument constructor sets it to 2.
     */
    public final int currentResizeMode;

    // Favorites
    public final boolean isFavorite;

    // External Launch
    @androidx.annotation.Nullable
    public final ExternalLaunchRequest externalLaunchRequest;

    // Programme, preload, error and switch details of the view model
    @androidx.annotation.Nullable
    public final String programTitle;
    @androidx.annotation.Nullable
    public final String programSchedule;
    public final boolean isPreloadReady;
    public final boolean isFatal;
    @androidx.annotation.Nullable
    public final String retryReason;
    @androidx.annotation.Nullable
    public final String statusMessage;
    @androidx.annotation.Nullable
    public final Long lastSwitchDurationMs;

    /**
     * Starts with every reference null, every flag false, retryCount 0 and resize mode 2, which
     * toString prints as FIT.
     */
    public LivePlayerUiState() {
        this(null, null, null, false, false, false, false, false, null, false, null, false, null, 0, false, null, null,
                null, false, null, 2, false, null, null, null, false, false, null, null, null);
    }

    /**
     * Copies the state. Each set bit of mask takes the matching field from state instead of the argument;
     * the resize mode is always taken from state.
     */
    public static LivePlayerUiState copy(LivePlayerUiState state, Channel currentChannel, ExoPlayer player,
            String streamUrl, boolean isLoading, boolean isBuffering, boolean isPlaying, boolean hasStartedPlayback,
            boolean isZapping, Long zappingStartTime, boolean isPreloadingNewChannel, Channel preloadingChannel,
            boolean isRetrying, String errorMessage, int retryCount, boolean maxRetriesReached,
            Integer lastErrorCode, String currentProgram, String nextProgram, boolean isLoadingEpg, Long ttffMs,
            boolean isFavorite, ExternalLaunchRequest externalLaunchRequest, int mask) {
        // Each line takes the value from state when its mask bit is set. Example: mask 0x5 sets
        // bits 1 and 4, so currentChannel and streamUrl come from state, while player and the
        // other fields come from the arguments.
        currentChannel = (mask & 1) != 0 ? state.currentChannel : currentChannel;
        player = (mask & 2) != 0 ? state.player : player;
        streamUrl = (mask & 4) != 0 ? state.streamUrl : streamUrl;
        isLoading = (mask & 8) != 0 ? state.isLoading : isLoading;
        isBuffering = (mask & 0x10) != 0 ? state.isBuffering : isBuffering;
        isPlaying = (mask & 0x20) != 0 ? state.isPlaying : isPlaying;
        hasStartedPlayback = (mask & 0x40) != 0 ? state.hasStartedPlayback : hasStartedPlayback;
        isZapping = (mask & 0x80) != 0 ? state.isZapping : isZapping;
        zappingStartTime = (mask & 0x100) != 0 ? state.zappingStartTime : zappingStartTime;
        isPreloadingNewChannel = (mask & 0x200) != 0 ? state.isPreloadingNewChannel : isPreloadingNewChannel;
        preloadingChannel = (mask & 0x400) != 0 ? state.preloadingChannel : preloadingChannel;
        isRetrying = (mask & 0x800) != 0 ? state.isRetrying : isRetrying;
        errorMessage = (mask & 0x1000) != 0 ? state.errorMessage : errorMessage;
        // With bit 0x2000 clear, the retryCount argument is used as given, with no range check.
        retryCount = (mask & 0x2000) != 0 ? state.retryCount : retryCount;
        maxRetriesReached = (mask & 0x4000) != 0 ? state.maxRetriesReached : maxRetriesReached;
        lastErrorCode = (mask & 0x8000) != 0 ? state.lastErrorCode : lastErrorCode;
        currentProgram = (mask & 0x10000) != 0 ? state.currentProgram : currentProgram;
        nextProgram = (mask & 0x20000) != 0 ? state.nextProgram : nextProgram;
        isLoadingEpg = (mask & 0x40000) != 0 ? state.isLoadingEpg : isLoadingEpg;
        ttffMs = (mask & 0x80000) != 0 ? state.ttffMs : ttffMs;
        int currentResizeMode = state.currentResizeMode;
        // isFavorite is guarded by bit 0x400000; when that bit is clear, the argument passes
        // through unchanged.
        if ((mask & 0x400000) != 0) {
            isFavorite = state.isFavorite;
        }
        externalLaunchRequest = (mask & 0x800000) != 0 ? state.externalLaunchRequest : externalLaunchRequest;
        // programTitle, programSchedule, isPreloadReady, isFatal, retryReason, statusMessage and
        // lastSwitchDurationMs have no arguments here. Every copy keeps them from state, so only
        // the full constructor can set them.
        return new LivePlayerUiState(currentChannel, player, streamUrl, isLoading, isBuffering, isPlaying,
                hasStartedPlayback, isZapping, zappingStartTime, isPreloadingNewChannel, preloadingChannel, isRetrying,
                errorMessage, retryCount, maxRetriesReached, lastErrorCode, currentProgram, nextProgram, isLoadingEpg,
                ttffMs, currentResizeMode, isFavorite, externalLaunchRequest, state.programTitle, state.programSchedule,
                state.isPreloadReady, state.isFatal, state.retryReason, state.statusMessage, state.lastSwitchDurationMs);
    }

    /**
     * Compares all thirty fields in declaration order and stops at the first mismatch. Nullable
     * fields go through Intrinsics.areEqual, which treats two nulls as equal and otherwise calls
     * equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LivePlayerUiState)) {
            return false;
        }
        LivePlayerUiState state = (LivePlayerUiState) other;
        return Intrinsics.areEqual(currentChannel, state.currentChannel) && Intrinsics.areEqual(player, state.player)
                && Intrinsics.areEqual(streamUrl, state.streamUrl) && isLoading == state.isLoading
                && isBuffering == state.isBuffering && isPlaying == state.isPlaying
                && hasStartedPlayback == state.hasStartedPlayback && isZapping == state.isZapping
                && Intrinsics.areEqual(zappingStartTime, state.zappingStartTime)
                && isPreloadingNewChannel == state.isPreloadingNewChannel
                && Intrinsics.areEqual(preloadingChannel, state.preloadingChannel) && isRetrying == state.isRetrying
                && Intrinsics.areEqual(errorMessage, state.errorMessage) && retryCount == state.retryCount
                && maxRetriesReached == state.maxRetriesReached
                && Intrinsics.areEqual(lastErrorCode, state.lastErrorCode)
                && Intrinsics.areEqual(currentProgram, state.currentProgram)
                && Intrinsics.areEqual(nextProgram, state.nextProgram) && isLoadingEpg == state.isLoadingEpg
                && Intrinsics.areEqual(ttffMs, state.ttffMs) && currentResizeMode == state.currentResizeMode
                && isFavorite == state.isFavorite
                && Intrinsics.areEqual(externalLaunchRequest, state.externalLaunchRequest)
                && Intrinsics.areEqual(programTitle, state.programTitle)
                && Intrinsics.areEqual(programSchedule, state.programSchedule) && isPreloadReady == state.isPreloadReady
                && isFatal == state.isFatal && Intrinsics.areEqual(retryReason, state.retryReason)
                && Intrinsics.areEqual(statusMessage, state.statusMessage)
                && Intrinsics.areEqual(lastSwitchDurationMs, state.lastSwitchDurationMs);
    }

    @Override
    public final int hashCode() {
        // Builds a running value field by field: add the field's hash, then multiply by 31. A null
        // reference contributes 0.
        int result = (currentChannel == null ? 0 : currentChannel.hashCode()) * 31;
        result = (result + (player == null ? 0 : player.hashCode())) * 31;
        result = (result + (streamUrl == null ? 0 : streamUrl.hashCode())) * 31;
        // Booleans add 1231 for true and 1237 for false, the same values Boolean.hashCode gives.
        result = (result + (isLoading ? 1231 : 1237)) * 31;
        result = (result + (isBuffering ? 1231 : 1237)) * 31;
        result = (result + (isPlaying ? 1231 : 1237)) * 31;
        result = (result + (hasStartedPlayback ? 1231 : 1237)) * 31;
        result = (result + (isZapping ? 1231 : 1237)) * 31;
        result = (result + (zappingStartTime == null ? 0 : zappingStartTime.hashCode())) * 31;
        result = (result + (isPreloadingNewChannel ? 1231 : 1237)) * 31;
        result = (result + (preloadingChannel == null ? 0 : preloadingChannel.hashCode())) * 31;
        result = (result + (isRetrying ? 1231 : 1237)) * 31;
        result = (result + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        // retryCount is added as its plain int value, and int overflow in this arithmetic simply
        // wraps.
        result = (result + retryCount) * 31;
        result = (result + (maxRetriesReached ? 1231 : 1237)) * 31;
        result = (result + (lastErrorCode == null ? 0 : lastErrorCode.hashCode())) * 31;
        result = (result + (currentProgram == null ? 0 : currentProgram.hashCode())) * 31;
        result = (result + (nextProgram == null ? 0 : nextProgram.hashCode())) * 31;
        result = (result + (isLoadingEpg ? 1231 : 1237)) * 31;
        // bufferingCount is always 0, hence the extra factor of 31
        result = (result + (ttffMs == null ? 0 : ttffMs.hashCode())) * 961;
        // The resize mode is folded in (plus, then times 31) before isFavorite and
        // externalLaunchRequest, following the field order of equals.
        result = ((result + currentResizeMode) * 31 + (isFavorite ? 1231 : 1237)) * 31;
        // The last field of the first group is added without a trailing multiply.
        result = result + (externalLaunchRequest != null ? externalLaunchRequest.hashCode() : 0);
        // Objects.hash folds the running value together with the seven trailing fields. It starts
        // at 1 and, for each value, multiplies the total by 31 and adds that value's hash, so a
        // change in any trailing field changes the input.
        return java.util.Objects.hash(result, programTitle, programSchedule, isPreloadReady, isFatal, retryReason,
                statusMessage, lastSwitchDurationMs);
    }

    /**
     * Writes the fields in order, but from the trailing group only programTitle, isFatal and
     * retryReason. programSchedule, isPreloadReady, statusMessage and lastSwitchDurationMs are
     * left out, so two states can print the same text and still be unequal.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LivePlayerUiState(currentChannel=").append(currentChannel)
                .append(", player=").append(player).append(", streamUrl=").append(streamUrl)
                .append(", isLoading=").append(isLoading).append(", isBuffering=").append(isBuffering)
                .append(", isPlaying=").append(isPlaying).append(", hasStartedPlayback=").append(hasStartedPlayback)
                .append(", isZapping=").append(isZapping).append(", zappingStartTime=").append(zappingStartTime)
                .append(", isPreloadingNewChannel=").append(isPreloadingNewChannel).append(", preloadingChannel=")
                .append(preloadingChannel).append(", isRetrying=").append(isRetrying).append(", errorMessage=")
                .append(errorMessage).append(", retryCount=").append(retryCount).append(", maxRetriesReached=")
                .append(maxRetriesReached).append(", lastErrorCode=").append(lastErrorCode)
                .append(", currentProgram=").append(currentProgram).append(", nextProgram=").append(nextProgram)
                .append(", isLoadingEpg=").append(isLoadingEpg).append(", ttffMs=").append(ttffMs)
                .append(", bufferingCount=0, currentResizeMode=");
        int mode = this.currentResizeMode;
        // Maps 1, 2 and 3 to FILL, FIT and ZOOM; any other value, such as 0, prints the word null.
        return builder.append(mode != 1 ? mode != 2 ? mode != 3 ? "null" : "ZOOM" : "FIT" : "FILL")
                .append(", isFavorite=").append(isFavorite).append(", externalLaunchRequest=")
                .append(externalLaunchRequest).append(", programTitle=").append(programTitle).append(", isFatal=")
                .append(isFatal).append(", retryReason=").append(retryReason).append(')').toString();
    }

    /**
     * Assigns each argument to its field as given, with no checks.
     */
    public LivePlayerUiState(@androidx.annotation.Nullable Channel currentChannel, @androidx.annotation.Nullable ExoPlayer player, @androidx.annotation.Nullable String streamUrl, boolean isLoading, boolean isBuffering, boolean isPlaying, boolean hasStartedPlayback, boolean isZapping, @androidx.annotation.Nullable Long zappingStartTime, boolean isPreloadingNewChannel, @androidx.annotation.Nullable Channel preloadingChannel, boolean isRetrying, @androidx.annotation.Nullable String errorMessage, int retryCount, boolean maxRetriesReached, @androidx.annotation.Nullable Integer lastErrorCode, @androidx.annotation.Nullable String currentProgram, @androidx.annotation.Nullable String nextProgram, boolean isLoadingEpg, @androidx.annotation.Nullable Long ttffMs, int currentResizeMode, boolean isFavorite, @androidx.annotation.Nullable ExternalLaunchRequest externalLaunchRequest, @androidx.annotation.Nullable String programTitle, @androidx.annotation.Nullable String programSchedule, boolean isPreloadReady, boolean isFatal, @androidx.annotation.Nullable String retryReason, @androidx.annotation.Nullable String statusMessage, @androidx.annotation.Nullable Long lastSwitchDurationMs) {
        this.currentChannel = currentChannel;
        this.player = player;
        this.streamUrl = streamUrl;
        this.isLoading = isLoading;
        this.isBuffering = isBuffering;
        this.isPlaying = isPlaying;
        this.hasStartedPlayback = hasStartedPlayback;
        this.isZapping = isZapping;
        this.zappingStartTime = zappingStartTime;
        this.isPreloadingNewChannel = isPreloadingNewChannel;
        this.preloadingChannel = preloadingChannel;
        this.isRetrying = isRetrying;
        this.errorMessage = errorMessage;
        this.retryCount = retryCount;
        this.maxRetriesReached = maxRetriesReached;
        this.lastErrorCode = lastErrorCode;
        this.currentProgram = currentProgram;
        this.nextProgram = nextProgram;
        this.isLoadingEpg = isLoadingEpg;
        this.ttffMs = ttffMs;
        this.currentResizeMode = currentResizeMode;
        this.isFavorite = isFavorite;
        this.externalLaunchRequest = externalLaunchRequest;
        this.programTitle = programTitle;
        this.programSchedule = programSchedule;
        this.isPreloadReady = isPreloadReady;
        this.isFatal = isFatal;
        this.retryReason = retryReason;
        this.statusMessage = statusMessage;
        this.lastSwitchDurationMs = lastSwitchDurationMs;
    }
}
