/*
 * Lookup table from FavoriteType ordinals to switch case numbers: MOVIE maps to 1, SERIES to 2,
 * and every other constant keeps 0. A NoSuchFieldError while filling a slot leaves that slot at 0.
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoriteType;

public abstract class FavoriteTypeSwitchMap {
   public static final int[] $SwitchMap$com$torbevio$cbplayer$core$favorites$FavoriteType;

   static {
      int[] map = new int[FavoriteType.values().length];
      try {
         map[FavoriteType.MOVIE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[FavoriteType.SERIES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$torbevio$cbplayer$core$favorites$FavoriteType = map;
   }
}
