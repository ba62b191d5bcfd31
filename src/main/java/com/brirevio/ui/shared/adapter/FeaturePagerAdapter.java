/*
 * Supplies ViewPager pages for a list of carousel cards. Each page is inflated from a layout, its
 * card is prepared, and the card's image is loaded into the page's image view when that view
 * exists. A click on the page opens the card with the container's context. The page view itself
 * serves as the key object, so isViewFromObject is an equality test and destroyItem removes that
 * same view.
 */
package com.brirevio.ui.shared.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brirevio.R;
import com.brirevio.ResourceIds;
import com.brirevio.ui.shared.adapter.card.CarouselCard;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeaturePagerAdapter
        extends PagerAdapter {

    private final List<CarouselCard> features;

    public FeaturePagerAdapter(List<CarouselCard> features) {
        this.features = features;
    }

    /**
     * Returns size minus 1, or -1 for an empty list.
     */
    public final int getLastIndex() {
        return CollectionsKt.getLastIndex(this.features);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.features.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View featurePage = LayoutInflater
                .from(container.getContext()).inflate(R.layout.feature_carousel_page, container, false);

        // Wraps the position into the card list; e.g. with 3 cards, position 4 maps to card 1. An
        // empty list would divide by zero here, though getCount then reports no pages.
        int pos = position % this.features.size();

        CarouselCard carousel = this.features.get(pos);

        carousel.onRefresh();
        ImageView imageView = (ImageView) featurePage.findViewById(ResourceIds.setImageView);

        if (imageView != null) {
            Context context = container.getContext();
            carousel.loadImage(context, imageView);
        }

        // The listener holds the card and the container, so the context is fetched at click time.
        featurePage.setOnClickListener(new FeatureClickListener(carousel, container));
        container.addView(featurePage);
        return featurePage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return Intrinsics.areEqual(view, object);
    }

    final class FeatureClickListener implements View.OnClickListener {

        final CarouselCard carousel;

        final ViewGroup container;

        FeatureClickListener(CarouselCard carousel, ViewGroup container) {
            this.carousel = carousel;
            this.container = container;
        }

        @Override
        public final void onClick(View it) {
            CarouselCard card = this.carousel;
            Context context = this.container.getContext();
            card.onPrimaryClick(context);
        }
    }
}
