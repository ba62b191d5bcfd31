/*
 * Supplies default behavior for list cards. The layout resource, background color and optional
 * card are fixed at construction, and the lifecycle and logging calls pass this item to
 * BaseListItem.ItemDefaults. Most bind methods do nothing, so subclasses override only the slots
 * they fill; bindDescription is the one bind step with default work. Subclasses usually call the masked
 * constructor to take the default layout and color.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appboy.models.cards.Card;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.util.AppConstants;

public abstract class BaseCard implements BaseListItem {
    private final int layoutRes;

    private final int backgroundColor;

    private String text;

    private Integer titleRes;

    private Integer imageRes;

    private Integer trailingRes;

    private ModuleLayout type;

    private Integer totalItems;

    private Card card;

    public BaseCard(int layoutRes, int backgroundColor, Card card) {
        this.layoutRes = layoutRes;
        this.backgroundColor = backgroundColor;
        this.card = card;
    }

    // Default-argument constructor: the bits set in mask select the default values.
    public BaseCard(int layoutRes, int backgroundColor, Card card, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 takes layoutRes from AppConstants.INSTANCE.getMaxPageSize(), bit 2 uses
        // android.R.color.transparent as the background, and bit 4 nulls the card.
        this((mask & 1) != 0 ? AppConstants.INSTANCE.getMaxPageSize() : layoutRes, (mask & 2) != 0 ? android.R.color.transparent : backgroundColor, (mask & 4) != 0 ? null : card);
    }

    @Override
    public void onDetach() {
        BaseListItem.ItemDefaults.noOpAttach(this);
    }

    public int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public void onDisplay(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        BaseListItem.ItemDefaults.attachAndRefresh(this, context);
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    @Override
    public void onShown() {
        // Logging passes the whole item rather than selected fields, so whatever getCard returns,
        // including a subclass override, is what the helper receives.
        BaseListItem.ItemDefaults.logCardClick(this);
    }

    @Override
    public void onRefresh() {
        BaseListItem.ItemDefaults.logCardImpression(this);
    }

    /**
     * Left empty so that cards which bind through the individual slot methods need no whole-view
     * binding.
     */
    @Override
    public void bindView(Context context, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onBind(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        BaseListItem.ItemDefaults.logAnalyticsEvent(this, context);
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    @Override
    public String getModuleName() {
        return this.text;
    }

    @Override
    public Integer getModuleOrder() {
        return this.titleRes;
    }

    @Override
    public Integer getPageId() {
        return this.imageRes;
    }

    @Override
    public Integer getItemOrder() {
        return this.trailingRes;
    }

    @Override
    public ModuleLayout getModuleType() {
        return this.type;
    }

    @Override
    public Integer getTotalItems() {
        return this.totalItems;
    }

    /**
     * Empty by default: a subclass that does not override a slot leaves that view as its layout or
     * an earlier binding left it.
     */
    @Override
    public void bindTitle(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
    }

    @Override
    public void bindDescription(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        BaseListItem.ItemDefaults.bindTextAndRefresh(this, context, textView);
    }

    @Override
    public void bindSubtitle(Context context, TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
    }

    @Override
    public void onPrimaryClick(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Selection and click are kept separate. onPrimaryClick and onAttach each pass this item to
        // their own ItemDefaults handler, and subclasses such as TitleCard extend onPrimaryClick with
        // their own action.
        BaseListItem.ItemDefaults.handleItemSelected(this, context);
    }

    @Override
    public void bindImage(Context context, ImageView imageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
    }

    @Override
    public void onAttach(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        BaseListItem.ItemDefaults.handleItemClick(this, context);
    }

    /**
     * Mask 7 sets bits 1, 2 and 4, so all three defaults from the masked constructor apply and the
     * zeros and null passed here are ignored.
     */
    public BaseCard() {
        this(0, 0, null, 7, null);
    }
}
