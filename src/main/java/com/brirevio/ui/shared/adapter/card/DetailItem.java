/*
 * Describes a detail row whose subtitle and main image are always hidden and whose description can
 * be fixed at two lines. Its action image shows only when a secondary action exists and can be
 * tinted. The detail action is handed to BaseItem as both primary and secondary action. The module
 * getters report constructor values, with the module type fixed at ModuleLayout.RSS.
 */
package com.brirevio.ui.shared.adapter.card;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.model2.ModuleLayout;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailItem extends BaseItem {

    private final String label;
    private Card card;
    private Integer iconRes;
    private Integer tintColor;
    private final boolean twoLines;
    private String description;
    private Integer badgeRes;
    private Integer totalItems;
    private Integer itemOrder;
    private ModuleLayout sourceType;

    public DetailItem(String title,
                          @Nullable String label,
                      @Nullable Integer tintColor,
                      boolean twoLines,
                      @NonNull Function0<Unit> detailAction,
                       @Nullable Card card,
                      @Nullable Integer iconRes, String description, Integer badgeRes, Integer totalItems, Integer itemOrder) {
        super(title, detailAction, detailAction, card);
        this.label = label;
        this.tintColor = tintColor;
        this.twoLines = twoLines;
        this.card = card;
        this.iconRes = iconRes;
        this.description = description;
        this.badgeRes = badgeRes;
        this.totalItems = totalItems;
        this.itemOrder = itemOrder;
        // Never taken from the constructor, so every detail row reports RSS as its module type.
        this.sourceType = ModuleLayout.RSS;
    }

    @Override
    public void bindImage(@NotNull Context context, @NotNull ImageView imageView) {
        // The base binding runs first so the visibility and tint set below take precedence over
        // it.
        super.bindImage(context, imageView);
        if (getSecondaryAction() == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // a tint of 0 leaves the image untinted
            if (tintColor != null && tintColor != 0) {
                imageView.setImageTintList(ColorStateList.valueOf(tintColor));
            }
        }
    }

    @Override
    public void bindDescription(@NotNull Context context,
                                @NotNull TextView textView) {
        super.bindDescription(context, textView);
        // Setting both max lines and exact lines gives the description a fixed two-line height, so
        // short text does not shrink the row.
        if (twoLines) {
            textView.setMaxLines(2);
            textView.setLines(2);
        }
    }

    @Override public void bindSubtitle(@NonNull Context context,
                                       @NonNull TextView textView) {
        // The base subtitle binding is skipped entirely; the subtitle view is always hidden for
        // this row.
        textView.setVisibility(View.GONE);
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
     * getModuleName returns the description argument, getModuleOrder the badgeRes argument and
     * getPageId the iconRes argument.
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
    public void bindView(@NotNull Context context, @NotNull View view) {
        // Forces the row visible on every bind, undoing any earlier hiding of the same view.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadImage(@NotNull Context context,
                          @NotNull ImageView imageView) {
        // The main image is always hidden, so no image loading happens for this row.
        imageView.setVisibility(View.GONE);
    }
}
