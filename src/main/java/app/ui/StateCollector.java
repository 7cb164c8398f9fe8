/*
 * Receives each value emitted to a collector and applies it to the object in target, with kind
 * fixing both the expected value type and the target type. Settings values update the dashboard,
 * movies, player and series view models. Account values switch the favorites user, loading
 * progress updates the post-login screen, VPN states may start the VPN consent screen, strings go
 * to a favorites backup, and one kind captures a value and aborts. Each state change reads the
 * current UI state, builds a copy and publishes it through updateState before any follow-up
 * action. A kind paired with the wrong value or target type fails with ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.net.VpnService;

import androidx.media3.exoplayer.ExoPlayer;

import com.torbevio.cbplayer.MainActivity;
import com.torbevio.cbplayer.core.cache.Account;
import com.torbevio.cbplayer.core.cache.PlayerSettingsState;
import com.torbevio.cbplayer.core.favorites.FavoritesBackupService;
import com.torbevio.cbplayer.core.favorites.FavoritesHelper;
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;
import com.torbevio.cbplayer.feature.favorites.FavoritesViewModel;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.player.PlayerViewModel;
import com.torbevio.cbplayer.feature.postloginloading.PostLoginLoadingViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;

public final class StateCollector implements ValueCollector {
    /**
     * Chooses the branch in emit: 0 dashboard, 1 backup, 2 favorites account, 3 capture, 4 VPN, 5
     * movies, 6 player, 7 post-login loading, and any other value series.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, because each branch casts it without checking.
     */
    public final Object target;

    public StateCollector(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Returns either Unit or the suspension marker from the backup save; the continuation is
     * passed only to that save.
     */
    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Only the backup branch can return the suspension marker; every other branch returns Unit
        // without suspending, except kind 3, which always throws.
        CoroutineSuspension coroutineSuspension = CoroutineSuspension.COROUTINE_SUSPENDED;
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Builds a copy of the dashboard state that carries the kids-mode flag from the
                // new settings; getClass on the holder throws NullPointerException for a null
                // holder before updateState publishes the copy.
                PlayerSettingsState playerSettingsState = (PlayerSettingsState) obj;
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.target;
                MutableStateHolder mutableStateHolder = dashboardViewModel._uiState;
                ScreenUiState screenUiState = ScreenUiState.copy((ScreenUiState) ((MutableUiState) dashboardViewModel._uiState).getValue(), null, null, null, null, false, false, null, null,
                        null, null, null, null, null, null, null, null, false, null, null, null, 0, null, null,
                        null, null, null, 0, null, null, null, false, null, false, false,
                        playerSettingsState.getKidsModeEnabled(), null, -1, 191);
                MutableUiState mutableUiState = (MutableUiState) mutableStateHolder;
                mutableUiState.getClass();
                mutableUiState.updateState(null, screenUiState);
                return unitValue;
            }
            case 1:
                // When the save suspends, the marker is returned unchanged so the caller suspends
                // too; otherwise the save has completed and Unit is returned.
                if (((FavoritesBackupService) this.target).saveBackupWithRetry((String) obj, continuation) == coroutineSuspension) {
                    return coroutineSuspension;
                }
                return unitValue;
            case 2: {
                Account account = (Account) obj;
                FavoritesViewModel favoritesViewModel = (FavoritesViewModel) this.target;
                String userKey;
                // A null account, or an account from which no user key can be derived, falls back
                // to the temporary user key.
                if (account != null) {
                    AccountsStore.Companion.getClass();
                    userKey = AccountKeyHelper.userKey(account);
                    if (userKey == null) {
                        userKey = FavoritesHelper.INSTANCE.getTemporaryUserKey();
                    }
                } else {
                    userKey = FavoritesHelper.INSTANCE.getTemporaryUserKey();
                }
                // Nothing changes when the key equals the current one, so repeated emissions of
                // the same account do nothing.
                if (!ObjectsUtil.areEqual(((FavoritesState) ((MutableUiState) FavoritesViewModel.getMutableUiState(favoritesViewModel)).getValue()).userKey, userKey)) {
                    // The previous key must be read before the updateState below, which replaces
                    // it with the new key.
                    String previousKey = ((FavoritesState) ((MutableUiState) FavoritesViewModel.getMutableUiState(favoritesViewModel)).getValue()).userKey;
                    MutableStateHolder stateHolder = FavoritesViewModel.getMutableUiState(favoritesViewModel);
                    // The new key is published before favorites are refreshed or migrated.
                    FavoritesState favoritesState = FavoritesState.copy((FavoritesState) ((MutableUiState) FavoritesViewModel.getMutableUiState(favoritesViewModel)).getValue(), false, userKey, null, null, null, null, null, 125);
                    MutableUiState mutableUiState = (MutableUiState) stateHolder;
                    mutableUiState.getClass();
                    mutableUiState.updateState(null, favoritesState);
                    // Example: going from a blank key or temp_user_key to a real key, or between
                    // two different users, reloads favorites for the new key; only a change the
                    // helper reports as the same user moves favorites from the old key to the new
                    // one.
                    if (StringUtils.isBlank(previousKey) || previousKey.equals("temp_user_key") || !FavoritesHelper.INSTANCE.isSameUser(previousKey, userKey)) {
                        favoritesViewModel.refreshFavorites(userKey);
                    } else {
                        FavoritesViewModel.migrateFavoritesFor(favoritesViewModel, previousKey, userKey);
                    }
                }
                return unitValue;
            }
            case 3:
                ((ResultHolder) this.target).value = obj;
                // The value stays in the holder, and the exception, which carries this collector,
                // ends collection after the first emitted value.
                throw new FlowAbortedException(this);
            case 4: {
                VpnState vpnState = (VpnState) obj;
                MainActivity mainActivity = (MainActivity) this.target;
                // Only a permission-needed state with auto-connect set triggers any action; any
                // other state is ignored.
                if ((vpnState instanceof VpnPermissionNeeded) && ((VpnPermissionNeeded) vpnState).autoConnect) {
                    // The consent check uses the context held by the WireGuard manager.
                    Intent prepare = VpnService.prepare(mainActivity.getWireGuardManager().context);
                    // VpnService.prepare returns null when the app already has VPN consent, so the
                    // consent screen is launched only when it returns an Intent.
                    if (prepare != null) {
                        mainActivity.vpnAutoConnectLauncher.launch(prepare);
                    }
                }
                return unitValue;
            }
            case 5: {
                PlayerSettingsState playerSettingsState = (PlayerSettingsState) obj;
                MoviesViewModel moviesViewModel = (MoviesViewModel) this.target;
                MoviesViewModel.setPinCode(moviesViewModel, playerSettingsState.getParentalPin());
                // Computed from the categories in the current state, the two parental flags and
                // the blocked VOD ids; the result feeds both the new state and the reselection
                // below.
                Set blockedCategoriesFor = MoviesViewModel.blockedCategoriesFor(moviesViewModel, ((MoviesState) ((MutableUiState) MoviesViewModel.getUiStateFlow(moviesViewModel)).getValue()).categories, playerSettingsState.getParentalControlsEnabled(), playerSettingsState.getAutoBlockAdultCategories(), CollectionUtilsKt.toSet(playerSettingsState.getBlockedVodCategoryIdsList()));
                Object found = null;
                Set kidsAllowedIds;
                if (playerSettingsState.getKidsModeEnabled()) {
                    // Adult categories never stay allowed in kids mode.
                    Set allowedIds = CollectionUtilsKt.toSet(playerSettingsState.getAllowedKidsVodCategoryIdsList());
                    Iterable categories = ((MoviesState) ((MutableUiState) MoviesViewModel.getUiStateFlow(moviesViewModel)).getValue()).categories;
                    ArrayList adultCategories = new ArrayList();
                    // Categories whose names the view model judges adult are collected here and
                    // then mapped to their ids.
                    for (Object next : categories) {
                        if (MoviesViewModel.checkAdultCategory(moviesViewModel, ((Category) next).getName())) {
                            adultCategories.add(next);
                        }
                    }
                    ArrayList adultIds = new ArrayList(IterableUtils.collectionSizeOrDefault(adultCategories, 10));
                    Iterator iterator = adultCategories.iterator();
                    while (iterator.hasNext()) {
                        adultIds.add(((Category) iterator.next()).getId());
                    }
                    // Example: allowed {a, b, c}, where b is an adult category, gives {a, c}.
                    kidsAllowedIds = ComposeUtilsKt.subtractSet(allowedIds, (Iterable) CollectionUtilsKt.toSet(adultIds));
                } else {
                    // Outside kids mode no allowed set is built, and the copy below stores
                    // EmptyStringDefault.INSTANCE in its place.
                    kidsAllowedIds = null;
                }
                // Read before updateState so the step below can detect a switch into kids mode.
                boolean wasKidsMode = ((MoviesState) ((MutableUiState) MoviesViewModel.getUiStateFlow(moviesViewModel)).getValue()).kidsModeEnabled;
                MutableStateHolder uiStateFlow = MoviesViewModel.getUiStateFlow(moviesViewModel);
                // The copy carries the parental flags, the hide-locked flag, the blocked ids, the
                // computed blocked set, the kids-mode flag and the kids allowed set from the
                // settings.
                MoviesState moviesState = MoviesState.copy((MoviesState) ((MutableUiState) MoviesViewModel.getUiStateFlow(moviesViewModel)).getValue(), null, null, false, null, null, null,
                        null, false, false, 0, 0, null, playerSettingsState.getParentalControlsEnabled(),
                        playerSettingsState.getAutoBlockAdultCategories(), playerSettingsState.getHideLockedCategories(),
                        CollectionUtilsKt.toSet(playerSettingsState.getBlockedVodCategoryIdsList()), blockedCategoriesFor, false, null, null, false, null, null,
                        false, null, null, null, false, playerSettingsState.getKidsModeEnabled(), kidsAllowedIds == null ? EmptyStringDefault.INSTANCE : kidsAllowedIds,
                        268308479);
                MutableUiState mutableUiState = (MutableUiState) uiStateFlow;
                mutableUiState.getClass();
                mutableUiState.updateState(null, moviesState);
                // Only a switch from off to on picks a category; staying in kids mode falls
                // through to the else branch, which only checks for a blocked open category.
                if (playerSettingsState.getKidsModeEnabled() && !wasKidsMode) {
                    // Entering kids mode: open the first allowed category, else the first real one.
                    Set allowedIds = CollectionUtilsKt.toSet(playerSettingsState.getAllowedKidsVodCategoryIdsList());
                    Iterable categories = ((MoviesState) ((MutableUiState) MoviesViewModel.getUiStateFlow(moviesViewModel)).getValue()).categories;
                    Category category;
                    // Example: allowed {b} with categories [__recently_added__, c, b] opens b;
                    // allowed {z} matches nothing and falls back to c, the first category that is
                    // not __recently_added__; an empty allowed set goes straight to that fallback.
                    if (!((Collection) allowedIds).isEmpty()) {
                        Object candidate = null;
                        for (Object next : categories) {
                            Category item = (Category) next;
                            if (allowedIds.contains(item.getId()) && !ObjectsUtil.areEqual(item.getId(), "__recently_added__")) {
                                candidate = next;
                                break;
                            }
                        }
                        category = (Category) candidate;
                        if (category == null) {
                            for (Object next : categories) {
                                if (!ObjectsUtil.areEqual(((Category) next).getId(), "__recently_added__")) {
                                    found = next;
                                    break;
                                }
                            }
                            category = (Category) found;
                        }
                    } else {
                        for (Object next : categories) {
                            if (!ObjectsUtil.areEqual(((Category) next).getId(), "__recently_added__")) {
                                found = next;
                                break;
                            }
                        }
                        category = (Category) found;
                    }
                    // When there are no categories other than __recently_added__, nothing is
                    // opened.
                    if (category != null) {
                        MoviesViewModel.openCategoryFor(moviesViewModel, category.getId());
                    }
                } else {
                    Category selectedCategory = ((MoviesState) ((MutableUiState) MoviesViewModel.getUiStateFlow(moviesViewModel)).getValue()).selectedCategory;
                    // Reselection happens only when a category is selected, open and now in the
                    // blocked set; example: selected x open, blocked {x, y}, categories [x, y, z]
                    // opens z.
                    if (selectedCategory != null && blockedCategoriesFor.contains(selectedCategory.getId()) && ((MoviesState) ((MutableUiState) MoviesViewModel.getUiStateFlow(moviesViewModel)).getValue()).categoryOpen) {
                        // The open category got blocked: move to the first unblocked one.
                        Iterator iterator = ((MoviesState) ((MutableUiState) MoviesViewModel.getUiStateFlow(moviesViewModel)).getValue()).categories.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (!blockedCategoriesFor.contains(((Category) next).getId())) {
                                found = next;
                                break;
                            }
                        }
                        Category replacement = (Category) found;
                        // If every category is blocked, the current selection is left as it is.
                        if (replacement != null) {
                            MoviesViewModel.openCategoryFor(moviesViewModel, replacement.getId());
                        }
                    }
                }
                return unitValue;
            }
            case 6: {
                PlayerSettingsState playerSettingsState = (PlayerSettingsState) obj;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.target;
                // Settings are stored first so they hold even when there is no player;
                // applySettingsToPlayer runs only when a player exists.
                PlayerViewModel.updateSettings(playerViewModel, playerSettingsState);
                ExoPlayer player = PlayerViewModel.getPlayer(playerViewModel);
                if (player != null) {
                    PlayerViewModel.applySettingsToPlayer(playerViewModel, player, playerSettingsState);
                }
                return unitValue;
            }
            case 7: {
                LoadingProgress progress = (LoadingProgress) obj;
                PostLoginLoadingViewModel postLoginLoadingViewModel = (PostLoginLoadingViewModel) this.target;
                PostLoginLoadingViewModel.setProgress(postLoginLoadingViewModel, progress);
                List<ContentItem> liveItems = PostLoginLoadingViewModel.getContentCache(postLoginLoadingViewModel).getLiveItems();
                int itemCount;
                // The count comes from the first non-null list in the order live, movies, series,
                // else 0; example: live null and 120 movies gives 120 regardless of series, while
                // an empty live list gives 0 without checking the others.
                if (liveItems != null) {
                    itemCount = liveItems.size();
                } else {
                    List<ContentItem> movieItems = PostLoginLoadingViewModel.getContentCache(postLoginLoadingViewModel).getMovieItems();
                    if (movieItems != null) {
                        itemCount = movieItems.size();
                    } else {
                        List<ContentItem> seriesItems = PostLoginLoadingViewModel.getContentCache(postLoginLoadingViewModel).getSeriesItems();
                        Integer valueOf = seriesItems != null ? Integer.valueOf(seriesItems.size()) : null;
                        if (valueOf != null) {
                            itemCount = valueOf.intValue();
                        } else {
                            itemCount = 0;
                        }
                    }
                }
                // The layout is read once and passed to both the phase resolution and the progress
                // computation, so both use the same layout.
                SectionLayout layout = PostLoginLoadingViewModel.getLayoutProvider(postLoginLoadingViewModel).currentLayout();
                // The phase is resolved from the three section statuses, the load options and the
                // layout; its ordinal picks the status message.
                LoadingPhase phase = PostLoginLoadingViewModel.resolvePhase(postLoginLoadingViewModel, progress.liveStatus, progress.moviesStatus, progress.seriesStatus, PostLoginLoadingViewModel.getLoadOptions(postLoginLoadingViewModel), layout);
                int ordinal = phase.ordinal();
                String message;
                if (ordinal == 0) {
                    message = "Carregando TV ao vivo...";
                } else if (ordinal == 1) {
                    message = "Carregando Filmes...";
                } else if (ordinal == 2) {
                    message = "Carregando Séries...";
                } else if (ordinal == 3) {
                    message = "Preparando uso...";
                } else {
                    // Any other ordinal throws UnknownOrdinalException before the state is
                    // updated.
                    throw new UnknownOrdinalException(0);
                }
                MutableStateHolder stateHolder = PostLoginLoadingViewModel.getUiStateHolder(postLoginLoadingViewModel);
                // The copy takes the message and a progress value computed from the phase, the
                // three statuses, the item count, the load options and the layout.
                PostLoginLoadingState loginState = PostLoginLoadingState.copy((PostLoginLoadingState) ((MutableUiState) PostLoginLoadingViewModel.getUiStateHolder(postLoginLoadingViewModel)).getValue(), null, null, message, false, null, PostLoginLoadingViewModel.computeProgress(postLoginLoadingViewModel, phase, progress.liveStatus, progress.moviesStatus, progress.seriesStatus, itemCount, PostLoginLoadingViewModel.getLoadOptions(postLoginLoadingViewModel), layout), 379);
                MutableUiState mutableUiState = (MutableUiState) stateHolder;
                mutableUiState.getClass();
                mutableUiState.updateState(null, loginState);
                return unitValue;
            }
            // Mirrors the movies branch for series, using the series blocked and allowed id lists,
            // isBlankName to pick the categories removed from the kids allowed set, and
            // selectCategoryByIdOf to change category.
            default: {
                PlayerSettingsState playerSettingsState = (PlayerSettingsState) obj;
                SeriesViewModel seriesViewModel = (SeriesViewModel) this.target;
                SeriesViewModel.setParentalPin(seriesViewModel, playerSettingsState.getParentalPin());
                // filterCategoryIds plays the role of the blocked set: it is stored in the copy
                // and decides whether the open category must change.
                Set filterCategoryIds = SeriesViewModel.filterCategoryIds(seriesViewModel, ((SeriesState) ((MutableUiState) SeriesViewModel.getUiStateHolder(seriesViewModel)).getValue()).categories, playerSettingsState.getParentalControlsEnabled(), playerSettingsState.getAutoBlockAdultCategories(), CollectionUtilsKt.toSet(playerSettingsState.getBlockedSeriesCategoryIdsList()));
                Object found = null;
                Set kidsAllowedIds;
                if (playerSettingsState.getKidsModeEnabled()) {
                    Set allowedIds = CollectionUtilsKt.toSet(playerSettingsState.getAllowedKidsSeriesCategoryIdsList());
                    Iterable categories = ((SeriesState) ((MutableUiState) SeriesViewModel.getUiStateHolder(seriesViewModel)).getValue()).categories;
                    ArrayList excludedCategories = new ArrayList();
                    for (Object next : categories) {
                        // Categories for which isBlankName is true are collected here, and their
                        // ids are then removed from the allowed set.
                        if (SeriesViewModel.isBlankName(seriesViewModel, ((Category) next).getName())) {
                            excludedCategories.add(next);
                        }
                    }
                    ArrayList excludedIds = new ArrayList(IterableUtils.collectionSizeOrDefault(excludedCategories, 10));
                    Iterator iterator = excludedCategories.iterator();
                    while (iterator.hasNext()) {
                        excludedIds.add(((Category) iterator.next()).getId());
                    }
                    // Example: allowed {a, b}, where the category with id a is flagged by
                    // isBlankName, gives {b}.
                    kidsAllowedIds = ComposeUtilsKt.subtractSet(allowedIds, (Iterable) CollectionUtilsKt.toSet(excludedIds));
                } else {
                    kidsAllowedIds = null;
                }
                // Captured before updateState so that entering kids mode can be told apart from
                // staying in it.
                boolean wasKidsMode = ((SeriesState) ((MutableUiState) SeriesViewModel.getUiStateHolder(seriesViewModel)).getValue()).kidsModeEnabled;
                MutableStateHolder uiStateHolder = SeriesViewModel.getUiStateHolder(seriesViewModel);
                // Same copy as for movies but with series ids: parental flags, hide-locked flag,
                // blocked series ids, filterCategoryIds, kids-mode flag, and the allowed set or
                // EmptyStringDefault.INSTANCE.
                SeriesState seriesState = SeriesState.copy((SeriesState) ((MutableUiState) SeriesViewModel.getUiStateHolder(seriesViewModel)).getValue(), null, null, false, null, null, null,
                        null, false, false, 0, 0, null, playerSettingsState.getParentalControlsEnabled(),
                        playerSettingsState.getAutoBlockAdultCategories(), playerSettingsState.getHideLockedCategories(),
                        CollectionUtilsKt.toSet(playerSettingsState.getBlockedSeriesCategoryIdsList()), filterCategoryIds, false, null, null, false, null, null,
                        false, null, null, null, false, playerSettingsState.getKidsModeEnabled(), kidsAllowedIds == null ? EmptyStringDefault.INSTANCE : kidsAllowedIds,
                        268308479);
                MutableUiState mutableUiState = (MutableUiState) uiStateHolder;
                mutableUiState.getClass();
                mutableUiState.updateState(null, seriesState);
                if (playerSettingsState.getKidsModeEnabled() && !wasKidsMode) {
                    Set allowedIds = CollectionUtilsKt.toSet(playerSettingsState.getAllowedKidsSeriesCategoryIdsList());
                    Iterable categories = ((SeriesState) ((MutableUiState) SeriesViewModel.getUiStateHolder(seriesViewModel)).getValue()).categories;
                    Category category;
                    // Same choice as for movies: the first allowed category other than
                    // __recently_added__, else the first category other than it; an empty allowed
                    // set uses the fallback directly.
                    if (!((Collection) allowedIds).isEmpty()) {
                        Object candidate = null;
                        for (Object next : categories) {
                            Category item = (Category) next;
                            if (allowedIds.contains(item.getId()) && !ObjectsUtil.areEqual(item.getId(), "__recently_added__")) {
                                candidate = next;
                                break;
                            }
                        }
                        category = (Category) candidate;
                        if (category == null) {
                            for (Object next : categories) {
                                if (!ObjectsUtil.areEqual(((Category) next).getId(), "__recently_added__")) {
                                    found = next;
                                    break;
                                }
                            }
                            category = (Category) found;
                        }
                    } else {
                        for (Object next : categories) {
                            if (!ObjectsUtil.areEqual(((Category) next).getId(), "__recently_added__")) {
                                found = next;
                                break;
                            }
                        }
                        category = (Category) found;
                    }
                    // Nothing is selected when __recently_added__ is the only category.
                    if (category != null) {
                        SeriesViewModel.selectCategoryByIdOf(seriesViewModel, category.getId());
                    }
                } else {
                    Category selectedCategory = ((SeriesState) ((MutableUiState) SeriesViewModel.getUiStateHolder(seriesViewModel)).getValue()).selectedCategory;
                    // Only a selected, open category that is now filtered is replaced, by the
                    // first category outside filterCategoryIds; if no such category exists, the
                    // selection is left as it is.
                    if (selectedCategory != null && filterCategoryIds.contains(selectedCategory.getId()) && ((SeriesState) ((MutableUiState) SeriesViewModel.getUiStateHolder(seriesViewModel)).getValue()).categoryOpen) {
                        Iterator iterator = ((SeriesState) ((MutableUiState) SeriesViewModel.getUiStateHolder(seriesViewModel)).getValue()).categories.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (!filterCategoryIds.contains(((Category) next).getId())) {
                                found = next;
                                break;
                            }
                        }
                        Category replacement = (Category) found;
                        if (replacement != null) {
                            SeriesViewModel.selectCategoryByIdOf(seriesViewModel, replacement.getId());
                        }
                    }
                }
                return unitValue;
            }
        }
    }
}
