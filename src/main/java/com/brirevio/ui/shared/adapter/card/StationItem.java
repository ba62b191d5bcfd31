/*
 * Represents a station as a list row and supplies a factory that turns API station data into rows.
 * The factory derives a description line from the station's first genre and first market, joined
 * by joinSubtitles. It passes the station's square large logo into the subtitle slot, which
 * loadImage later forwards to the inherited loader. createItem builds add-button rows that carry
 * no Station object, while createDraggableItem builds drag-handle rows that keep the Station so
 * getStation can return it.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.api.response.StationsPayload.Station;
import com.brirevio.util.extensions.StringExtensions;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * List item containing {@link Station} info, for user-visible purposes
 */
public final class StationItem extends AbstractListItem implements BaseListItem{

    private final int stationId;
    private final Station station;
    private final String subtitle;
    private final Integer iconRes;
    private Card card;

    /**
     * Single shared factory; the private constructor makes this field the only instance.
     */
    public static final StationItemFactory FACTORY = new StationItemFactory();

    public StationItem (int stationId, @NonNull String title,
                           @Nullable String desc,
                           @Nullable String subtitle,
                        @Nullable Integer iconRes,
                        @NonNull Function0<Unit> primaryAction,
                        @NonNull Function0<Unit> secondaryAction,
                        Station station,
                        @Nullable Card card) {
        super(title, desc, primaryAction,
                secondaryAction, null, card, 16, null);
        this.stationId = stationId;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.station = station;
        this.card = card;
    }

    public Station getStation() {
        return station;
    }

    public int getStationId() {
        return stationId;
    }

    public Integer getIconRes() {
        return iconRes;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void loadImage(@NotNull Context context,
                          @NotNull ImageView imageView) {
        loadImage(context, imageView, subtitle != null ? subtitle : "");
    }

    public static final class StationItemFactory {
        private StationItemFactory() {
        }

        private String joinSubtitles(String first, String second) {
            // Joins two optional parts: ("Jazz", "Denver") gives "Jazz | Denver", (null, "Denver")
            // gives "Denver", ("Jazz", null) gives "Jazz", and two nulls give an empty string, so
            // the result is never null.
            return first != null && second != null ? first + " | " + second : first == null ? second != null ? second : "" : first;
        }

        public String buildDescription(Station station) {
            List<Station.StationGenre> genres = station.getGenres();
            String marketName = null;
            Station.StationGenre genre;
            String genreName;
            // Only the first genre is used; an empty or null list, or a null first entry, leaves
            // genreName null.
            if (genres != null && !genres.isEmpty() && (genre = CollectionsKt.firstOrNull(station.getGenres())) != null) {
                genreName = genre.getName();
            } else {
                genreName = null;
            }
            List<Station.StationMarket> markets = station.getMarkets();
            // Likewise only the first market's display name is taken, and a missing market leaves
            // marketName null.
            if (markets != null) {
                Station.StationMarket market = CollectionsKt.firstOrNull(markets);
                if (market != null) {
                    marketName = market.getDisplayName();
                }
            }
            return joinSubtitles(genreName, marketName);
        }

        @NotNull
        public StationItem createItem(@NotNull Station station,
                                      @NotNull Function0<Unit> onClick,
                                      @Nullable String subtitle) {
            String description;
            // A caller-supplied subtitle replaces the genre part, but the first market's name is
            // still appended, e.g. "Featured" with market "Denver" gives "Featured | Denver".
            if (subtitle != null) {
                List<Station.StationMarket> markets = station.getMarkets();
                Station.StationMarket market;
                description = joinSubtitles(subtitle, markets != null && (market = CollectionsKt.firstOrNull(markets)) != null ? market.getDisplayName() : null);
            } else {
                description = buildDescription(station);
            }
            // The logo argument lands in the subtitle field and the add-button drawable in
            // iconRes. onClick serves as both primary and secondary action, and no Station is
            // stored.
            return new StationItem(StringExtensions.intOrZero(station.getStationId()),
                    station.getName(),
                    description,
                    station.getSquareLogoLarge(), R.drawable.ic_add_button, onClick, onClick, null, null);
        }

        @NotNull
        public StationItem createDraggableItem(@NotNull Station station,
                                               @NotNull Function0<Unit> onClick) {
            Integer id = station.getStationId();
            StationItem item;
            // A null station id becomes -1 here. Unlike createItem, this uses the slogan as the
            // description and keeps the Station itself for getStation.
            item = new StationItem(id != null ? id : -1,
                    station.getName(),
                    station.getSlogan(),
                    station.getSquareLogoLarge(),
                    R.drawable.ic_drag, onClick, onClick, station, null);
            return item;
        }

        @NotNull
        public String buildSubtitleFromRadio(@NotNull com.brirevio.clip.Station station) {
            station.getGenres().getNodes();
            boolean hasGenre = !station.getGenres().getNodes().isEmpty();
            String marketName = null;
            com.brirevio.clip.Station.GenreNode node;
            com.brirevio.clip.Station.Genre genre;
            String genreName = hasGenre && (node = CollectionsKt.firstOrNull(station.getGenres().getNodes())) != null && (genre = node.getGenre()) != null ? genre.getName() : null;
            com.brirevio.clip.Station.Market market = station.getMarket();

            return joinSubtitles(genreName, market != null ? market.getDisplayName() : marketName);
        }
    }
}
