/*
 * Describes a header-style row that writes its own text into the subtitle view, hides the main
 * image, and can enable or disable its views as a group. The single action is passed to BaseItem
 * as both primary and secondary action. The module getters return values taken straight from the
 * constructor.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.model2.ModuleLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TitleItem extends BaseItem {

    private String text;
    /**
     * Tri-state: null means setEnabledState leaves the views' enabled flags as they are.
     */
    private Boolean enabled;
    private Card card;
    private Integer iconRes;
    private ModuleLayout sourceType;
    private String description;
    private Integer badgeRes;
    private Integer totalItems;
    private Integer itemOrder;

    public TitleItem(String title,
                      @NonNull Function0<Unit> action,
                      @Nullable String text,
                     @Nullable Boolean enabled,
                      @Nullable Card card,
                      @Nullable Integer iconRes,ModuleLayout sourceType, String description, Integer badgeRes, Integer totalItems, Integer itemOrder) {
        super(title, action, action, card);
        this.text = text;
        this.enabled = enabled;
        this.card = card;
        this.iconRes = iconRes;
        this.sourceType = sourceType;
        this.description = description;
        this.badgeRes = badgeRes;
        this.totalItems = totalItems;
        this.itemOrder = itemOrder;
    }

    @Override
    public void bindSubtitle(@NonNull Context context,
                             @NonNull TextView textView) {
        // The base binding runs first and its text is then overwritten with this item's text; a
        // null text leaves the subtitle empty.
        super.bindSubtitle(context, textView);
        textView.setText(text);
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public ModuleLayout getModuleType() {
        return sourceType;
    }

    /**
     * getModuleName returns the description argument, getModuleOrder badgeRes and getPageId
     * iconRes.
     */
    @Override
    public String getModuleName() {
        return description;
    }

    @Override
    public Integer getModuleOrder() {
        return badgeRes;
    }

    @Override
    public Integer getTotalItems() {
        return totalItems;
    }

    @Override
    public Integer getItemOrder() {
        return itemOrder;
    }

    @Override
    public Integer getPageId() {
        return iconRes;
    }

    @Override
    public void loadImage(@NotNull Context context,
                          @NotNull ImageView imageView) {
        // The main image is always hidden for title rows.
        imageView.setVisibility(View.GONE);
    }

    /**
     * Applies one flag to the root, title, subtitle and image together so they never disagree;
     * with a null flag nothing is changed.
     */
    public void setEnabledState(LinearLayout rootView, TextView title, TextView subTitle, ImageView image) {
        if (enabled != null) {
            boolean success;
            success=enabled.booleanValue();
            title.setEnabled(success);
            subTitle.setEnabled(success);
            image.setEnabled(success);
            rootView.setEnabled(success);
        }
    }

    /**
     * Only stores the flag; the views change on the next setEnabledState call.
     */
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
    }
}
