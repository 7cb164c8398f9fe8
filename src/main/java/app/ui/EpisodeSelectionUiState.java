/*
 * Immutable snapshot of the episode selection screen: the loading flag, the error text, the series
 * data, the chosen season, the episode and position to resume, and per-episode progress. copy
 * builds a new state from an old one and a bitmask. equals, hashCode and toString all use the same
 * eight fields, so states with equal fields compare equal and hash alike.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EpisodeSelectionUiState {
    public final boolean isLoading;
    public final String errorMessage;
    public final SeriesInfo seriesInfo;
    public final Integer selectedSeason;
    public final String resumeEpisodeId;
    public final long resumePositionMs;
    public final long resumeDurationMs;
    /**
     * hashCode calls this map's hashCode directly, so a state that will be hashed needs a non-null
     * map; the other reference fields may be null.
     */
    public final Map episodeProgressMap;

    public EpisodeSelectionUiState(boolean isLoading, String errorMessage, SeriesInfo seriesInfo, Integer selectedSeason,
            String resumeEpisodeId, long resumePositionMs, long resumeDurationMs, Map episodeProgressMap) {
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
        this.seriesInfo = seriesInfo;
        this.selectedSeason = selectedSeason;
        this.resumeEpisodeId = resumeEpisodeId;
        this.resumePositionMs = resumePositionMs;
        this.resumeDurationMs = resumeDurationMs;
        this.episodeProgressMap = episodeProgressMap;
    }

    // Fields whose bit is set in mask keep the value of the source state
    public static EpisodeSelectionUiState copy(EpisodeSelectionUiState state, boolean isLoading, String errorMessage,
            SeriesInfo seriesInfo, Integer selectedSeason, String resumeEpisodeId, long resumePositionMs,
            long resumeDurationMs, LinkedHashMap episodeProgressMap, int mask) {
        // Bits follow the field order, from 1 for isLoading up to 0x80 for episodeProgressMap, and
        // a clear bit takes the argument even when it is null. Example: mask 0xFE keeps seven
        // fields and takes only the new isLoading, while mask 0 replaces all eight.
        boolean newIsLoading = (mask & 1) != 0 ? state.isLoading : isLoading;
        String newErrorMessage = (mask & 2) != 0 ? state.errorMessage : errorMessage;
        SeriesInfo newSeriesInfo = (mask & 4) != 0 ? state.seriesInfo : seriesInfo;
        Integer newSelectedSeason = (mask & 8) != 0 ? state.selectedSeason : selectedSeason;
        String newResumeEpisodeId = (mask & 0x10) != 0 ? state.resumeEpisodeId : resumeEpisodeId;
        long newResumePositionMs = (mask & 0x20) != 0 ? state.resumePositionMs : resumePositionMs;
        long newResumeDurationMs = (mask & 0x40) != 0 ? state.resumeDurationMs : resumeDurationMs;
        Map newEpisodeProgressMap = (mask & 0x80) != 0 ? state.episodeProgressMap : episodeProgressMap;
        return new EpisodeSelectionUiState(newIsLoading, newErrorMessage, newSeriesInfo, newSelectedSeason,
                newResumeEpisodeId, newResumePositionMs, newResumeDurationMs, newEpisodeProgressMap);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EpisodeSelectionUiState)) {
            return false;
        }
        EpisodeSelectionUiState other = (EpisodeSelectionUiState) o;
        // Fields are compared in declaration order, primitives with != and references through the
        // null-safe Intrinsics.areEqual.
        if (isLoading != other.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(errorMessage, other.errorMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(seriesInfo, other.seriesInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedSeason, other.selectedSeason)) {
            return false;
        }
        if (!Intrinsics.areEqual(resumeEpisodeId, other.resumeEpisodeId)) {
            return false;
        }
        if (resumePositionMs != other.resumePositionMs) {
            return false;
        }
        if (resumeDurationMs != other.resumeDurationMs) {
            return false;
        }
        if (!Intrinsics.areEqual(episodeProgressMap, other.episodeProgressMap)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the multiply-by-31 scheme: true contributes 1231 and false 1237, as in
        // Boolean.hashCode, so a loading state starts from 1231 * 31 = 38161, and null references
        // add 0.
        int result = (isLoading ? 1231 : 1237) * 31;
        result = (result + (errorMessage == null ? 0 : errorMessage.hashCode())) * 31;
        result = (result + (seriesInfo == null ? 0 : seriesInfo.hashCode())) * 31;
        result = (result + (selectedSeason == null ? 0 : selectedSeason.hashCode())) * 31;
        result = (result + (resumeEpisodeId != null ? resumeEpisodeId.hashCode() : 0)) * 31;
        long position = resumePositionMs;
        long duration = resumeDurationMs;
        // Each long is folded to an int as Long.hashCode does, with its high 32 bits XORed into
        // the low ones; the map's hash is added last, with no multiplier.
        return episodeProgressMap.hashCode()
                + ((result + (int) (position ^ position >>> 32)) * 31 + (int) (duration ^ duration >>> 32)) * 31;
    }

    @Override
    public final String toString() {
        return "EpisodeSelectionUiState(isLoading=" + isLoading + ", errorMessage=" + errorMessage + ", seriesInfo="
                + seriesInfo + ", selectedSeason=" + selectedSeason + ", resumeEpisodeId=" + resumeEpisodeId
                + ", resumePositionMs=" + resumePositionMs + ", resumeDurationMs=" + resumeDurationMs
                + ", episodeProgressMap=" + episodeProgressMap + ")";
    }
}
