/*
 * Suspension state for the migration service's mergeFavoritesFromOtherDevice. Its fields keep that
 * method's working values across suspension points: collections, an iterator, the current item,
 * counters and the device id. invokeSuspend stores the resumed result and re-enters the method
 * with this object as its continuation.
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoriteItem;
import com.torbevio.cbplayer.core.favorites.FavoritesMigrationService;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeFavoritesContinuation extends ContinuationImpl {
   public FavoritesMigrationService service;
   public int retryCount;
   public Collection remoteFavorites;
   public Object mergedFavorites;
   public String deviceId;
   public Object pendingFavorites;
   public FavoriteItem currentItem;
   public Collection localFavorites;
   public final FavoritesMigrationService migrationService;
   public int mergedCount;
   public Iterator iterator;
   public int processedCount;
   public Object result;
   public int label;

   public MergeFavoritesContinuation(FavoritesMigrationService migrationService, Continuation completion) {
      super(completion);
      this.migrationService = migrationService;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit is set on top of the stored label before re-entry, and the lower bits are
      // kept.
      this.label |= Integer.MIN_VALUE;
      // The item arguments are passed as null, and this object is passed as the continuation.
      return this.migrationService.mergeFavoritesFromOtherDevice(null, null, this);
   }
}
