/*
 * Gives FAVORITE case 1 and FAVORITE_ORDER case 2. Every other ViewMode ordinal stays 0, the
 * default value in a new int array.
 */
package com.brirevio.homepage2;

import com.brirevio.model.AuthenticationSource;

// Maps AuthenticationSource constants to switch case indexes.
public final class ViewModeMapping {
   public static final int[] SWITCH_MAP = new int[AuthenticationSource.values().length];

   static {
      SWITCH_MAP[AuthenticationSource.FAVORITE.ordinal()] = 1;
      SWITCH_MAP[AuthenticationSource.FAVORITE_ORDER.ordinal()] = 2;
   }
}
