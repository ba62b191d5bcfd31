/*
 * Binds a BannerItemViewModel into a banner row. The title goes to the section title view, and a
 * tap on the row calls the item's onAttach through BannerClickListener. The banner image is
 * downloaded as a bitmap and set as the background of the root layout. Each bind first restores the
 * layout's own background; the image is set only inside the download callback.
 */
package com.brirevio.ui.shared.adapter.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirevio.R;
import com.brirevio.ui.shared.adapter.card.BannerItemViewModel;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.util.GlideImageLoader2;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BannerViewHolder extends BaseViewHolder {

    private final Drawable defaultBackground;
    private String boundImageUrl;

    public BannerViewHolder(@NotNull View itemView) {
        super(itemView);
        defaultBackground = itemView.findViewById(R.id.banner_root_view).getBackground();
    }

    /**
     * A null image URL skips the download and leaves the layout's own background.
     */
    private final void loadBanner(BannerItemViewModel bannerItem) {
        final String imageUrl = bannerItem.getImageUrl();
        boundImageUrl = imageUrl;
        itemView.findViewById(R.id.banner_root_view).setBackground(defaultBackground);
        if (imageUrl != null) {
            // Width and height take their default values.
            GlideImageLoader2.INSTANCE.downloadBitmap(getContext(), imageUrl, new Function1<Bitmap, Unit>() {
                // A null bitmap leaves the background unchanged; a loaded one is wrapped with the
                // context's resources so the drawable takes the screen density.
                public final void onBitmapLoaded(Bitmap it) {
                    if (it != null && imageUrl.equals(boundImageUrl)) {
                        final View bannerRootView = itemView.findViewById(R.id.banner_root_view);

                        ((ConstraintLayout) bannerRootView).setBackground(new BitmapDrawable(getContext()
                                .getResources(), it));
                    }
                }

                @Override
                public Unit invoke(Bitmap bitmap) {
                    this.onBitmapLoaded(bitmap);
                    return Unit.INSTANCE;
                }
            });
        }

    }

    @Override
    public void bind(@NotNull BaseListItem baseListItem) {
        super.bind(baseListItem);
        BannerItemViewModel bannerItem = baseListItem instanceof BannerItemViewModel ? (BannerItemViewModel)baseListItem : null;
        if (bannerItem != null) {
            // The download starts before the title and the click listener are set.
            this.loadBanner(bannerItem);

            Context context = getContext();
            View view = itemView.findViewById(R.id.sectionTitle);
            bannerItem.bindDescription(context, (TextView)view);

            this.itemView.setOnClickListener(new BannerClickListener(bannerItem, this));

        }
    }
}
