/*
 * Action for a category row built by categoryStationItems. On invoke it passes the market id of
 * the held MarketFragment to the callback and returns Unit.INSTANCE. Along with the fragment, it keeps the
 * category item, its row index, the section's item list, group, module, icon and section order
 * from build time.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.PageQueryFull;
import com.brirevio.clip.MarketFragment;
import com.brirevio.clip.PageModule;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import kotlin.Unit;

import java.util.ArrayList;

final class CategoryStationSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    CategoryStationSelectAction(MarketFragment marketFragment,
                                PageQueryFull.Node2 categoryItem,
                                int itemIndex,
                                ArrayList<BaseListItem> items,
                                PageQueryFull.AllMarkets categoryGroup,
                                PageModule pageModule,
                                kotlin.jvm.functions.Function1<? super Integer, Unit> callback,
                                Card card,
                                Integer iconRes,
                                int sectionOrder) {
        super(0);
        this.marketFragment = marketFragment;
        this.categoryItem = categoryItem;
        this.itemIndex = itemIndex;
        this.items = items;
        this.categoryGroup = categoryGroup;
        this.pageModule = pageModule;
        this.onSelect = callback;
        this.card = card;
        this.iconRes = iconRes;
        this.sectionOrder = sectionOrder;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // The id comes from the market fragment, not from categoryItem. The value sent is
        // therefore the market's id, even when the row title shows only the last part of the
        // market's name.
        onSelect.invoke(marketFragment.getMarketId());
    }

    private final MarketFragment marketFragment;
    private final PageQueryFull.Node2 categoryItem;
    private final int itemIndex;
    private final ArrayList<BaseListItem> items;
    private final PageQueryFull.AllMarkets categoryGroup;
    private final PageModule pageModule;

    private final kotlin.jvm.functions.Function1<? super Integer, Unit> onSelect;

    private final Card card;
    private final Integer iconRes;
    private final int sectionOrder;
}
