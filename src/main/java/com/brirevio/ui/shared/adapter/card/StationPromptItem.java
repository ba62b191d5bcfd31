/*
 * Holds a station, optional status and dialog-action details, and yes/no callbacks for a prompt
 * row. The constructor turns each callback that takes the item into a no-argument action bound to
 * this instance. A view can then run getYesAction or getNoAction without holding the item, and the
 * callback still receives this StationPromptItem.
 */
package com.brirevio.ui.shared.adapter.card;

import androidx.annotation.Nullable;

import com.appboy.models.cards.Card;
import com.brirevio.api.response.StationsPayload.Station;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * List item to configure and prompt user to accept or decline various actions
 */
public final class StationPromptItem extends BaseCard {
    private final Station station;
    private final Function1<StationPromptItem,kotlin.Unit> yesClick;
    private final Function1<StationPromptItem, kotlin.Unit> noClick;
    private StationListItem statusInfo;
    private DialogActionItem actionInfo;
    private final Function0<Unit> yesAction;
    private final Function0<Unit> noAction;

    public StationPromptItem(Station station,
                       Function1<? super StationPromptItem, Unit> yesClick,
                       Function1<? super StationPromptItem, Unit> noClick,
                       @Nullable StationListItem statusInfo,
                       @Nullable DialogActionItem actionInfo,
                       @Nullable Card card) {
        super(0, 0, card, 3, null);
        this.station = station;
        // The wildcard-typed callbacks are cast to the exact field type. Any function accepting a
        // supertype of StationPromptItem also accepts this item, so invoking it with the item
        // always type-checks.
        this.yesClick = (Function1<StationPromptItem, Unit>)yesClick;
        this.noClick = (Function1<StationPromptItem, Unit>)noClick;
        this.statusInfo = statusInfo;
        this.actionInfo = actionInfo;
        // The wrappers invoke the constructor parameters directly rather than the fields; both
        // hold the same functions, so the behavior is identical.
        this.yesAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                yesClick.invoke(StationPromptItem.this);
                return Unit.INSTANCE;
            }
        };
        this.noAction = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                noClick.invoke(StationPromptItem.this);
                return Unit.INSTANCE;
            }
        };
    }

    public final Function0<Unit> getNoAction() {
        return this.noAction;
    }

    public final Function0<Unit> getYesAction() {
        return this.yesAction;
    }

    public final Station getStation() {
        return this.station;
    }

    @Nullable public final DialogActionItem getActionInfo() {
        return this.actionInfo;
    }

    @Nullable public final StationListItem getStatusInfo() {
        return this.statusInfo;
    }
}
