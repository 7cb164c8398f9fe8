package app.ui;

import android.os.Bundle;

import androidx.media3.common.Tracks;

import com.google.common.base.Function;

import java.util.Map;

/**
 * Mode 0 turns a Tracks.Group into a Bundle, and mode 1 rebuilds one from a Bundle. Any other mode
 * iterates a Map's keys, as TreeBasedTable does for its columns. The input must match the cast for
 * its mode.
 */
public final class TracksGroupMapper implements Function {

    public final int mode;

    public TracksGroupMapper(final int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(final Object o) {
        switch (this.mode) {
            case 0:
                return ((Tracks.Group)o).toBundle();
            case 1:
                return Tracks.Group.fromBundle((Bundle)o);
            default:
                return ((Map)o).keySet().iterator();
        }
    }
}
