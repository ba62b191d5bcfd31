/*
 * Click handler for a podcast-category TitleItem built by ModuleItemMapper.buildPodcastCarousel:
 * invoke runs performClick, which passes the category's id to navigationAction.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.PageQueryFull;
import com.brirevio.clip.PageModule;

import kotlin.Unit;

import java.util.ArrayList;

final class ClipSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ClipSelectAction(PageQueryFull.NameIdNode category, int position, ArrayList items, PageQueryFull.AllCategories data,
            PageModule pageModule, Card card, kotlin.jvm.functions.Function1 navigationAction, Integer pageIndex, int pageModuleIndex) {
        super(0);
        this.category = category;
        this.position = position;
        this.items = items;
        this.data = data;
        this.pageModule = pageModule;
        this.card = card;
        this.navigationAction = navigationAction;
        this.pageIndex = pageIndex;
        this.pageModuleIndex = pageModuleIndex;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return Unit.INSTANCE;
    }

    /**
     * The builder creates this action only for non-null categories, so category is never null
     * here.
     */
    public final void performClick() {
        this.navigationAction.invoke(this.category.getId());
    }

    final PageQueryFull.NameIdNode category;
    /**
     * position is the category's index in data.getNodes(), with null entries counted.
     */
    final int position;
    final ArrayList items;
    final PageQueryFull.AllCategories data;
    final PageModule pageModule;
    final Card card;
    final kotlin.jvm.functions.Function1 navigationAction;
    final Integer pageIndex;
    final int pageModuleIndex;
}
