package app.ui;

import android.os.Bundle;

import androidx.media3.common.Tracks;

import com.google.common.collect.TreeBasedTable;

import java.util.Map;

/**
 * Mode 0 turns a Tracks.Group into a Bundle, and mode 1 rebuilds one from a Bundle. Any other mode
 * passes a Map to TreeBasedTable. The input must match the cast for its mode.
 */
public final class TracksGroupMapper implements Mapper {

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
                return TreeBasedTable.o((Map)o);
        }
    }
}
