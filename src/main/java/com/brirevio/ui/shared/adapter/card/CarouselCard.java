/*
 * Implements the list-item contract directly for a featured carousel entry. Lifecycle, logging,
 * title binding and click handling pass this item to BaseListItem.ItemDefaults the same way
 * BaseCard does, and selection also runs the main action. The image slot draws an asset built from
 * the title with rounded corners, while the subtitle, trailing and action-icon slots are left
 * empty. The module type is always FEATURED_CAROUSEL, since the constructor fixes it.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appboy.models.cards.Card;
import com.brirevio.R;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.util.GlideImageLoader;
import com.brirevio.util.GlideImageLoader2;
import com.brirevio.util.RoundedOutlineProvider;

public final class CarouselCard implements BaseListItem {
    private final String title;

    private final kotlin.jvm.functions.Function0<kotlin.Unit> mainAction;

    private Card card;

    private Integer iconRes;

    private String subtitle;

    private Integer titleRes;

    private Integer trailingRes;

    private Integer buttonRes;

    private ModuleLayout type;

    public CarouselCard(String title, kotlin.jvm.functions.Function0<kotlin.Unit> mainAction, Card card, Integer iconRes, String subtitle, Integer titleRes, Integer trailingRes, Integer buttonRes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainAction, "mainAction");
        this.title = title;
        this.mainAction = mainAction;
        this.card = card;
        this.iconRes = iconRes;
        this.subtitle = subtitle;
        this.titleRes = titleRes;
        this.trailingRes = trailingRes;
        this.buttonRes = buttonRes;
        this.type = ModuleLayout.FEATURED_CAROUSEL;
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void onDetach() {
        BaseListItem.ItemDefaults.noOpAttach(this);
    }

    @Override
    public void onDisplay(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        BaseListItem.ItemDefaults.attachAndRefresh(this, context);
    }

    /**
     * No whole-view binding is done here; the item relies on the per-slot methods below.
     */
    @Override
    public void bindView(Context context, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    }

    /**
     * Click, impression and event logging all receive this item, so the card and the module
     * getters below are what the helpers can read.
     */
    @Override
    public void onShown() {
        BaseListItem.ItemDefaults.logCardClick(this);
    }

    @Override
    public void onRefresh() {
        BaseListItem.ItemDefaults.logCardImpression(this);
    }

    @Override
    public void onBind(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        BaseListItem.ItemDefaults.logAnalyticsEvent(this, context);
    }

    @Override
    public String getModuleName() {
        return subtitle;
    }

    @Override
    public Integer getModuleOrder() {
        return titleRes;
    }

    @Override
    public Integer getPageId() {
        return iconRes;
    }

    @Override
    public Integer getItemOrder() {
        return trailingRes;
    }

    @Override
    public ModuleLayout getModuleType() {
        return type;
    }

    @Override
    public Integer getTotalItems() {
        return buttonRes;
    }

    @Override
    public void bindTitle(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
    }

    @Override
    public void bindDescription(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        BaseListItem.ItemDefaults.bindTextAndRefresh(this, context, textView);
    }

    @Override
    public void onPrimaryClick(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        BaseListItem.ItemDefaults.handleItemSelected(this, context);
        // mainAction runs on every selection, after the default selection handler; onAttach never
        // runs it.
        mainAction.invoke();
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        BaseListItem.ItemDefaults.handleItemClick(this, context);
    }

    @Override
    public void bindSubtitle(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        String title = this.title;
        // A null title becomes an empty string so the asset always gets a non-null string, with
        // the generic drawable supplied alongside it.
        if (title == null) {
            title = "";
        }
        GlideImageLoader2.INSTANCE.loadAsset(context, imageView, new GlideImageLoader(title, R.drawable.ic_bridator_generic_348x122));
        TypedValue typedValue = new TypedValue();
        // The corner radius comes from a dimension resource, read through TypedValue with
        // references resolved and then taken as a float.
        context.getResources().getValue(R.dimen.carousel_item_corner_radius, typedValue, true);
        float f = typedValue.getFloat();
        // Clipping to the outline is what makes the rounded provider cut the image's corners;
        // setting the provider alone only shapes the outline, for example for shadows.
        imageView.setOutlineProvider(new RoundedOutlineProvider(f));
        imageView.setClipToOutline(true);
    }

    @Override
    public void bindImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
    }
}
