/*
 * Holds a list of station entries for a card, along with a background color resource and a
 * highlight flag. applyBackgroundColor resolves that resource against the view's own context.
 */
package com.brirevio.ui.shared.adapter.card;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.appboy.models.cards.Card;
import com.brirevio.R;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class StationListItem extends BaseCard {
    private Card card;
    private final int backgroundColorRes;
    private final boolean highlighted;
    private final List<StationCarouselItem> stations;

    public StationListItem(List stations, int backgroundColorRes, Card card, boolean highlighted, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits in mask choose defaults: 2 uses the default background color, 4 a null card and 8
        // false. For example, mask = 6 replaces backgroundColorRes and card but keeps highlighted.
        this(stations, (mask & 2) != 0 ? R.color.defaultBackground : backgroundColorRes, (mask & 4) != 0 ? null : card, (mask & 8) != 0 ? false : highlighted);
    }

    public StationListItem(List<StationCarouselItem> stations, int backgroundColorRes, Card card, boolean highlighted) {
        super(0, 0, card, 3, null);
        Intrinsics.checkNotNullParameter(stations, "stations");
        this.stations = stations;
        this.backgroundColorRes = backgroundColorRes;
        this.card = card;
        this.highlighted = highlighted;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public int getBackgroundColor() {
        return this.backgroundColorRes;
    }

    public final void applyBackgroundColor(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The stored value is a resource id, so it is turned into an actual color before it is
        // set.
        viewGroup.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), getBackgroundColor()));
    }

    public List<StationCarouselItem> getStations() {
        return this.stations;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }
}
