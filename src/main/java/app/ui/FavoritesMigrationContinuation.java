/*
 * Lets FavoritesMigrationService.canAutoMigrateDnsChange resume: the service is fixed at
 * construction, and invokeSuspend stores the resumed value in result, flags label, then calls that
 * method again with a null first argument and this object.
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoriteItem;
import com.torbevio.cbplayer.core.favorites.FavoritesMigrationService;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavoritesMigrationContinuation extends ContinuationImpl {
    public String userId;
    public List favorites;
    public Object savedValue;
    public Iterator iterator;
    public FavoriteItem item;
    public int index;
    public Object result;
    public int label;
    public FavoritesMigrationService receiver;
    public final FavoritesMigrationService service;

    public FavoritesMigrationContinuation(FavoritesMigrationService favoritesMigrationService, Continuation continuation) {
        super(continuation);
        this.service = favoritesMigrationService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as resumed from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.service.canAutoMigrateDnsChange(null, this);
    }
}
