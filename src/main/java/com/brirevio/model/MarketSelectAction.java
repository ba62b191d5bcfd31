/*
 * Row action for a market on the home screen. On invoke it passes the market's id to the callback,
 * or -1 when the market has no id, and returns Unit.INSTANCE. The id is read at tap time from the held
 * Market.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.api.model.Market;

import kotlin.Unit;

final class MarketSelectAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    MarketSelectAction(Market market, kotlin.jvm.functions.Function1<? super Integer, Unit> callback, Card card) {
        super(0);
        this.market = market;
        this.onSelect = callback;
        this.card = card;
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        Integer marketId = market.getId();
        onSelect.invoke(marketId != null ? marketId.intValue() : -1);
    }

    private final Market market;

    private final kotlin.jvm.functions.Function1<? super Integer, Unit> onSelect;

    private final Card card;
}
