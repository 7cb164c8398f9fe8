/*
 * Re-runs FavoritesScreen with the arguments captured at construction, as a lambda that Compose
 * calls with a Composer and change flags when the restart scope needs recomposing. The stored
 * function arguments are held as Lambda and cast back to Function0 and Function1 for the call. The
 * stored flags, not the incoming value, decide the flags passed on.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.torbevio.cbplayer.feature.favorites.FavoritesScreenKt;
import com.torbevio.cbplayer.feature.favorites.FavoritesViewModel;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class PlayerScreenContent extends Lambda implements Function2 {
    public final Lambda headerContent;
    public final Lambda bodyContent;
    public final FavoritesTab section;
    public final String title;
    public final boolean isSelected;
    public final boolean isVisible;
    public final MoviesViewModel moviesViewModel;
    public final SeriesViewModel seriesViewModel;
    public final Lambda footerContent;
    public final FavoritesViewModel favoritesViewModel;
    /**
     * Change flags of the original FavoritesScreen call, reused on every restart.
     */
    public final int flags;

    public PlayerScreenContent(Function0 headerContent, Function1 bodyContent, FavoritesTab section, String title, boolean isSelected, boolean isVisible, MoviesViewModel moviesViewModel, SeriesViewModel seriesViewModel, Function0 footerContent, FavoritesViewModel favoritesViewModel, int flags) {
        super(2);
        // The constructor accepts interface types but stores them cast to Lambda. An argument that
        // is not a Lambda throws ClassCastException here.
        this.headerContent = (Lambda) headerContent;
        this.bodyContent = (Lambda) bodyContent;
        this.section = section;
        this.title = title;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.moviesViewModel = moviesViewModel;
        this.seriesViewModel = seriesViewModel;
        this.footerContent = (Lambda) footerContent;
        this.favoritesViewModel = favoritesViewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags adapts them for the
        // restarted call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FavoritesViewModel favoritesViewModel = this.favoritesViewModel;
        // Passes the arguments in the same order as the original call, with the favorites view
        // model last before the composer.
        FavoritesScreenKt.FavoritesScreen((Function0) this.headerContent, (Function1) this.bodyContent, this.section, this.title, this.isSelected, this.isVisible, this.moviesViewModel, this.seriesViewModel, (Function0) this.footerContent, favoritesViewModel, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
