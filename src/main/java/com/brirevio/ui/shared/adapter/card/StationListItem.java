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

    public StationListItem(List list, int i, Card card, boolean z, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits in i2 choose defaults: 2 uses the default background color, 4 a null card and 8
        // false. For example, i2 = 6 replaces i and card but keeps z.
        this(list, (i2 & 2) != 0 ? R.color.defaultBackground : i, (i2 & 4) != 0 ? null : card, (i2 & 8) != 0 ? false : z);
    }

    public StationListItem(List<StationCarouselItem> list, int i, Card card, boolean z) {
        super(0, 0, card, 3, null);
        Intrinsics.checkNotNullParameter(list, "stations");
        this.stations = list;
        this.backgroundColorRes = i;
        this.card = card;
        this.highlighted = z;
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
