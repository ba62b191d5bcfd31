/*
 * Main tap action for a station row built by moduleItems; invoke passes the station to mainAction.
 * It is created with exactly the same arguments as the row's ModulePlayAction, and the two differ
 * only in which callback they call and what they send.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class ModuleMainAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    ModuleMainAction(StationsPayload.Station station, PageModule.StationNode stationNode, int index, List<PageModule.StationNode> playableNodes, ArrayList<BaseListItem> items, String moduleName, kotlin.jvm.functions.Function0<Unit> headerAction, ArrayList ids, kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> mainAction, final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction, kotlin.jvm.functions.Function0<Unit> pauseAction, Card card, Integer pageId, int sectionOrder) {
        super(0);
        this.station = station;
        this.stationNode = stationNode;
        this.index = index;
        this.playableNodes = playableNodes;
        this.items = items;
        this.moduleName = moduleName;
        this.headerAction = headerAction;
        // ids is the list moduleItems keeps filling after this action is made, so at tap time it
        // holds the id of every active station that has one.
        this.ids = ids;
        this.mainAction = mainAction;
        this.playAction = playAction;
        this.pauseAction = pauseAction;
        this.card = card;
        // The pageId given to moduleItems is kept under the name moduleId.
        this.moduleId = pageId;
        this.sectionOrder = sectionOrder;
        }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // Sends the station alone; the row's index and the id list reach a callback only through
        // ModulePlayAction.
        this.mainAction.invoke(this.station);
    }

    private final StationsPayload.Station station;
    private final PageModule.StationNode stationNode;
    private final int index;
    private final List<PageModule.StationNode> playableNodes;
    private final ArrayList<BaseListItem> items;
    private final String moduleName;
    private final kotlin.jvm.functions.Function0<Unit> headerAction;
    private final ArrayList ids;
    private final kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> mainAction;
    private final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction;
    private final kotlin.jvm.functions.Function0<Unit> pauseAction;
    private final Card card;
    private final Integer moduleId;
    private final int sectionOrder;
}
