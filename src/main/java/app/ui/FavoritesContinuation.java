package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoriteItem;
import com.torbevio.cbplayer.feature.favorites.FavoritesViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoritesContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public FavoriteItem savedItem;

    public final FavoritesViewModel viewModel;

    public FavoritesContinuation(FavoritesViewModel favoritesViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = favoritesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks a re-entry into validateMovieFavorite. The null argument
        // is a placeholder, and the state is resumed from savedItem and label.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.validateMovieFavorite(null, this);
    }
}
