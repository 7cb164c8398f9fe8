/*
 * Immutable pair of a backdrop URL and a timestamp; equality and hash cover both fields, so two
 * instances with the same URL and time compare equal.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class CachedBackdrop {
    public final String backdropUrl;
    public final long timestamp;

    public CachedBackdrop(String backdropUrl, long timestamp) {
        this.backdropUrl = backdropUrl;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CachedBackdrop)) {
            return false;
        }
        CachedBackdrop cachedBackdrop = (CachedBackdrop) other;
        return Intrinsics.areEqual(this.backdropUrl, cachedBackdrop.backdropUrl) && this.timestamp == cachedBackdrop.timestamp;
    }

    @Override
    public final int hashCode() {
        // A null URL contributes 0, which matches the null-tolerant equality check.
        int urlHash = (this.backdropUrl == null ? 0 : this.backdropUrl.hashCode()) * 31;
        long time = this.timestamp;
        // XORs the high and low 32 bits of the timestamp to fold the long into the int hash.
        return urlHash + ((int) (time ^ (time >>> 32)));
    }

    @Override
    public final String toString() {
        return "CachedSeriesBackdrop(backdropUrl=" + this.backdropUrl + ", timestamp=" + this.timestamp + ')';
    }
}
