/*
 * Action for a genre row built by genreListItems. invoke passes the genre item's id to the click
 * callback and returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.PageQueryFull;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import kotlin.Unit;

import java.util.ArrayList;

final class GenreContentSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    GenreContentSelectAction(PageQueryFull.IdNameNode genreItem, ArrayList<BaseListItem> items, PageQueryFull.AllGenres genreGroup, String pageModuleName, kotlin.jvm.functions.Function1<? super Integer, Unit> callback, Card card, Integer iconRes, int sectionOrder) {
        super(0);
        this.genreItem = genreItem;
        this.items = items;
        this.genreGroup = genreGroup;
        this.moduleName = pageModuleName;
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
        // Only the id is sent. GenreSelectAction passes a whole Genre instead, and the callback
        // here takes an Integer, so the two actions are not interchangeable.
        onSelect.invoke(genreItem.getId());
    }

    private final PageQueryFull.IdNameNode genreItem;

    private final ArrayList<BaseListItem> items;
    private final PageQueryFull.AllGenres genreGroup;
    private final String moduleName;
    private final kotlin.jvm.functions.Function1<? super Integer, Unit> onSelect;
    private final Card card;
    private final Integer iconRes;
     private final int sectionOrder;
    }
