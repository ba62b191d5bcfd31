/*
 * Declares the view contract for a favourites list. Callers add a station to the account with a
 * completion callback, trigger module loads, and wire up station clicks and selection. The view
 * also hands out Kotlin function objects that take station data and return Unit. The nested
 * Defaults class fills in omitted arguments: each bit of an int mask swaps one parameter for its
 * default, and a non-null trailing marker is rejected.
 */
package com.brirevio.browse;

import com.brirevio.base.ListenerAware;
import com.brirevio.api.model.Podcast;
import com.brirevio.api.model.PodcastEpisode;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.ui.shared.adapter.card.StationCarouselItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function7;

import java.util.ArrayList;
import java.util.List;

public interface FavoriteListView extends ListenerAware {
    void addFavoriteToAccountAndRefresh(
        final int stationId,
    final String stationName,
    final String slogan,
    final String tagline,
    final String format,
    final String imageUrl,
    final Function0<Unit> successCallback);

    /**
     * Returns a function taking a station, a string and an integer; callers invoke it for its side
     * effect, since its result is Unit.
     */
    Function3<StationsPayload.Station, String, Integer, Unit> getItemCountCallback();

    /**
     * Returns a seven-argument function that takes a station, an id list, an integer, a string,
     * another integer, a flag and a carousel item.
     */
    Function7<StationsPayload.Station, ArrayList<Integer>, Integer, String,  Integer, Boolean, StationCarouselItem,Unit> getItemsCallback();

    void onPodcastEpisodesLoaded(Podcast podcast, List<PodcastEpisode> episodes);

    void loadData(final Integer moduleId, boolean shouldResetItems, boolean loadFromCache, boolean isFirstLoad, boolean append, Function0<Unit> completion);

    void setOnStationClick (int type, Function1<? super StationsPayload.Station, Unit> callback);

    void setSelectedIndex(int podcastId);

    // Default-argument helpers: a set bit in flags selects the default value for that parameter.
    final class Defaults {

        /**
         * Only bit 64, the seventh parameter, is tested, so the station id, names, format and
         * image always pass through. For example, flags 64 sends a null successCallback whatever
         * the caller supplied.
         */
        public static void addFavoriteToAccountAndRefresh(FavoriteListView favoriteListView, final int stationId,
                                                          final String stationName, final String slogan, final String tagline, final String format, final String imageUrl,
                                                          final Function0<Unit> successCallback, int flags, Object ignored) {
            // The trailing marker must be null; any other value throws before the view is touched.
            if (ignored != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: addFavoriteToAccountAndRefresh");
            }
            favoriteListView.addFavoriteToAccountAndRefresh(stationId, stationName, slogan, tagline, format, imageUrl,
                    (flags & 64) != 0 ? null : successCallback);
        }

        public static void loadData(FavoriteListView favoriteListView, Integer moduleId, boolean shouldResetItems,
                                    boolean showNoMoreContent, boolean loadFromCache, boolean isFirstLoad, Function0<Unit> completion, int flags, Object ignored) {
            if (ignored != null) {
                throw new UnsupportedOperationException(
                        "Super calls with default arguments not supported in this target, function: loadData");
            }
            // Arguments are passed by position. The helper's third value fills the interface's
            // loadFromCache slot, its fourth fills isFirstLoad, and its fifth fills append. Bit 16
            // is never tested, so that fifth value always passes through. For example, flags 3
            // with moduleId 7 and shouldResetItems true calls loadData(null, false, ...) with the
            // later booleans and the completion unchanged.
            favoriteListView.loadData((flags & 1) != 0 ? null : moduleId, (flags & 2) != 0 ? false : shouldResetItems,
                    (flags & 4) != 0 ? false : showNoMoreContent, (flags & 8) != 0 ? false : loadFromCache,
                isFirstLoad, (flags & 32) != 0 ? null : completion);
        }

    }
}
