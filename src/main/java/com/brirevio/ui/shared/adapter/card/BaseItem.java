/*
 * Base class for card list items: it holds a title, a card and two optional callbacks, and routes
 * bind and lifecycle calls to BaseListItem.ItemDefaults helpers. Click handling runs the matching
 * helper first and then the callback: onPrimaryClick fires the primary action and onAttach the
 * secondary one. Subclasses override the placement getters with their own fields and extend the
 * binds by calling super.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appboy.models.cards.Card;
import com.brirevio.model2.ModuleLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseItem implements BaseListItem {
    /**
     * These placement values back the getters below. This class never assigns them, so subclasses
     * supply values through their own overrides.
     */
    private Integer moduleOrder;
    private Card card;
    private final Function0<Unit> primaryAction;
    private Function0<Unit> secondaryAction;
    private Integer itemOrder;
    private String moduleName;
    private Integer totalItems;
    private String title;
    private ModuleLayout type;
    private Integer pageId;

    public BaseItem(String title, Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Card card) {
        this.title = title;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.card = card;
    }

    @Override
    public Card getCard() {
        return this.card;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }

    @Override
    public ModuleLayout getModuleType() {
        return this.type;
    }

    @Override
    public Integer getPageId() {
        return this.pageId;
    }

    @Override
    public Integer getModuleOrder() {
        return this.moduleOrder;
    }

    @Override
    public Integer getItemOrder() {
        return this.itemOrder;
    }

    @Override
    public Integer getTotalItems() {
        return this.totalItems;
    }

    public final Function0<Unit> getSecondaryAction() {
        return this.secondaryAction;
    }

    @Override
    public void bindView(Context context, View view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        // 0 is View.VISIBLE.
        view.setVisibility(0);
    }

    @Override
    public void bindTitle(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        // Titles are hidden (GONE) by default; the title string is shown by bindDescription
        // instead.
        textView.setVisibility(8);
    }

    @Override
    public void bindSubtitle(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        BaseListItem.ItemDefaults.bindTextDefault(this, context, textView);
    }

    @Override
    public void bindDescription(Context context, TextView textView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(textView, "textView");
        BaseListItem.ItemDefaults.bindTextAndRefresh(this, context, textView);
        // The title is set after the helper runs, so it overrides any text the helper wrote.
        textView.setText(this.title);
    }

    @Override
    public void bindImage(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        imageView.setVisibility(0);
    }

    @Override
    public void loadImage(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        BaseListItem.ItemDefaults.bindImageDefault(this, context, imageView);
    }

    @Override
    public void onBind(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // onBind only reports through the helper and does no view work.
        BaseListItem.ItemDefaults.logAnalyticsEvent(this, context);
    }

    @Override
    public void onDisplay(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BaseListItem.ItemDefaults.attachAndRefresh(this, context);
    }

    @Override
    public void onShown() {
        BaseListItem.ItemDefaults.logCardClick(this);
    }

    @Override
    public void onRefresh() {
        BaseListItem.ItemDefaults.logCardImpression(this);
    }

    @Override
    public void onPrimaryClick(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The helper runs before the callback, so it is called even when primaryAction is null.
        BaseListItem.ItemDefaults.handleItemSelected(this, context);
        Function0<Unit> primaryAction = this.primaryAction;
        if (primaryAction == null) {
            return;
        }
        primaryAction.invoke();
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Same order as onPrimaryClick: the helper runs first, then secondaryAction if one is set.
        BaseListItem.ItemDefaults.handleItemClick(this, context);
        Function0<Unit> secondaryAction = this.secondaryAction;
        if (secondaryAction == null) {
            return;
        }
        secondaryAction.invoke();
    }

    @Override
    public void onDetach() {
        BaseListItem.ItemDefaults.noOpAttach(this);
    }
}
