/*
 * Builds a lookup table once, at class load, that maps each FavoriteType ordinal to a fixed case
 * number: MOVIE to 1, SERIES to 2 and LIVE to 3. A switch can then use these numbers whatever the
 * declaration order of the enum. Any other constant stays 0.
 */
package app.ui;

import com.torbevio.cbplayer.core.favorites.FavoriteGroup;
import com.torbevio.cbplayer.core.favorites.FavoriteType;

public abstract class FavoriteSwitchMaps {
   public static final int[] $SwitchMap$com$torbevio$cbplayer$core$favorites$FavoriteType;

   static {
      int[] typeOrdinals = new int[FavoriteType.values().length];
      // Each entry has its own try, so if one constant is missing at runtime (NoSuchFieldError),
      // only its slot stays 0 and the others are still filled.
      try {
         typeOrdinals[FavoriteType.MOVIE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         typeOrdinals[FavoriteType.SERIES.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         typeOrdinals[FavoriteType.LIVE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$torbevio$cbplayer$core$favorites$FavoriteType = typeOrdinals;
      int[] groupOrdinals = new int[FavoriteGroup.values().length];
      try {
         groupOrdinals[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         groupOrdinals[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         groupOrdinals[2] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
