/*
 * Loads one page module by id and turns it into list items plus a toolbar title for a page view.
 * It also forwards back-navigation events from the shared event bus to that view. loadPage stores
 * the station, category and page ids, so refreshData can repeat the last request; refreshData is
 * the refresh callback of the no-network message card. Fetched data goes through a mapping step
 * that picks an item builder by the module's layout. It then reaches an observer whose success
 * path fills the view and whose error path shows the offline message. Request handles and the
 * event-bus handle are handed to disposables, so release and onRelease govern how long they live.
 */
package com.brirevio.pagemodule.view;

import com.brirevio.HomeModuleViewMoreQuery;
import com.brirevio.base.ConnectionListener;
import com.brirevio.base.NetworkAwarePresenter;
import com.brirevio.event.BaseEvent;
import com.brirevio.event.EventBus;
import com.brirevio.event.PreviousEvent;
import com.brirevio.home.items.PageItemBuilder;
import com.brirevio.model2.ModuleLayout;
import com.brirevio.repository.StationRepository;
import com.brirevio.ui.shared.ItemListView;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.util.AppConstants;
import com.brirevio.util.NetworkMonitor;
import com.brirevio.util.RecentEventFormatter;

import h.b.n_2;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemListPresenter extends NetworkAwarePresenter implements PageModulePresenter, MessageCard.RefreshCallback {

    private final PageModuleViewContract view;
    /**
     * Display strings looked up by key. Only the no-network message key is read here, and a
     * missing entry gives an offline list with no card in it.
     */
    private final HashMap<String, String> titles;
    private final StationRepository stationRepository;
    private final PageItemBuilder contentPageViewMoreModel;
    private final NetworkMonitor networkConnectionWatcher;
    private final EventBus rxEventBus;
    private final RecentEventFormatter appStringUtils;
    /**
     * Receives the handle of each page request, and the event-bus handle while a listener is set;
     * onRelease acts on all of them in one call.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Created once in the constructor, so the event-bus listener exists for the presenter's whole
     * life; setListener and release only pass this handle to and from disposables.
     */
    private final h.b.r.b_2 eventDisposable;
    /**
     * Last ids given to loadPage. All stay null until the first load, which makes refreshData do
     * nothing before then.
     */
    private Integer stationId;
    private Integer categoryId;
    private Integer pageId;

    public ItemListPresenter(
            PageModuleViewContract view,
            HashMap<String, String> titles,
            StationRepository stationRepository,
            PageItemBuilder contentPageViewMoreModel,
            NetworkMonitor networkConnectionWatcher,
            EventBus rxEventBus,
            RecentEventFormatter appStringUtils
    ) {
        super(view, networkConnectionWatcher);
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(stationRepository, "stationRepository");
        Intrinsics.checkNotNullParameter(contentPageViewMoreModel, "contentPageViewMoreModel");
        Intrinsics.checkNotNullParameter(networkConnectionWatcher, "networkConnectionWatcher");
        Intrinsics.checkNotNullParameter(rxEventBus, "rxEventBus");
        Intrinsics.checkNotNullParameter(appStringUtils, "appStringUtils");

        this.view = view;
        this.titles = titles;
        this.stationRepository = stationRepository;
        this.contentPageViewMoreModel = contentPageViewMoreModel;
        this.networkConnectionWatcher = networkConnectionWatcher;
        this.rxEventBus = rxEventBus;
        this.appStringUtils = appStringUtils;

        // Reacts only to PreviousEvent and passes it to the view; every other event type is
        // ignored. The view is read at call time and is checked for null before use.
        Function1<BaseEvent, Unit> onEventListener = new Function1<BaseEvent, Unit>() {
            @Override
            public Unit invoke(BaseEvent baseEvent) {
                Intrinsics.checkNotNullParameter(baseEvent, "baseEvent");

                if (baseEvent instanceof PreviousEvent) {
                    PageModuleViewContract view = ItemListPresenter.this.view;
                    if (view != null) {
                        view.bindPlayer();
                    }
                }

                return Unit.INSTANCE;
            }
        };

        // The listener is wrapped in FunctionConsumer so it fits the Consumer type the event
        // stream takes, and the handle that comes back is kept in eventDisposable.
        eventDisposable = new h.b.r.Handle(rxEventBus.getEvents().subscribe((io.reactivex.functions.Consumer) (onEventListener != null ? new FunctionConsumer(onEventListener) : onEventListener)));
    }

    /**
     * Repeats the last loadPage call with the stored ids: after loadPage(5, 12, 40) it calls
     * loadPage(5, 12, 40) again. If any stored id is still null, nothing happens.
     */
    @Override
    public void refreshData() {
        Integer stationId = ItemListPresenter.this.stationId;

        if (stationId != null) {
            int safeStationId = stationId.intValue();
            Integer categoryId = ItemListPresenter.this.categoryId;

            if (categoryId != null) {
                int safeCategoryId = categoryId.intValue();
                Integer pageId = ItemListPresenter.this.pageId;

                if (pageId != null) {
                    loadPage(safeStationId, safeCategoryId, pageId.intValue());
                }
            }
        }
    }

    /**
     * Calls the parent first and then passes the event-bus handle to disposables; release follows
     * the same order, parent first.
     */
    @Override
    public void setListener(ConnectionListener listener) {
        super.setListener(listener);
        disposables.add(eventDisposable);
    }

    @Override
    public void release() {
        super.release();
        disposables.delete(eventDisposable);
    }

    /**
     * Acts on every handle held by disposables, which includes the page requests that loadPage
     * started.
     */
    @Override
    public void onRelease() {
        disposables.clear();
    }

    @Override
    public void loadPage(int stationId, int categoryId, int pageId) {
        // The ids are saved before the request starts, so a refresh issued while this request is
        // still pending repeats the same page.
        ItemListPresenter.this.stationId = stationId;
        ItemListPresenter.this.categoryId = categoryId;
        ItemListPresenter.this.pageId = pageId;
        // Computed once per load from pageId and shared by both clip builders below.
        final String sourceLabel = appStringUtils.getSourceLabel(pageId);

        stationRepository
                .getPageById(pageId)
                .f(new io.reactivex.functions.Function<HomeModuleViewMoreQuery.Data, Single<? extends Pair<? extends List<BaseListItem>, ? extends String>>>() {
                    // Chooses the items and the title by module layout. A missing module, a null
                    // layout or any layout not listed here all give an empty list with a null
                    // title.
                    @Override
                    public final Single<? extends Pair<List<BaseListItem>, String>> apply(HomeModuleViewMoreQuery.Data it) {
                        Pair<List<BaseListItem>, String> result;
                        Intrinsics.checkNotNullParameter(it, "it");
                        HomeModuleViewMoreQuery.PageModuleById pageModule = it.getPageModuleById();
                        ModuleLayout layout;

                        if (pageModule != null) {
                            layout = pageModule.getType();
                        } else {
                            layout = null;
                        }

                        if (layout != null) {
                            switch (layout) {
                                case STATION_LIST: {
                                    result = new Pair<>(
                                            contentPageViewMoreModel.buildStationItems(pageId, pageModule),
                                            pageModule.getName()
                                    );

                                    return h.b.l_2.h(result);
                                }

                                // The title comes from the first non-null playlist node whose id
                                // equals categoryId. With node ids 3, 7, 9 and categoryId 7, it is
                                // node 7's title. With no match it is null, so the toolbar keeps
                                // its old title. The items are built from the whole module whether
                                // or not a node matched.
                                case AUDIO_PLAYLIST: {
                                    HomeModuleViewMoreQuery.Node3 filterCategory = null;

                                    // First playlist node matching the requested category
                                    for (HomeModuleViewMoreQuery.Node3 item : pageModule.getPlaylist().getNodes()) {
                                        if (item != null && item.getId() == categoryId) {
                                            filterCategory = item;
                                            break;
                                        }
                                    }

                                    result = new Pair<>(
                                            contentPageViewMoreModel.buildClipItemsById(pageModule, stationId, sourceLabel, pageId),
                                            filterCategory != null ? filterCategory.getTitle() : null
                                    );

                                    return h.b.l_2.h(result);
                                }

                                case AUDIO_CLIP_LIST: {
                                    result = new Pair<>(
                                            contentPageViewMoreModel.buildClipItems(sourceLabel, pageModule, pageId),
                                            pageModule.getName()
                                    );

                                    return h.b.l_2.h(result);
                                }

                                default:
                                    break;
                            }
                        }

                        // Reached for a missing module, a null layout or an unhandled layout. The
                        // view then shows an empty list and still hides loading.
                        result = new Pair<>(new ArrayList<BaseListItem>(), null);

                        return h.b.l_2.h(result);
                    }
                })

                .o(io.reactivex.schedulers.Schedulers.io())
                .j(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                .a(
                        new n_2() {
                            // Acts only when the network is reported down. It then shows a list
                            // holding just the offline message card, or an empty list if titles
                            // has no such message. With the network up, the error leaves the view
                            // unchanged.
                            @Override
                            public void a(Throwable throwable) {
                                Intrinsics.checkNotNullParameter(throwable, "e");
                                boolean connected = networkConnectionWatcher.isConnected();

                                if (!connected) {
                                    List list = new ArrayList<BaseListItem>();
                                    String noNetworkMessage = ItemListPresenter.this.titles.get(AppConstants.INSTANCE.getNoNetworkMessageKey());

                                    if (noNetworkMessage != null) {
                                        String it = noNetworkMessage;
                                        // This presenter implements MessageCard.RefreshCallback
                                        // and is handed to the card as that callback.
                                        list.add(new MessageCard(it, 0, ItemListPresenter.this, 2, null));
                                    }

                                    ItemListView itemListView = ItemListPresenter.this.view;

                                    if (itemListView != null) {
                                        itemListView.showItems(list);
                                    }
                                }
                            }

                            // Each request handle is passed to disposables so that onRelease also
                            // reaches requests still in flight.
                            @Override
                            public void b(h.b.r.b_2 disposable) {
                                Intrinsics.checkNotNullParameter(disposable, "d");
                                ItemListPresenter.this.disposables.add(disposable);
                            }

                            // A null title leaves the toolbar untouched. Items are shown and
                            // loading is hidden on every success, including the empty-list case.
                            public void onSuccess(Pair<? extends List<BaseListItem>, String> itemListPair) {
                                Intrinsics.checkNotNullParameter(itemListPair, "itemListPair");

                                String title = itemListPair.getSecond();
                                if (title != null) {
                                    PageModuleViewContract pageView = ItemListPresenter.this.view;
                                    if (pageView != null) {
                                        pageView.setToolbarTitle(title);
                                    }
                                }

                                ItemListView itemListView = ItemListPresenter.this.view;

                                if (itemListView != null) {
                                    itemListView.showItems(itemListPair.getFirst());
                                }

                                PageModuleViewContract pageView = ItemListPresenter.this.view;
                                if (pageView != null) {
                                    pageView.updateNowPlaying();
                                }
                            }

                            // Untyped entry point that casts the result to Pair and delegates to the
                            // typed onSuccess above.
                            @Override
                            public void onSuccess(Object result) {
                                onSuccess((Pair) result);
                            }
                        });
    }
}
