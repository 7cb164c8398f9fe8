/*
 * Packs thirteen unrelated suspend blocks into one two-argument function type, with stateIndex
 * choosing the block. A caller passes a receiver and a continuation to invoke; invoke asks create
 * for a fresh instance holding the same four captured values and index, then runs invokeSuspend on
 * that copy once. Each block runs straight through without suspending. Most update UI state, view
 * models, launchers or callbacks and yield the unit value, while blocks 4, 8, 10 and 12 return
 * data: an old-account lookup, a rebuilt playback history, rebuilt player settings or a server
 * auth result. Only blocks 3, 8 and 10 keep the receiver, in secondArg.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.torbevio.cbplayer.core.cache.PlaybackEntry;
import com.torbevio.cbplayer.core.cache.PlaybackHistoryState;
import com.torbevio.cbplayer.core.cache.PlayerSettingsState;
import com.torbevio.cbplayer.core.cache.UserPlaybackHistory;
import com.torbevio.cbplayer.core.favorites.DeviceBackup;
import com.torbevio.cbplayer.core.favorites.FavoriteItem;
import com.torbevio.cbplayer.core.favorites.FavoritesBackupService;
import com.torbevio.cbplayer.core.favorites.OldAccountInfo;
import com.torbevio.cbplayer.core.favorites.SearchByUserResponse;
import com.torbevio.cbplayer.feature.dashboard.DashboardViewModel;
import com.torbevio.cbplayer.feature.details.ContentDetailsViewModel;
import com.torbevio.cbplayer.feature.favorites.FavoritesViewModel;
import com.torbevio.cbplayer.feature.movies.MoviesViewModel;
import com.torbevio.cbplayer.feature.series.SeriesViewModel;
import com.torbevio.cbplayer.feature.settings.SettingsViewModel;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;

public final class TaskSuspendLambda extends SuspendLambdaBase implements BinaryFunction {
    // Selects which suspend block this instance runs.
    public final int stateIndex;
    public final Object firstArg;
    /**
     * Not final because create assigns the invoke receiver to it after construction for blocks 3,
     * 8 and 10; for the other blocks it holds a captured value.
     */
    public Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    /**
     * Dedicated constructor for block 6: parameters go to fields in declaration order and
     * stateIndex is fixed at 6, unlike the shared constructors, which remap positions.
     */
    public TaskSuspendLambda(PermissionHolder holder, Context ctx, ManagedActivityResultLauncher launcher, PermissionCallback callback, Continuation continuation) {
        super(2, continuation);
        this.stateIndex = 6;
        this.firstArg = holder;
        this.secondArg = ctx;
        this.thirdArg = launcher;
        this.fourthArg = callback;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (stateIndex) {
            case 0:
                // Casting the State and MutableState to Object selects the four-Object
                // constructor, which keeps thirdArg and fourthArg in place, whereas the
                // State-typed constructor used by blocks 1, 2, 5, 7, 9 and 11 swaps them.
                return new TaskSuspendLambda((Object) (Context) this.secondArg, (Object) (DashboardViewModel) firstArg, (Object) (State) thirdArg, (Object) (MutableState) fourthArg, continuation, 0);
            case 1:
                return new TaskSuspendLambda((ContentDetailsViewModel) this.secondArg, (MovieItem) firstArg, (PlayHandler) fourthArg, (State) thirdArg, continuation, 1);
            case 2:
                return new TaskSuspendLambda((MovieCallback) this.secondArg, (MovieItem) firstArg, (ContentDetailsViewModel) fourthArg, (State) thirdArg, continuation, 2);
            case 3:
                TaskSuspendLambda lambda = new TaskSuspendLambda((CollectionSource) firstArg, (ScopeSource) thirdArg, (SourceHolder) fourthArg, continuation, 3);
                lambda.secondArg = value;
                return lambda;
            case 4:
                return new TaskSuspendLambda((String) this.secondArg, (String) firstArg, (String) thirdArg, (FavoritesBackupService) fourthArg, continuation, 4);
            case 5:
                return new TaskSuspendLambda((FavoritesViewModel) this.secondArg, (MoviesViewModel) firstArg, (SeriesViewModel) fourthArg, (State) thirdArg, continuation, 5);
            case 6:
                return new TaskSuspendLambda((PermissionHolder) firstArg, (Context) this.secondArg, (ManagedActivityResultLauncher) thirdArg, (PermissionCallback) fourthArg, continuation);
            case 7:
                return new TaskSuspendLambda((FrameClockProvider) this.secondArg, (Map) firstArg, (State) thirdArg, (ChannelStoreImpl) fourthArg, continuation, 7);
            case 8:
                TaskSuspendLambda lambda2 = new TaskSuspendLambda((String) firstArg, (String) thirdArg, (PlaybackEntry) fourthArg, continuation, 8);
                lambda2.secondArg = value;
                return lambda2;
            case 9:
                return new TaskSuspendLambda((Callback) this.secondArg, (Callback) firstArg, (MutableState) fourthArg, (MutableState) thirdArg, continuation, 9);
            case 10:
                TaskSuspendLambda lambda3 = new TaskSuspendLambda((String) firstArg, (String) thirdArg, (String) fourthArg, continuation, 10);
                lambda3.secondArg = value;
                return lambda3;
            case 11:
                return new TaskSuspendLambda((Context) this.secondArg, (ManagedActivityResultLauncher) firstArg, (SettingsViewModel) fourthArg, (State) thirdArg, continuation, 11);
            default:
                // Any index outside 0 through 11 is rebuilt as block 12.
                return new TaskSuspendLambda((String) this.secondArg, (DeviceHolder) firstArg, (Credentials) thirdArg, (String) fourthArg, continuation, 12);
        }
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        switch (this.stateIndex) {
            case 0:
                Object result = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result).invokeSuspend(unitValue);
                return unitValue;
            case 1:
                Object result2 = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue2 = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result2).invokeSuspend(unitValue2);
                return unitValue2;
            case 2:
                Object result3 = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue3 = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result3).invokeSuspend(unitValue3);
                return unitValue3;
            case 3:
                Object result4 = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue4 = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result4).invokeSuspend(unitValue4);
                return unitValue4;
            case 4:
                return ((TaskSuspendLambda) create((CoroutineScopeHolder) input, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 5:
                Object result5 = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue5 = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result5).invokeSuspend(unitValue5);
                return unitValue5;
            case 6:
                Object result6 = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue6 = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result6).invokeSuspend(unitValue6);
                return unitValue6;
            case 7:
                Object result7 = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue7 = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result7).invokeSuspend(unitValue7);
                return unitValue7;
            case 8:
                // Block 8's receiver is the playback history to transform; create stores it in
                // secondArg for invokeSuspend to read.
                return ((TaskSuspendLambda) create((PlaybackHistoryState) input, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 9:
                Object result8 = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue8 = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result8).invokeSuspend(unitValue8);
                return unitValue8;
            case 10:
                return ((TaskSuspendLambda) create((PlayerSettingsState) input, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
            case 11:
                Object result9 = create((CoroutineScopeHolder) input, (Continuation) continuation);
                UnitValue unitValue9 = UnitValue.INSTANCE;
                ((TaskSuspendLambda) result9).invokeSuspend(unitValue9);
                return unitValue9;
            default:
                return ((TaskSuspendLambda) create((CoroutineScopeHolder) input, (Continuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.stateIndex) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                String url = ((ScreenUiState) ((State) this.thirdArg).getValue()).imageUrl;
                // A null or empty image URL skips both the state update and the image load.
                if (url != null && url.length() != 0) {
                    ((MutableState) this.fourthArg).setValue(url);
                    // The URL is stored before the request is built, so it stays set even when
                    // building or loading throws and the exception is swallowed.
                    try {
                        ImageRequestBuilder imageRequest = new ImageRequestBuilder((Context) this.secondArg);
                        imageRequest.url = url;
                        PanelImageRequest request = imageRequest.build();
                        ((PanelImageLoader) ((DashboardViewModel) this.firstArg).getPanelImageLoader()).load(request);
                    } catch (Exception unused) {
                    }
                }
                return UnitValue.INSTANCE;
            case 1:
                ContentDetailsViewModel vm = (ContentDetailsViewModel) this.secondArg;
                MovieItem movie = (MovieItem) this.firstArg;
                ResultUtils.throwOnFailure(obj);
                State<ContentDetailsState> state = (State) this.thirdArg;
                // Nothing happens until the details state reports ready.
                if (((ContentDetailsState) state.getValue()).ready) {
                    // A pending movie from the view model takes priority and is played exactly as
                    // returned; the title override applies only to the captured movie.
                    MovieItem launch = vm.getPendingMovie();
                    if (launch == null) {
                        // Only a captured item with media type "movie" gets the override, in a
                        // copy that keeps every other field: title "A" with override "B" plays as
                        // "B", with a null override it stays "A".
                        if (ObjectsUtil.equal(movie.getMediaType(), "movie")) {
                            String titleOverride = ((ContentDetailsState) state.getValue()).titleOverride;
                            movie = movie.copy(movie.getId(), titleOverride == null ? movie.getTitle() : titleOverride, movie.getOriginalTitle(), movie.getOverview(), movie.getPosterPath(), movie.getBackdropPath(), movie.getReleaseDate(), movie.getLogoPath(), movie.getVoteAverage(), movie.getMediaType(), movie.getSource(), movie.isFavorite());
                        }
                        launch = movie;
                    }
                    ((PlayHandler) this.fourthArg).invoke(launch, 0L, false);
                    // Runs after the play handler was called with position 0 and false, so the
                    // pending movie is cleared only once playback has been requested.
                    vm.clearPending();
                }
                return UnitValue.INSTANCE;
            case 2:
                ResultUtils.throwOnFailure(obj);
                State<ContentDetailsState> state2 = (State) this.thirdArg;
                // Acts only once loaded: the state's selected item is preferred over the captured
                // movie, and the details view model refreshes after the callback runs.
                if (((ContentDetailsState) state2.getValue()).loaded) {
                    MovieCallback toggle = (MovieCallback) this.secondArg;
                    MovieItem item = ((ContentDetailsState) state2.getValue()).selectedItem;
                    toggle.invoke(item == null ? (MovieItem) this.firstArg : item);
                    ((ContentDetailsViewModel) this.fourthArg).refresh();
                }
                return UnitValue.INSTANCE;
            case 3:
                ResultUtils.throwOnFailure(obj);
                // Launches two separate coroutines in the receiver scope, both built around the
                // same collection source but with different second inputs.
                CoroutineScopeHolder scope = (CoroutineScopeHolder) this.secondArg;
                CollectionSource source = (CollectionSource) this.firstArg;
                DashboardUtils.startCoroutine(scope, null, new ScopeLambda(source, (ScopeSource) this.thirdArg, null, 0), 1);
                DashboardUtils.startCoroutine(scope, null, new SuspendActionRunner(source, (SourceHolder) this.fourthArg, null, 13), 1);
                return UnitValue.INSTANCE;
            case 4:
                // Returns an OldAccountInfo or null; null results from a blank reply, an
                // unsuccessful or backup-less response, an empty or missing device list, a best
                // device with zero favorites, or any exception.
                String lookupKey = (String) this.secondArg;
                ResultUtils.throwOnFailure(obj);
                OldAccountInfo info = null;
                try {
                    // The argument order matters: the lookup key from secondArg, then thirdArg,
                    // then firstArg.
                    String json = VpnRequestManager.INSTANCE.performFavoritesBackupSearchByUser(lookupKey, (String) this.thirdArg, (String) this.firstArg);
                    if (!StringUtils.isBlank(json)) {
                        SearchByUserResponse response = ((FavoritesBackupService) this.fourthArg).gson.fromJson(json, SearchByUserResponse.class);
                        if (ObjectsUtil.equal(response.getSuccess(), true) && ObjectsUtil.equal(response.getHas_backup(), true) && response.getDevices() != null && !response.getDevices().isEmpty()) {
                            // Pick the device backup with the most favorites.
                            DeviceBackup deviceBackup = null;
                            // Strict less-than keeps the earlier device on ties and a null count
                            // counts as 0, so counts [3, null, 5, 5] select the third device.
                            Iterator<DeviceBackup> listIterator = response.getDevices().iterator();
                            if (listIterator.hasNext()) {
                                deviceBackup = listIterator.next();
                                if (listIterator.hasNext()) {
                                    Integer items = deviceBackup.getFavorites_count();
                                    int favs = items != null ? items.intValue() : 0;
                                    do {
                                        DeviceBackup listItem = listIterator.next();
                                        Integer maxFavs = listItem.getFavorites_count();
                                        int favs2 = maxFavs != null ? maxFavs.intValue() : 0;
                                        if (favs < favs2) {
                                            deviceBackup = listItem;
                                            favs = favs2;
                                        }
                                    } while (listIterator.hasNext());
                                }
                            }
                            DeviceBackup bestDevice = deviceBackup;
                            if (bestDevice != null) {
                                Integer items2 = bestDevice.getFavorites_count();
                                // A best device with zero favorites yields no account info,
                                // leaving info null.
                                if ((items2 != null ? items2.intValue() : 0) > 0) {
                                    bestDevice.getMac_address();
                                    bestDevice.getFavorites_count();
                                    String userKey = bestDevice.getUser_key();
                                    // A missing user key becomes an empty string, so
                                    // OldAccountInfo built here never receives a null key.
                                    if (userKey == null) {
                                        userKey = "";
                                    }
                                    Integer favCount2 = bestDevice.getFavorites_count();
                                    info = new OldAccountInfo(lookupKey, userKey, favCount2 != null ? favCount2.intValue() : 0);
                                }
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.getMessage();
                } catch (Exception e2) {
                    e2.getMessage();
                }
                // Returned as is; invoke hands this value back as the block's result.
                return info;
            case 5:
                ResultUtils.throwOnFailure(obj);
                State<FavoritesState> state3 = (State) this.thirdArg;
                // Skipped when there are no favorites at all; otherwise both id lists are sent,
                // even when one of them is empty.
                if (!((FavoritesState) state3.getValue()).allFavorites.isEmpty()) {
                    Iterable movieItems = ((FavoritesState) state3.getValue()).movieFavorites;
                    // Each list keeps its favorites' order, with one stream id per item and
                    // duplicates included.
                    ArrayList<Integer> movieIds = new ArrayList<>(CollectionUtils.sizeHint(movieItems, 10));
                    for (FavoriteItem it : (Iterable<FavoriteItem>) movieItems) {
                        movieIds.add(new Integer(it.getStreamId()));
                    }
                    Iterable seriesItems = ((FavoritesState) state3.getValue()).seriesFavorites;
                    ArrayList<Integer> seriesIds = new ArrayList<>(CollectionUtils.sizeHint(seriesItems, 10));
                    for (FavoriteItem it2 : (Iterable<FavoriteItem>) seriesItems) {
                        seriesIds.add(new Integer(it2.getStreamId()));
                    }
                    ((FavoritesViewModel) this.secondArg).syncFavoriteIds(movieIds, seriesIds, (MoviesViewModel) this.firstArg, (SeriesViewModel) this.fourthArg);
                }
                return UnitValue.INSTANCE;
            case 6:
                ResultUtils.throwOnFailure(obj);
                // Acts only on an unhandled VpnPermissionNeeded state; this block does not itself
                // mark that state as handled.
                PermissionState permissionState = ((PermissionHolder) this.firstArg).state;
                if ((permissionState instanceof VpnPermissionNeeded) && !((VpnPermissionNeeded) permissionState).handled) {
                    // VpnService.prepare returns a consent Intent when the user must still approve
                    // the VPN, or null when approval already exists, in which case the callback
                    // gets a granted result directly.
                    Intent vpnIntent = VpnService.prepare((Context) this.secondArg);
                    if (vpnIntent != null) {
                        ((ManagedActivityResultLauncher) this.thirdArg).launch(vpnIntent);
                    } else {
                        ((PermissionCallback) this.fourthArg).invoke(new PermissionResult(true));
                    }
                }
                return UnitValue.INSTANCE;
            case 7:
                Map channelMap = (Map) this.firstArg;
                ResultUtils.throwOnFailure(obj);
                FrameClockProvider clockProvider = (FrameClockProvider) this.secondArg;
                // Proceeds only when the provider's current value equals the value held in its
                // state.
                if (ObjectsUtil.equal(clockProvider.currentValue(), clockProvider.valueState.getValue())) {
                    Iterable selections = (List) ((State) this.thirdArg).getValue();
                    ChannelStore store = (ChannelStoreImpl) this.fourthArg;
                    // Every selection from the list is appended to the store's entries unchanged
                    // before the map is pruned.
                    for (Object element : selections) {
                        ChannelSelection selection = (ChannelSelection) element;
                        store.getEntries().add(selection);
                    }
                    // Non-selected entries are gathered into a separate map first so channelMap
                    // isn't modified while its entries are iterated. Keys {a, b, c} with b
                    // selected leave {b}; a selected key missing from the map empties it.
                    Map map = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) channelMap.entrySet()) {
                        if (!ObjectsUtil.equal(entry.getKey(), ((ChannelSelection) clockProvider.valueState.getValue()).selectedKey)) {
                            map.put(entry.getKey(), entry.getValue());
                        }
                    }
                    for (Object staleEntry : map.entrySet()) {
                        channelMap.remove(((Map.Entry) staleEntry).getKey());
                    }
                }
                return UnitValue.INSTANCE;
            case 8:
                ResultUtils.throwOnFailure(obj);
                PlaybackHistoryState historyState = (PlaybackHistoryState) this.secondArg;
                String userId = (String) this.firstArg;
                // A user without history starts from the default instance. Nothing is changed in
                // place: the result is a new state assembled from builders, which invoke returns
                // as the updated history.
                UserPlaybackHistory oldUserHistory = historyState.getHistoryByUserOrDefault(userId, UserPlaybackHistory.getDefaultInstance());
                UserPlaybackHistoryBuilder newUserHistory = oldUserHistory.toBuilder();
                newUserHistory.putEntry((String) this.thirdArg, (PlaybackEntry) this.fourthArg);
                UserPlaybackHistory updatedUserHistory = (UserPlaybackHistory) newUserHistory.build();
                PlaybackHistoryBuilder historyBuilder = historyState.toBuilder();
                historyBuilder.putHistory(userId, updatedUserHistory);
                return historyBuilder.build();
            case 9:
                ResultUtils.throwOnFailure(obj);
                MutableState ready = (MutableState) this.fourthArg;
                // Fires only when both flags are true. If the first callback throws, the second
                // runs as a fallback with its own exceptions ignored.
                if (((Boolean) ready.getValue()).booleanValue() && ((Boolean) ((MutableState) this.thirdArg).getValue()).booleanValue()) {
                    try {
                        ((Callback) this.secondArg).invoke();
                    } catch (Exception e) {
                        try {
                            ((Callback) this.firstArg).invoke();
                        } catch (Exception ignored) {
                        }
                    }
                    // Reset whether or not either callback succeeded, so this block stays inactive
                    // until ready is set true again.
                    ready.setValue(Boolean.FALSE);
                }
                return UnitValue.INSTANCE;
            case 10:
                ResultUtils.throwOnFailure(obj);
                // Returns a new settings state with three strings replaced, taken from firstArg,
                // thirdArg and fourthArg in that order; all other fields come from the receiver.
                PlayerSettingsBuilder settings = ((PlayerSettingsState) this.secondArg).toBuilder();
                settings.setValueOne((String) this.firstArg);
                settings.setValueTwo((String) this.thirdArg);
                settings.setValueThree((String) this.fourthArg);
                return settings.build();
            case 11:
                ResultUtils.throwOnFailure(obj);
                // Same consent flow as block 6 but gated on vpnEnabled; when no consent is needed,
                // refreshTmdb runs instead of launching an intent.
                if (((SettingsState) ((State) this.thirdArg).getValue()).vpnEnabled) {
                    Intent vpnIntent2 = VpnService.prepare((Context) this.secondArg);
                    if (vpnIntent2 != null) {
                        ((ManagedActivityResultLauncher) this.firstArg).launch(vpnIntent2);
                    } else {
                        ((SettingsViewModel) this.fourthArg).refreshTmdb();
                    }
                }
                return UnitValue.INSTANCE;
            default:
                // Starts as the failure result and stays so if building the request or the call
                // throws; both failures are logged with the server URL and exception details
                // rather than rethrown.
                ResultState authResult = ResultDefaults.FAILURE;
                String serverUrl = (String) this.secondArg;
                ResultUtils.throwOnFailure(obj);
                DeviceHolder deviceHolder = (DeviceHolder) this.firstArg;
                Credentials credentials = (Credentials) this.thirdArg;
                try {
                    String baseUrl = serverUrl;
                    // A server URL "base" becomes "base/" while "base/" is kept, so appending the
                    // endpoint name adds no double slash.
                    if (!StringPredicates.endsWith(serverUrl, "/", false)) {
                        baseUrl = serverUrl + '/';
                    }
                    ApiHttpClient httpClient = (ApiHttpClient) deviceHolder.httpClientState.getValue();
                    String apiUrl = baseUrl + "player_api.php";
                    HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
                    urlBuilder.parse(null, apiUrl);
                    HttpUrlBuilder xtreamUrl = urlBuilder.build().newBuilder();
                    // Credentials travel in the query string together with action get_user_info,
                    // and the request is a GET without a body.
                    xtreamUrl.addQuery("username", credentials.username);
                    xtreamUrl.addQuery("password", credentials.password);
                    xtreamUrl.addQuery("action", "get_user_info");
                    ServerUrl userInfoUrl = xtreamUrl.build();
                    HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                    httpRequestBuilder.url = userInfoUrl;
                    httpRequestBuilder.method("GET", null);
                    String userAgent = (String) this.fourthArg;
                    // User-Agent is added only when fourthArg is non-null; otherwise this builder
                    // sets no such header.
                    if (userAgent != null) {
                        httpRequestBuilder.header("User-Agent", userAgent);
                    }
                    ServerRequest userInfoRequest = httpRequestBuilder.build();
                    try {
                        // requestUserInfo receives the original serverUrl, not the
                        // slash-normalized base.
                        authResult = DeviceHolder.requestUserInfo(deviceHolder, httpClient, userInfoRequest, serverUrl);
                    } catch (Exception ex) {
                        ex.getMessage();
                        deviceHolder.logger.e("server_auth: exception em " + serverUrl + " - " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
                    }
                } catch (Exception ex2) {
                    ex2.getMessage();
                    deviceHolder.logger.e("server_auth: exception em " + serverUrl + " - " + ex2.getClass().getSimpleName() + ": " + ex2.getMessage());
                }
                return authResult;
        }
    }

    /**
     * Maps first to secondArg, second to firstArg, third to fourthArg and state to thirdArg;
     * create depends on this mapping to restore each value.
     */
    public TaskSuspendLambda(Object first, Object second, Object third, State state, Continuation continuation, int index) {
        super(2, continuation);
        this.stateIndex = index;
        this.secondArg = first;
        this.firstArg = second;
        this.fourthArg = third;
        this.thirdArg = state;
    }

    /**
     * Maps first to secondArg and second to firstArg, and keeps third and fourth in their
     * same-named fields.
     */
    public TaskSuspendLambda(Object first, Object second, Object third, Object fourth, Continuation continuation, int index) {
        super(2, continuation);
        this.stateIndex = index;
        this.secondArg = first;
        this.firstArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    /**
     * Leaves secondArg null; for the blocks built with this constructor, create fills it with the
     * invoke receiver.
     */
    public TaskSuspendLambda(Object first, Object second, Object third, Continuation continuation, int index) {
        super(2, continuation);
        this.stateIndex = index;
        this.firstArg = first;
        this.thirdArg = second;
        this.fourthArg = third;
    }
}
