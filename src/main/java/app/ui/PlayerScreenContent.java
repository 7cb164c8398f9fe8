package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.torbevio.cbplayer.feature.favorites.FavoritesViewModel;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

/**
 * Calls mediaScreen again with exactly the arguments captured at construction.
 */
public final class PlayerScreenContent extends ArityLambda implements BinaryFunction {
    public final ArityLambda headerContent;
    public final ArityLambda bodyContent;
    public final MediaSection section;
    public final String title;
    public final boolean isSelected;
    public final boolean isVisible;
    public final MoviesViewModel moviesViewModel;
    public final SeriesViewModel seriesViewModel;
    public final ArityLambda footerContent;
    public final FavoritesViewModel favoritesViewModel;
    public final int flags;

    public PlayerScreenContent(ClickHandler headerContent, UnaryFunction bodyContent, MediaSection section, String title, boolean isSelected, boolean isVisible, MoviesViewModel moviesViewModel, SeriesViewModel seriesViewModel, ClickHandler footerContent, FavoritesViewModel favoritesViewModel, int flags) {
        super(2);
        // The constructor accepts interface types but stores them cast to ArityLambda. An argument
        // that is not an ArityLambda throws ClassCastException here.
        this.headerContent = (ArityLambda) headerContent;
        this.bodyContent = (ArityLambda) bodyContent;
        this.section = section;
        this.title = title;
        this.isSelected = isSelected;
        this.isVisible = isVisible;
        this.moviesViewModel = moviesViewModel;
        this.seriesViewModel = seriesViewModel;
        this.footerContent = (ArityLambda) footerContent;
        this.favoritesViewModel = favoritesViewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is set on the captured flags before updateChangedFlags normalizes them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        FavoritesViewModel favoritesViewModel = this.favoritesViewModel;
        PackingUtils.mediaScreen((ClickHandler) this.headerContent, (UnaryFunction) this.bodyContent, this.section, this.title, this.isSelected, this.isVisible, this.moviesViewModel, this.seriesViewModel, (ClickHandler) this.footerContent, favoritesViewModel, composer, updatedFlags);
        return UnitValue.INSTANCE;
    }
}
