/*
 * Action for a schedule NodeCard whose shows report detail. invoke passes the node's show id to
 * the callback given to scheduleItems and returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.ScheduleViewMoreQuery;

import kotlin.Unit;

final class ScheduleItemSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    ScheduleItemSelectAction(ScheduleViewMoreQuery.Node node,
                             kotlin.jvm.functions.Function1<? super Integer, Unit> callback,
                             Card card) {
        super(0);
        this.node = node;
        this.onClick = callback;
        this.card = card;
        }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        onClick.invoke(node.getShowId());
    }

    private final ScheduleViewMoreQuery.Node node;
    private final kotlin.jvm.functions.Function1<? super Integer, Unit> onClick;
    private final Card card;
}
