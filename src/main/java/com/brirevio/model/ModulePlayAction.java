/*
 * Play action for a station row built by moduleItems. invoke calls playAction with the station,
 * the row's position in moduleSources and the shared ids list, and then returns Unit.INSTANCE.
 */
package com.brirevio.model;

import com.appboy.models.cards.Card;
import com.brirevio.clip.PageModule;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.ui.shared.adapter.card.BaseListItem;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

final class ModulePlayAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    ModulePlayAction(StationsPayload.Station station,
                     PageModule.StationNode stationNode,
                     int index,
                     List<PageModule.StationNode> playableNodes,
                     ArrayList<BaseListItem> items,
                     String moduleName,
                     kotlin.jvm.functions.Function0<Unit> headerAction,
                     ArrayList<Integer> ids,
                     kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> mainAction,
                     final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction,
                     kotlin.jvm.functions.Function0<Unit> pauseAction,
                     Card card,
                     Integer pageId,
                     int sectionOrder) {
        super(0);
        this.station = station;
        this.stationNode = stationNode;
        // index counts rows in moduleSources, so the first station row is 0 even though it sits at
        // position 1 of items, after the header.
        this.index = index;
        this.playableNodes = playableNodes;
        this.items = items;
        this.moduleName = moduleName;
        this.headerAction = headerAction;
        // ids skips stations without an id, so index and the id's position in ids can differ. If
        // only rows 0 and 2 have ids, the third row plays with index 2 against a list of two
        // entries.
        this.ids = ids;
        this.mainAction = mainAction;
        this.playAction = playAction;
        this.pauseAction = pauseAction;
        this.card = card;
        this.moduleId = pageId;
        this.sectionOrder = sectionOrder;
        }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
        // The ids list read here is the object moduleItems filled during its whole loop, held by
        // reference since construction, so later rows' ids are present.
        playAction.invoke(station, index, ids);
    }

    private final StationsPayload.Station station;
    private final PageModule.StationNode stationNode;
    private final int index;
    private final List<PageModule.StationNode> playableNodes;
    private final ArrayList<BaseListItem> items;
    private final String moduleName;
    private final kotlin.jvm.functions.Function0<Unit> headerAction;
    private final ArrayList<Integer> ids;
    private final kotlin.jvm.functions.Function1<? super StationsPayload.Station, Unit> mainAction;
    private final kotlin.jvm.functions.Function3<? super StationsPayload.Station, ? super Integer, ? super ArrayList<Integer>, Unit> playAction;
    private final kotlin.jvm.functions.Function0<Unit> pauseAction;
    private final Card card;
    private final Integer moduleId;
    private final int sectionOrder;
}
