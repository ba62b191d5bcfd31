/*
 * Holds a banner entry: a title, an image URL, one primary action and its position data (page,
 * module name and order, item order, total items). Every value comes from the constructor and is
 * only read back through getters.
 */
package com.brirevio.ui.shared.adapter.card;

import com.appboy.models.cards.Card;
import com.brirevio.model2.ModuleLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BannerItemViewModel extends BaseItem {
    // Props
    private final String imageUrl;
    private Card card;
    private ModuleLayout moduleType;
    private Integer pageId;
    private String moduleName;
    private Integer moduleOrder;
    private Integer totalItems;
    private Integer itemOrder;


    // Misc
    public BannerItemViewModel (
        final Integer pageId,
        final String moduleName,
        final Integer moduleOrder,
        final Integer itemOrder,
        final Integer totalItems,
        final String title,
        final Function0<Unit> primaryAction,
        final String imageUrl,
        final Card card) {
         // The description passed up is null. The card goes to BaseItem and is also kept in this
         // class's own field, which getCard returns.
         super (title, null, primaryAction, card);
         this.pageId = pageId;
         this.moduleName = moduleName;
         this.moduleOrder = moduleOrder;
        this.itemOrder = itemOrder;
        this.totalItems = totalItems;
         this.imageUrl = imageUrl;
         this.card = card;
         // Fixed to BANNER_IMAGE whatever the caller passes, since no constructor argument sets
         // it.
         this.moduleType = ModuleLayout.BANNER_IMAGE;
    }


     // Methods
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public Card getCard() {
        return this.card;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public Integer getModuleOrder() {
        return this.moduleOrder;
    }

    public Integer getTotalItems() {
        return this.totalItems;
    }

    public ModuleLayout getModuleType() {
        return this.moduleType;
    }

    public Integer getPageId() {
        return this.pageId;
    }

    public Integer getItemOrder() {
        return this.itemOrder;
    }
}
