/*
 * Three lookup tables, indexed by AppConstants.OverlayType ordinal, give the four overlay types
 * case numbers 1 to 4, and any type not listed reads 0. SWITCH_MAP and SECOND_SWITCH_MAP share one
 * numbering: station details, station player, podcast player, podcast details. GROUPED_SWITCH_MAP
 * instead puts both details overlays first.
 */
package com.brirevio.fragment.views.detailsoverlay;

import com.brirevio.util.AppConstants;

// Maps overlay types to switch case indexes.
public final class OverlaySwitchMaps {
   public static final int[] SWITCH_MAP = new int[AppConstants.OverlayType.values().length];
   public static final int[] GROUPED_SWITCH_MAP;
   public static final int[] SECOND_SWITCH_MAP;

   static {
      AppConstants.OverlayType stationDetails = AppConstants.OverlayType.STATION_DETAILS_OVERLAY;
      SWITCH_MAP[stationDetails.ordinal()] = 1;
      AppConstants.OverlayType stationPlayer = AppConstants.OverlayType.STATION_PLAYER_DETAILS_OVERLAY;
      SWITCH_MAP[stationPlayer.ordinal()] = 2;
      AppConstants.OverlayType podcastPlayer = AppConstants.OverlayType.PODCAST_PLAYER_DETAILS_OVERLAY;
      SWITCH_MAP[podcastPlayer.ordinal()] = 3;
      AppConstants.OverlayType podcastDetails = AppConstants.OverlayType.PODCAST_DETAILS_OVERLAY;
      SWITCH_MAP[podcastDetails.ordinal()] = 4;
      // For example, PODCAST_DETAILS_OVERLAY is case 4 in SWITCH_MAP but case 2 here, and
      // STATION_PLAYER_DETAILS_OVERLAY moves from 2 to 3. A switch written against one table
      // therefore gives wrong branches with another.
      GROUPED_SWITCH_MAP = new int[AppConstants.OverlayType.values().length];
      GROUPED_SWITCH_MAP[stationDetails.ordinal()] = 1;
      GROUPED_SWITCH_MAP[podcastDetails.ordinal()] = 2;
      GROUPED_SWITCH_MAP[stationPlayer.ordinal()] = 3;
      GROUPED_SWITCH_MAP[podcastPlayer.ordinal()] = 4;
      SECOND_SWITCH_MAP = new int[AppConstants.OverlayType.values().length];
      SECOND_SWITCH_MAP[stationDetails.ordinal()] = 1;
      SECOND_SWITCH_MAP[stationPlayer.ordinal()] = 2;
      SECOND_SWITCH_MAP[podcastPlayer.ordinal()] = 3;
      SECOND_SWITCH_MAP[podcastDetails.ordinal()] = 4;
   }
}
