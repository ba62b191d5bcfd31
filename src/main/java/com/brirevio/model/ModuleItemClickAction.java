/*
 * Click handler for a section header made by ModuleItemMapper.buildClipModuleItems. invoke runs
 * performClick, which reports the section's playlist id, read from its PlaylistNode, to
 * detailsAction. The other captured values keep the builder's context for that section.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.model2.ModuleLayout;

import kotlin.Unit;

import java.util.ArrayList;

final class ModuleItemClickAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    ModuleItemClickAction(boolean hasMore, PageModule.PlaylistNode node, ModuleItemMapper mapper,
            ArrayList clipItems, String moduleName, kotlin.jvm.functions.Function1 detailsAction, Card card, ArrayList clipIds,
            kotlin.jvm.functions.Function4 playAction, kotlin.jvm.functions.Function0 pauseAction, kotlin.jvm.functions.Function1 infoAction, Integer pageIndex,
            ModuleLayout moduleType, int pageModuleIndex) {
        super(0);
        this.hasMore = hasMore;
        this.node = node;
        this.mapper = mapper;
        this.clipItems = clipItems;
        this.moduleName = moduleName;
        this.detailsAction = detailsAction;
        this.card = card;
        this.clipIds = clipIds;
        this.playAction = playAction;
        this.pauseAction = pauseAction;
        this.infoAction = infoAction;
        this.pageIndex = pageIndex;
        this.moduleType = moduleType;
        this.pageModuleIndex = pageModuleIndex;
    }

    @Override
    public Object invoke() {
        this.performClick();
        return Unit.INSTANCE;
    }

    /**
     * A header built for a null list entry carries a null node, so clicking it does nothing rather
     * than failing.
     */
    public final void performClick() {
        PageModule.PlaylistNode clipsListNode = this.node;
        if (clipsListNode != null) {
            int position = clipsListNode.getId();
            this.detailsAction.invoke(position);
        }
    }

    /**
     * hasMore mirrors the header's flag: it is true when the section's node list held five or more
     * entries.
     */
    final boolean hasMore;
    final PageModule.PlaylistNode node;
    final ModuleItemMapper mapper;
    final ArrayList clipItems;
    final String moduleName;
    final kotlin.jvm.functions.Function1 detailsAction;
    final Card card;
    /**
     * clipIds refers to this section's id list; clipItems refers to the builder's list for the
     * whole call, which every section of that call shares.
     */
    final ArrayList clipIds;
    final kotlin.jvm.functions.Function4 playAction;
    final kotlin.jvm.functions.Function0 pauseAction;
    final kotlin.jvm.functions.Function1 infoAction;
    final Integer pageIndex;
    final ModuleLayout moduleType;
    final int pageModuleIndex;
}
