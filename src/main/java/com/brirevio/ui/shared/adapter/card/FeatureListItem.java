/*
 * Groups a list of CarouselCard entries into one list row with a background color resource and a
 * span count. BaseCard receives only fixed arguments, and the cards are read back through
 * getFeatures.
 */
package com.brirevio.ui.shared.adapter.card;

import androidx.annotation.ColorRes;

import java.util.List;

public final class FeatureListItem extends BaseCard {

    private final List<CarouselCard> features;
    private final int backgroundColorRes;
    private int spanCount;

    public FeatureListItem (List<CarouselCard> features, int background, int spanCount) {
        super(0, 0, null, 7, null);
        this.features = features;
        this.backgroundColorRes = background;
        this.spanCount = spanCount;
    }

    @Override
    @ColorRes
    public int getBackgroundColor() {
        return backgroundColorRes;
    }

    public List<CarouselCard> getFeatures() {
        return features;
    }
}
