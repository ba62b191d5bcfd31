/*
 * Action for a schedule NodeCard whose shows report detail. invoke passes the node's show id to
 * the callback given to scheduleItems and returns c0.a.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.ScheduleViewMoreQuery;

import j.c0;

final class ScheduleItemSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    ScheduleItemSelectAction(ScheduleViewMoreQuery.Node node,
                             kotlin.jvm.functions.Function1<? super Integer, c0> callback,
                             Card card) {
        super(0);
        this.node = node;
        this.onClick = callback;
        this.card = card;
        }

    @Override
    public Object invoke() {
        execute();
        return c0.a;
    }

    public final void execute() {
        onClick.invoke(node.getShowId());
    }

    private final ScheduleViewMoreQuery.Node node;
    private final kotlin.jvm.functions.Function1<? super Integer, c0> onClick;
    private final Card card;
}
