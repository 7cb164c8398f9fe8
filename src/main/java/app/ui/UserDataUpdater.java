/*
 * Produces an updated state object. invoke clones this lambda through create, storing the incoming
 * state in value, then runs invokeSuspend straight away. invokeSuspend rebuilds the user's entry
 * without itemId and puts it back into a copy of the state.
 */
package app.ui;

import com.torbevio.cbplayer.core.cache.FavoritesState;
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState;
import com.torbevio.cbplayer.core.cache.UserFavorites;
import com.torbevio.cbplayer.core.cache.UserPlaybackHistory;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A suspend update that removes itemId from one user's entry. Kind 0 works on the favorites state,
 * and every other kind works on the playback history state.
 */
public final class UserDataUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The state to update, set by create before invokeSuspend reads it.
     */
    public Object value;
    public final int kind;
    public final String userId;
    public final String itemId;

    public UserDataUpdater(int kind, String userId, String itemId, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
        this.userId = userId;
        this.itemId = itemId;
    }

    /**
     * Copies userId and itemId into a new instance; any kind other than 0 becomes 1, which behaves
     * like every other nonzero kind.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String itemId = this.itemId;
        switch (this.kind) {
            case 0:
                UserDataUpdater userDataUpdater = new UserDataUpdater(0, this.userId, itemId, continuation);
                userDataUpdater.value = obj;
                return userDataUpdater;
            default:
                UserDataUpdater userDataUpdater2 = new UserDataUpdater(1, this.userId, itemId, continuation);
                userDataUpdater2.value = obj;
                return userDataUpdater2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on its own fresh instance, so the value field of this one is never
        // touched.
        switch (this.kind) {
            case 0:
                return ((UserDataUpdater) create((FavoritesState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((UserDataUpdater) create((PlaybackHistoryState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String userId = this.userId;
        String itemId = this.itemId;
        switch (this.kind) {
            case 0:
                // Rethrows if the result passed in carries a failure; invoke passes Unit, so this
                // returns normally on that path.
                ResultKt.throwOnFailure(obj);
                FavoritesState favoritesState = (FavoritesState) this.value;
                // A user with no favorites gets the empty default instance, so the removal still
                // runs and that user ends up with an empty entry stored.
                UserFavorites defaultInstance = UserFavorites.getDefaultInstance();
                UserFavorites.Builder favoritesBuilder = favoritesState.getFavoritesByUserOrDefault(userId, defaultInstance).toBuilder();
                favoritesBuilder.removeItems(itemId);
                UserFavorites userFavorites = favoritesBuilder.build();
                // The result is a rebuilt copy of the state with this user's entry replaced, while
                // other users' entries carry over.
                FavoritesState.Builder stateBuilder = favoritesState.toBuilder();
                stateBuilder.putFavoritesByUser(userId, userFavorites);
                return stateBuilder.build();
            default:
                ResultKt.throwOnFailure(obj);
                PlaybackHistoryState playbackHistoryState = (PlaybackHistoryState) this.value;
                // History follows the same steps: a default for a missing user, the removal, then
                // a rebuilt state.
                UserPlaybackHistory defaultInstance2 = UserPlaybackHistory.getDefaultInstance();
                UserPlaybackHistory.Builder historyBuilder = playbackHistoryState.getHistoryByUserOrDefault(userId, defaultInstance2).toBuilder();
                historyBuilder.removeEntries(itemId);
                UserPlaybackHistory userPlaybackHistory = historyBuilder.build();
                PlaybackHistoryState.Builder historyStateBuilder = playbackHistoryState.toBuilder();
                historyStateBuilder.putHistoryByUser(userId, userPlaybackHistory);
                return historyStateBuilder.build();
        }
    }
}
