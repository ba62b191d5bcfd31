/*
 * Converts a StationEntity into a Station by copying its id, text, image, tag id and status, and
 * by turning its category string into a ContentGenre. Market and timezone are wrapped in a
 * Station.Market with a default first value, while genres, mounts, child and parent stations start
 * as empty lists.
 */
package com.brirevio.repository.room.entity;

import com.brirevio.clip.Station;
import com.brirevio.model2.ContentGenre;
import com.brirevio.util.AppConstants;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Defines to fragment station.
 */
public final class StationMapperKt {
    /**
     * @param $this$toFragmentStation station entity
     * @return station
     */
    public static final Station toFragmentStation(StationEntity $this$toFragmentStation) {
        // TALK is the starting value and is kept only when category equals TALK's name. MUSIC and
        // NEWS names map to themselves, and anything else, including null or "", becomes SPORTS.
        ContentGenre contentGenre = ContentGenre.TALK;
        String category = $this$toFragmentStation.getCategory();
        String str = "";
        if (Intrinsics.areEqual(category, ContentGenre.MUSIC.name())) {
            contentGenre = ContentGenre.MUSIC;
        } else if (Intrinsics.areEqual(category, ContentGenre.NEWS.name())) {
            contentGenre = ContentGenre.NEWS;
        } else if (!Intrinsics.areEqual(category, contentGenre.name())) {
            contentGenre = ContentGenre.SPORTS;
        }
        // Status is narrowed from long to int by a plain cast, so values beyond int range wrap.
        // Arguments with no entity source get "", null, 0, false or 0.0.
        return new Station(str, $this$toFragmentStation.getId(), $this$toFragmentStation.getName(), $this$toFragmentStation.getSlogan(), $this$toFragmentStation.getDescription(), $this$toFragmentStation.getPartner(), contentGenre, null, $this$toFragmentStation.getTagStationId(), 0, null, null, null, $this$toFragmentStation.getImageUrl(), $this$toFragmentStation.getLargeImageUrl(), null, (int) $this$toFragmentStation.getStatus(), null, null, null, str, null, null, null, false, 0.0d, str, null, new Station.Market(AppConstants.TuneSources.LocationSourceType.getDefaultValue(), $this$toFragmentStation.getMarket(), $this$toFragmentStation.getTimezone()), new Station.Genres(str, new ArrayList()), new Station.StationsMounts(str, new ArrayList()), new Station.ChildStations(str, new ArrayList()), new Station.ParentStations(str, new ArrayList()));
    }
}
