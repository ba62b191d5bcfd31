/*
 * Tap action for an audio card built by audioContentItems. invoke calls the play callback with the
 * shared id list, this card's index and the section order.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.PageQuery;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class AudioItemSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    AudioItemSelectAction(int index,
                          List<Integer> ids,
                          PageQuery.AudioContentItem audioContentItem,
                          HomeFeedBuilder builder,
                          ArrayList<BaseListItem> items,
                          kotlin.jvm.functions.Function3<? super List<Integer>, ? super Integer, ? super Integer, Unit> callback,
                          int sectionOrder,
                          Card card) {
        super(0);
        this.index = index;
        this.ids = ids;
        this.audioContentItem = audioContentItem;
        this.builder = builder;
        this.items = items;
        this.playAction = callback;
        this.sectionOrder = sectionOrder;
        this.card = card;
        }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {

        // ids is shared by every card of the same content item, so the callback gets that item's
        // whole clip id list, and index tells which edge was tapped. The card for the second edge
        // calls with index 1.
        playAction.invoke(ids, index, sectionOrder);
    }

    private final int index;
    private final List<Integer> ids;
    private final PageQuery.AudioContentItem audioContentItem;
    private final HomeFeedBuilder builder;
    private final ArrayList<BaseListItem> items;

    private final kotlin.jvm.functions.Function3<? super List<Integer>, ? super Integer, ? super Integer, Unit> playAction;
    private final int sectionOrder;
    private final Card card;
    }
