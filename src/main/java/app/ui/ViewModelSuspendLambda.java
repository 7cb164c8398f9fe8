/*
 * Runs sixteen short coroutine bodies for the app's view models from one class, with the body
 * picked by caseIndex. The three captured values sit in firstArg, secondArg and thirdArg.
 * invoke(first, second) calls create, which builds a fresh instance with the same caseIndex, the
 * same captured values and the given continuation. It then runs invokeSuspend on that copy with
 * UnitValue.INSTANCE. invokeSuspend does the work: it rebuilds the account state, updates Compose
 * state and selections, launches child coroutines per item, works out on-screen-display list
 * positions, updates the player state or restarts the main activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.torbevio.cbplayer.MainActivity;
import com.torbevio.cbplayer.core.cache.Account;
import com.torbevio.cbplayer.core.cache.AccountsState;
import com.torbevio.cbplayer.core.favorites.FavoriteItem;
import com.torbevio.cbplayer.feature.details.ContentDetailsViewModel;
import com.torbevio.cbplayer.feature.favorites.FavoritesViewModel;
import com.torbevio.cbplayer.feature.kids.KidsDashboardViewModel;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.player.PlayerViewModel;
import com.torbevio.cbplayer.feature.player.osd.OsdViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;
import com.torbevio.cbplayer.feature.settings.SettingsViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

public final class ViewModelSuspendLambda extends SuspendLambdaBase implements BinaryFunction {

    /**
     * Chooses the branch in create, invoke and invokeSuspend alike. create hands each copy the
     * same number, so the copy runs the body the original was built for; any value above 14 runs
     * the last (default) body.
     */
    public final int caseIndex;
    /**
     * Not final because create assigns it after construction in cases 0, 4, 6, 7 and 12, where it
     * holds create's value argument rather than a captured object.
     */
    public Object firstArg;
    public final Object thirdArg;
    public final Object secondArg;


    /**
     * The parameter order differs from the field order: the string goes to thirdArg and the object
     * to secondArg, so callers pass the string second and invokeSuspend still reads it from
     * thirdArg.
     */
    public ViewModelSuspendLambda(BaseViewModel baseViewModel, String string, Object object, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.firstArg = baseViewModel;
        this.thirdArg = string;
        this.secondArg = object;
    }

    /**
     * General form that keeps the three values in order as firstArg, secondArg and thirdArg.
     */
    public ViewModelSuspendLambda(Object obj, Object obj2, Object obj3, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    /**
     * Leaves firstArg null; create fills it straight away from its value argument, before
     * invokeSuspend reads it.
     */
    public ViewModelSuspendLambda(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.secondArg = obj;
        this.thirdArg = obj2;
    }

    /**
     * Fixes caseIndex to 5. The action is stored through an ActionLambda cast, so the passed
     * ClickAction must also be an ActionLambda or construction throws ClassCastException.
     */
    public ViewModelSuspendLambda(KidsDashboardViewModel viewModel, ClickAction clickAction, State state, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 5;
        this.firstArg = viewModel;
        this.secondArg = (ActionLambda) clickAction;
        this.thirdArg = state;
    }

    /**
     * Fixes caseIndex to 14, with the same ActionLambda cast rule for the action as the kids
     * dashboard constructor.
     */
    public ViewModelSuspendLambda(SettingsViewModel viewModel, ClickAction clickAction, State state, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 14;
        this.firstArg = viewModel;
        this.secondArg = (ActionLambda) clickAction;
        this.thirdArg = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each branch rebuilds the instance from the current captured values and the given
        // completion. Only cases 0, 4, 6, 7 and 12 use value: case 0 takes the AccountsState to
        // rewrite, and the others take the scope holder they launch children on. The other
        // branches ignore value.
        switch (this.caseIndex) {
            case 0:
                // Case 0 copies the new Account from secondArg and the account id from thirdArg;
                // the AccountsState arrives later as value.
                ViewModelSuspendLambda viewModelSuspendLambda = new ViewModelSuspendLambda((Account) this.secondArg, (String) this.thirdArg, completion, 0);
                viewModelSuspendLambda.firstArg = value;
                return viewModelSuspendLambda;
            case 1:
                return new ViewModelSuspendLambda((ContentCallback) this.firstArg, (ContentDetailsViewModel) this.secondArg, (State) this.thirdArg, completion, 1);
            case 2:
                return new ViewModelSuspendLambda((MovieItem) this.firstArg, (MutableState) this.secondArg, (MutableState) this.thirdArg, completion, 2);
            case 3:
                return new ViewModelSuspendLambda((State) this.firstArg, (SelectionViewModel) this.secondArg, (SnapshotStateList) this.thirdArg, completion, 3);
            case 4:
                ViewModelSuspendLambda viewModelSuspendLambda2 = new ViewModelSuspendLambda((List) this.secondArg, (FavoritesViewModel) this.thirdArg, completion, 4);
                viewModelSuspendLambda2.firstArg = value;
                return viewModelSuspendLambda2;
            case 5:
                // The cast through ActionLambda matches the kids dashboard constructor, which
                // selects caseIndex 5 by itself, so no index is passed here.
                return new ViewModelSuspendLambda((KidsDashboardViewModel) this.firstArg, (ClickAction) (ActionLambda) this.secondArg, (State) this.thirdArg, completion);
            case 6:
                ViewModelSuspendLambda viewModelSuspendLambda3 = new ViewModelSuspendLambda((CoroutineSourceScope) this.secondArg, (ScopeSource) this.thirdArg, completion, 6);
                viewModelSuspendLambda3.firstArg = value;
                return viewModelSuspendLambda3;
            case 7:
                ViewModelSuspendLambda viewModelSuspendLambda4 = new ViewModelSuspendLambda((List) this.secondArg, (MoviesViewModel) this.thirdArg, completion, 7);
                viewModelSuspendLambda4.firstArg = value;
                return viewModelSuspendLambda4;
            case 8:
                return new ViewModelSuspendLambda((OsdViewModel) this.firstArg, (String) this.thirdArg, (Channel) this.secondArg, completion, 8);
            case 9:
                return new ViewModelSuspendLambda((OsdViewModel) this.firstArg, (Channel) this.secondArg, (State) this.thirdArg, completion, 9);
            case 10:
                return new ViewModelSuspendLambda((PlayerViewModel) this.firstArg, (StreamSource) this.secondArg, (String) this.thirdArg, completion, 10);
            case 11:
                return new ViewModelSuspendLambda((PlayerViewModel) this.firstArg, (String) this.thirdArg, (MovieItem) this.secondArg, completion, 11);
            case 12:
                ViewModelSuspendLambda viewModelSuspendLambda5 = new ViewModelSuspendLambda((List) this.secondArg, (SeriesViewModel) this.thirdArg, completion, 12);
                viewModelSuspendLambda5.firstArg = value;
                return viewModelSuspendLambda5;
            case 13:
                return new ViewModelSuspendLambda((SettingsViewModel) this.firstArg, (Context) this.secondArg, (State) this.thirdArg, completion, 13);
            case 14:
                return new ViewModelSuspendLambda((SettingsViewModel) this.firstArg, (ClickAction) (ActionLambda) this.secondArg, (State) this.thirdArg, completion);
            default:
                // Any caseIndex not matched above rebuilds as 15, so the settings navigation body
                // is the fallback for unknown indices.
                return new ViewModelSuspendLambda((SettingsViewModel) this.firstArg, (NavigationAction) this.secondArg, (State) this.thirdArg, completion, 15);
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Every branch delegates to create and then invokeSuspend on the new copy. Cases 0, 6 and
        // 8 return invokeSuspend's result: the rebuilt accounts state, the second launched job and
        // the TracksResult. All other cases drop that result and return UnitValue.INSTANCE.
        switch (this.caseIndex) {
            case 0:
                // Here first must be an AccountsState, not a scope holder, because case 0 rewrites
                // it.
                return ((ViewModelSuspendLambda) create((AccountsState) first, (Continuation) second)).invokeSuspend(UnitValue.INSTANCE);
            case 1:
                ViewModelSuspendLambda viewModelSuspendLambda = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue = UnitValue.INSTANCE;
                viewModelSuspendLambda.invokeSuspend(unitValue);
                return unitValue;
            case 2:
                ViewModelSuspendLambda viewModelSuspendLambda2 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                viewModelSuspendLambda2.invokeSuspend(unitValue2);
                return unitValue2;
            case 3:
                ViewModelSuspendLambda viewModelSuspendLambda3 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue3 = UnitValue.INSTANCE;
                viewModelSuspendLambda3.invokeSuspend(unitValue3);
                return unitValue3;
            case 4:
                ViewModelSuspendLambda viewModelSuspendLambda4 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue4 = UnitValue.INSTANCE;
                viewModelSuspendLambda4.invokeSuspend(unitValue4);
                return unitValue4;
            case 5:
                ViewModelSuspendLambda viewModelSuspendLambda5 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue5 = UnitValue.INSTANCE;
                viewModelSuspendLambda5.invokeSuspend(unitValue5);
                return unitValue5;
            case 6:
                return ((ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second)).invokeSuspend(UnitValue.INSTANCE);
            case 7:
                ViewModelSuspendLambda viewModelSuspendLambda6 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue6 = UnitValue.INSTANCE;
                viewModelSuspendLambda6.invokeSuspend(unitValue6);
                return unitValue6;
            case 8:
                return ((ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second)).invokeSuspend(UnitValue.INSTANCE);
            case 9:
                ViewModelSuspendLambda viewModelSuspendLambda7 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue7 = UnitValue.INSTANCE;
                viewModelSuspendLambda7.invokeSuspend(unitValue7);
                return unitValue7;
            case 10:
                ViewModelSuspendLambda viewModelSuspendLambda8 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue8 = UnitValue.INSTANCE;
                viewModelSuspendLambda8.invokeSuspend(unitValue8);
                return unitValue8;
            case 11:
                ViewModelSuspendLambda viewModelSuspendLambda9 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue9 = UnitValue.INSTANCE;
                viewModelSuspendLambda9.invokeSuspend(unitValue9);
                return unitValue9;
            case 12:
                ViewModelSuspendLambda viewModelSuspendLambda10 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue10 = UnitValue.INSTANCE;
                viewModelSuspendLambda10.invokeSuspend(unitValue10);
                return unitValue10;
            case 13:
                ViewModelSuspendLambda viewModelSuspendLambda11 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue11 = UnitValue.INSTANCE;
                viewModelSuspendLambda11.invokeSuspend(unitValue11);
                return unitValue11;
            case 14:
                ViewModelSuspendLambda viewModelSuspendLambda12 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue12 = UnitValue.INSTANCE;
                viewModelSuspendLambda12.invokeSuspend(unitValue12);
                return unitValue12;
            default:
                ViewModelSuspendLambda viewModelSuspendLambda13 = (ViewModelSuspendLambda) create((CoroutineScopeHolder) first, (Continuation) second);
                UnitValue unitValue13 = UnitValue.INSTANCE;
                viewModelSuspendLambda13.invokeSuspend(unitValue13);
                return unitValue13;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Almost every branch begins by passing result to ResultUtils.throwIfFailure before
        // touching any state. Case 13 reads its Context first, which has no side effect.
        switch (this.caseIndex) {
            case 0:
                ResultUtils.throwIfFailure(result);
                // firstArg holds the AccountsState that create received as value.
                AccountsState accountsState = (AccountsState) this.firstArg;
                Iterable accounts = accountsState.getAccountsList();
                String accountId = (String) this.thirdArg;
                ArrayList list = new ArrayList();
                // Keeps every account whose id differs from thirdArg. Example: accounts [A id "x",
                // B id "y"] with thirdArg "y" leave [A]. After the new account from secondArg is
                // added, the result is [A, new], with active id "y". When no id matches, the new
                // account is simply appended.
                for (Object entry : accounts) {
                    Object account = entry;
                    if (!ObjectsUtil.areEqual(((Account) account).getId(), accountId)) {
                        list.add(account);
                    }
                }
                AccountsStateBuilder newBuilder = accountsState.toBuilder();
                // Cleared before the filtered list is set, so the builder's accounts come only
                // from the filtered copy plus the one added below.
                newBuilder.clearAccounts();
                newBuilder.setAccounts(list);
                // The new account always lands last, whatever its old position was.
                newBuilder.addAccount((Account) this.secondArg);
                // The active id is the one used for filtering (thirdArg), not read back from the
                // added Account.
                newBuilder.setActiveId(accountId);
                return newBuilder.build();
            case 1:
                ResultUtils.throwIfFailure(result);
                State state = (State) this.thirdArg;
                // The callback fires only when the details are both ready and non-null. The
                // details are cleared after the callback has received the value, not before.
                if (((DetailsState) state.getValue()).ready && ((DetailsState) state.getValue()).value != null) {
                    ((ContentCallback) this.firstArg).invoke(((DetailsState) state.getValue()).value);
                    ((ContentDetailsViewModel) this.secondArg).clearDetails();
                }
                return UnitValue.INSTANCE;
            case 2:
                ResultUtils.throwIfFailure(result);
                // Neither state changes when there is no movie; otherwise both flags are set to
                // the same TRUE.
                if ((MovieItem) this.firstArg != null) {
                    MutableState mutableState = (MutableState) this.secondArg;
                    Boolean bTrue = Boolean.TRUE;
                    mutableState.setValue(bTrue);
                    ((MutableState) this.thirdArg).setValue(bTrue);
                }
                return UnitValue.INSTANCE;
            case 3:
                ResultUtils.throwIfFailure(result);
                // Walks the set held by the State and adds items to the selection that are neither
                // selected yet nor in list2. Example: set {a, b, c}, selected [a], list2 [c]
                // toggles only b.
                Iterable iterable2 = (Iterable) ((Set) ((State) this.firstArg).getValue());
                SelectionViewModel viewModel2 = (SelectionViewModel) this.secondArg;
                SnapshotStateList list2 = (SnapshotStateList) this.thirdArg;
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    SelectionItem selectionItem = (SelectionItem) it2.next();
                    // The check against the current selection is needed because toggle flips
                    // membership, so an already selected item would be removed.
                    if (!((List) viewModel2.getSelection().selectedHolder.stateFlow.getValue()).contains(selectionItem) && !list2.contains(selectionItem)) {
                        viewModel2.getSelection().toggle(selectionItem);
                    }
                }
                return UnitValue.INSTANCE;
            case 4:
                ResultUtils.throwIfFailure(result);
                // firstArg is the scope holder that create received as value; each favorite gets
                // its own child coroutine.
                CoroutineScopeHolder holder = (CoroutineScopeHolder) this.firstArg;
                List itemsToSync = (List) this.secondArg;
                itemsToSync.size();
                FavoritesViewModel favoritesItems = (FavoritesViewModel) this.thirdArg;
                // Launches one SuspendActionRunner (code 19) per item without waiting for any of
                // them. An empty list launches nothing, and the body still returns Unit at once.
                Iterator it = itemsToSync.iterator();
                while (it.hasNext()) {
                    FavoriteItem item = (FavoriteItem) it.next();
                    DashboardUtils.startCoroutine(holder, null, new SuspendActionRunner(item, favoritesItems, (Continuation) null, 19), 3);
                }
                return UnitValue.INSTANCE;
            case 5:
                ResultUtils.throwIfFailure(result);
                // Only when the Boolean state is true: the dashboard refreshes first and the click
                // action runs afterwards.
                if (((Boolean) ((State) this.thirdArg).getValue()).booleanValue()) {
                    ((KidsDashboardViewModel) this.firstArg).refresh();
                    ((ClickAction) (ActionLambda) this.secondArg).invoke();
                }
                return UnitValue.INSTANCE;
            case 6:
                ResultUtils.throwIfFailure(result);
                CoroutineScopeHolder holder2 = (CoroutineScopeHolder) this.firstArg;
                CoroutineSourceScope moviesItems = (CoroutineSourceScope) this.secondArg;
                ScopeSource seriesItems = (ScopeSource) this.thirdArg;
                // Starts two ScopeAction coroutines (codes 1 and 2) with the same captured pair on
                // the same holder. The value returned is what startCoroutine gives for the second
                // one.
                DashboardUtils.startCoroutine(holder2, null, new ScopeAction(moviesItems, seriesItems, (Continuation) null, 1), 1);
                return DashboardUtils.startCoroutine(holder2, null, new ScopeAction(moviesItems, seriesItems, (Continuation) null, 2), 1);
            case 7:
                ResultUtils.throwIfFailure(result);
                CoroutineScopeHolder holder3 = (CoroutineScopeHolder) this.firstArg;
                List indices = (List) this.secondArg;
                indices.size();
                MoviesViewModel filteredItems = (MoviesViewModel) this.thirdArg;
                // Each number in the list becomes one IndexedAction (code 2) on the movies view
                // model, launched separately. Elements must be Numbers, and they are narrowed with
                // intValue.
                Iterator it3 = indices.iterator();
                while (it3.hasNext()) {
                    int index = ((Number) it3.next()).intValue();
                    DashboardUtils.startCoroutine(holder3, null, new IndexedAction(filteredItems, index, (Continuation) null, 2), 3);
                }
                return UnitValue.INSTANCE;
            case 8:
                ResultUtils.throwIfFailure(result);
                OsdViewModel vm = (OsdViewModel) this.firstArg;
                // buildTracks returns a pair: the first part is a list whose items are later cast
                // to Category, and the second part maps a category id to that category's channel
                // list.
                IntPair buildTracks = OsdViewModel.buildTracks(vm, OsdViewModel.getChannels(vm), OsdViewModel.getCategories(vm), OsdViewModel.getSelectedIds(vm));
                List channels = (List) buildTracks.first;
                Map channelsByCategory = (Map) buildTracks.second;
                String categoryId = (String) this.thirdArg;
                List categoryChannels = (List) channelsByCategory.get(categoryId);
                // An id with no entry in the map uses the shared empty list, so the search below
                // ends at once and falls back.
                if (categoryChannels == null) {
                    categoryChannels = EmptyListHolder.EMPTY;
                }
                Channel channel = (Channel) this.secondArg;
                // Positions fall back to 0 when the channel or category is not found
                int categoryPosition = 0;
                int channelPosition = 0;
                // Counts the channels before the first one whose id equals the captured channel's
                // id. Reaching the end sets -1, which the next line turns into 0.
                Iterator it4 = categoryChannels.iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        channelPosition = -1;
                        break;
                    }
                    if (((Channel) it4.next()).id == channel.id) break;
                    channelPosition++;
                }
                if (channelPosition < 0) channelPosition = 0;
                // Finds the category's index in the first list by id, so categoryPosition stays 0
                // unless a match exists.
                Iterator it5 = channels.iterator();
                int categoryIndex = 0;
                while (true) {
                    if (!it5.hasNext()) {
                        categoryIndex = -1;
                        break;
                    }
                    if (ObjectsUtil.areEqual(((Category) it5.next()).getId(), categoryId)) break;
                    categoryIndex++;
                }
                if (categoryIndex >= 0) categoryPosition = categoryIndex;
                Integer intValueOf = new Integer(channelPosition);
                Integer intValueOf2 = new Integer(categoryPosition);
                // The pair is built as (channel position, category position). Example: categories
                // [c1, c2, c3], categoryId c2 whose channels are [ch5, ch9], and channel ch9 give
                // (1, 1).
                IntPair pair = new IntPair(intValueOf, intValueOf2);
                return new TracksResult(channels, channelsByCategory, pair);
            case 9:
                ResultUtils.throwIfFailure(result);
                State state2 = (State) this.thirdArg;
                // The channel is shown only while the display is neither hidden nor pinned. It
                // uses the channel's own index field as the position.
                if (!((OsdState) state2.getValue()).hidden && !((OsdState) state2.getValue()).pinned) {
                    OsdViewModel viewModel3 = (OsdViewModel) this.firstArg;
                    Channel channel2 = (Channel) this.secondArg;
                    viewModel3.showChannel(channel2.index, channel2);
                }
                return UnitValue.INSTANCE;
            case 10:
                ResultUtils.throwIfFailure(result);
                PlayerViewModel viewModel4 = (PlayerViewModel) this.firstArg;
                // Reads the current item from the player's state holder. Nothing changes unless
                // that item exists, has the same type id as the captured StreamSource and has
                // stream type "live".
                MovieItem currentMovie = ((PlayerUiState) ((MutableUiState) PlayerViewModel.getMutableState(viewModel4)).getValue()).currentItem;
                if (currentMovie != null && currentMovie.getTypeId() == ((StreamSource) this.secondArg).getTypeId() && ObjectsUtil.areEqual(currentMovie.getStreamType(), "live")) {
                    String url = (String) this.thirdArg;
                    // A null or blank url is treated alike: the current movie is copied with a
                    // null stream url.
                    if (url == null || StringUtils.isBlank(url)) {
                        MutableStateHolder mutableState = PlayerViewModel.getMutableState(viewModel4);
                        PlayerUiState uiState = (PlayerUiState) ((MutableUiState) PlayerViewModel.getMutableState(viewModel4)).getValue();
                        // This branch and the one below build the same copy of the state and the
                        // movie. The only difference is streamUrl, which is null here and the
                        // captured url there.
                        MovieItem movie = currentMovie;
                        int posterRes = 0;
                        String title = null;
                        String streamId = null;
                        String streamUrl = null;
                        String cover = null;
                        String plot = null;
                        String genre = null;
                        String rating = null;
                        String cast = null;
                        double rating5Based = 0.0;
                        String containerExtension = null;
                        boolean isAdult = false;
                        PlayerUiState newState = PlayerUiState.copyState(uiState, MovieItem.copyMovie(movie, posterRes, title, streamId, streamUrl, cover, plot, genre, rating, rating5Based, cast, containerExtension, isAdult, 4087, null), false, false, false, null, null, null, null, null, false, false, null, null, false, 65534);
                        MutableUiState mutableUiState = (MutableUiState) mutableState;
                        // The rebuilt PlayerUiState goes back into the same holder the current
                        // item was read from.
                        mutableUiState.update(null, newState);
                    } else {
                        MutableStateHolder mutableState2 = PlayerViewModel.getMutableState(viewModel4);
                        PlayerUiState uiState2 = (PlayerUiState) ((MutableUiState) PlayerViewModel.getMutableState(viewModel4)).getValue();
                        MovieItem movie2 = currentMovie;
                        int posterRes2 = 0;
                        String title2 = null;
                        String streamId2 = null;
                        String streamUrl2 = (String) this.thirdArg;
                        String cover2 = null;
                        String plot2 = null;
                        String genre2 = null;
                        String rating2 = null;
                        String cast2 = null;
                        double rating5Based2 = 0.0;
                        String containerExtension2 = null;
                        boolean isAdult2 = false;
                        PlayerUiState newState2 = PlayerUiState.copyState(uiState2, MovieItem.copyMovie(movie2, posterRes2, title2, streamId2, streamUrl2, cover2, plot2, genre2, rating2, rating5Based2, cast2, containerExtension2, isAdult2, 4087, null), false, false, false, null, null, null, null, null, false, false, null, null, false, 65534);
                        MutableUiState mutableUiState2 = (MutableUiState) mutableState2;
                        mutableUiState2.update(null, newState2);
                    }
                }
                return UnitValue.INSTANCE;
            case 11:
                ResultUtils.throwIfFailure(result);
                // Starts playback through the view model, passing the captured string and movie.
                PlayerViewModel.playItem((PlayerViewModel) this.firstArg, (String) this.thirdArg, (MovieItem) this.secondArg);
                return UnitValue.INSTANCE;
            case 12:
                ResultUtils.throwIfFailure(result);
                CoroutineScopeHolder holder5 = (CoroutineScopeHolder) this.firstArg;
                List episodes = (List) this.secondArg;
                episodes.size();
                SeriesViewModel seriesData = (SeriesViewModel) this.thirdArg;
                Iterator it6 = episodes.iterator();
                while (it6.hasNext()) {
                    int index2 = ((Number) it6.next()).intValue();
                    DashboardUtils.startCoroutine(holder5, null, new IndexedAction(seriesData, index2, (Continuation) null, 5), 3);
                }
                return UnitValue.INSTANCE;
            case 13:
                Context context = (Context) this.secondArg;
                ResultUtils.throwIfFailure(result);
                // The restart happens only when the settings state says it is required. The UI
                // state is reset before the main activity is launched.
                if (((SettingsState) ((State) this.thirdArg).getValue()).restartRequired) {
                    ((SettingsViewModel) this.firstArg).resetUiState();
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(268468224);
                    context.startActivity(intent);
                    // A Context that is not an Activity is not finished; only the new MainActivity
                    // task is started from it.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return UnitValue.INSTANCE;
            case 14:
                ResultUtils.throwIfFailure(result);
                // Only when the Boolean state is true: kids mode is cleared first and the click
                // action runs afterwards.
                if (((Boolean) ((State) this.thirdArg).getValue()).booleanValue()) {
                    ((SettingsViewModel) this.firstArg).clearKidsMode();
                    ((ClickAction) (ActionLambda) this.secondArg).invoke();
                }
                return UnitValue.INSTANCE;
            default:
                ResultUtils.throwIfFailure(result);
                // Only while the dialog is visible: the error is cleared first and then the
                // navigation action runs.
                if (((SettingsState) ((State) this.thirdArg).getValue()).dialogVisible) {
                    ((SettingsViewModel) this.firstArg).clearError();
                    ((NavigationAction) this.secondArg).invoke();
                }
                return UnitValue.INSTANCE;
        }
    }
}
