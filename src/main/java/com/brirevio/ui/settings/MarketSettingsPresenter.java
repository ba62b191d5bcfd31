/*
 * Presents the market and station settings list. refreshContent fetches all markets through
 * Retrofit; loadMarketData then queries the user's stations by market ids and alarm station, reads
 * stored stations from Room, and builds list items for the view. setView must run first: it
 * creates the disposables container, subscribes the event handler to the bus and starts the first
 * refresh. The selected station from each load is kept in cachedMarkets for getItemsState, and a
 * StopEvent reloads only that selection. Missing view callbacks are replaced by no-op singletons.
 */
package com.brirevio.ui.settings;

import com.brirevio.api.live.response.AllMarketsResponse;
import com.brirevio.base.BasePresenter;
import com.brirevio.base.PresenterView;
import com.brirevio.campaign.PageItemsBuilder;
import com.brirevio.episode.BaseEvent;
import com.brirevio.episode.EventBus;
import com.brirevio.episode.StopEvent;
import com.brirevio.manager.AppPreferences;
import com.brirevio.graphql.Station;
import com.brirevio.podcast.MarketRepository;
import com.brirevio.podcast.StationRepository;
import com.brirevio.SelectedStation;
import com.brirevio.queries.SelectedStationData;
import com.brirevio.registration.AccountRepository;
import com.brirevio.repository.room.RoomRadioDatabase;
import com.brirevio.repository.room.entity.RoomStationEntity;
import com.brirevio.ui.shared.cards.ListItem;
import com.brirevio.util.DigitalStationAds;
import com.brirevio.util.NetworkStateUtils;
import com.brirevio.util.PlaybackChecks;
import com.brirevio.util.PlaybackTextFormatter;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MarketSettingsPresenter extends BasePresenter implements LocationSettingsView {
    /**
     * Created in setView and given every subscription handle passed to b; clearSubscriptions calls
     * e on it. It is null before the first setView, and handles arriving then are not stored.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Built once in the constructor, so every setView subscribes the same handler instance.
     */
    private final Function1<BaseEvent, Unit> eventHandler;
    /**
     * Holds whatever selection the latest load returned, possibly null, or a playable one from a
     * StopEvent reload; null until one succeeds.
     */
    private SelectedStation cachedMarkets;
    private final AccountRepository accountRepository;
    private final PlaybackTextFormatter appStringUtils;
    private final MarketRepository marketRepository;
    private final EventBus rxEventBus;
    private final RoomRadioDatabase roomDatabase;
    private final AppPreferences sharedPrefsManager;
    private final PageItemsBuilder stationModel;
    private final StationRepository stationRepository;
    private final MarketListView view;

    // Reloads the selected station whenever a stop event arrives on the event bus.
    final class BaseEventHandler extends Lambda implements Function1 {
        /**
         * super(1) declares that the lambda takes one argument.
         */
        BaseEventHandler() {
            super(1);
        }

        /**
         * Events other than StopEvent are ignored. On a stop, the same station query as
         * loadMarketData runs, but only the selection is refreshed and no list items are rebuilt.
         */
        public final void handle(BaseEvent baseEvent) {
            if (baseEvent instanceof StopEvent) {
                stationRepository.getStationsByIds(kotlin.collections.CollectionsKt.toMutableList(accountRepository.getLodgeInfo().getMarketIds()), sharedPrefsManager.getAlarmSelectedStationId())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.SingleObserver<SelectedStationData>() {
                    @Override
                    public void onSuccess(SelectedStationData data) {
                        PlaybackChecks playbackChecks = PlaybackChecks.INSTANCE;
                        SelectedStation selectedStation = data.getSelectedStation();
                        SelectedStation.Fragments fragments;
                        Station station;
                        if (selectedStation != null && (fragments = selectedStation.getFragments()) != null) {
                            station = fragments.getStation();
                        } else {
                            station = null;
                        }
                        // A missing or non-playable station leaves cachedMarkets unchanged and
                        // reports an error. In the onDataError$default call, mask 1 makes the
                        // first argument, the throwable, take its declared default, which is why
                        // it is passed as null.
                        if (playbackChecks.isPlayable(station)) {
                            cachedMarkets = data.getSelectedStation();
                        } else {
                            MarketListView listView = MarketSettingsPresenter.this.view;
                            if (listView != null) {
                                MarketListView.DefaultImpls.onDataError$default(listView, null, 1, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MarketListView listView = MarketSettingsPresenter.this.view;
                        if (listView != null) {
                            listView.onDataError(e);
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        io.reactivex.disposables.CompositeDisposable compositeDisposable = disposables;
                        if (compositeDisposable != null) {
                            compositeDisposable.add(disposable);
                        }
                    }
                });
            }
        }

        @Override
        public Object invoke(Object t) {
            handle((BaseEvent) t);
            return Unit.INSTANCE;
        }
    }

    public MarketSettingsPresenter(MarketListView marketListView, StationRepository stationRepository, MarketRepository marketRepository, AppPreferences sharedPrefsManager, AccountRepository accountRepository, PageItemsBuilder stationModel, PlaybackTextFormatter appStringUtils, EventBus rxEventBus, RoomRadioDatabase roomRadioDatabase, NetworkStateUtils networkStateUtils) {
        super(marketListView);
        this.view = marketListView;
        this.stationRepository = stationRepository;
        this.marketRepository = marketRepository;
        this.sharedPrefsManager = sharedPrefsManager;
        this.accountRepository = accountRepository;
        this.stationModel = stationModel;
        this.appStringUtils = appStringUtils;
        this.rxEventBus = rxEventBus;
        this.roomDatabase = roomRadioDatabase;
        this.eventHandler = new BaseEventHandler();
    }

    private final void loadMarketData(AllMarketsResponse allMarketsResponse) {
        int selectedAlarmStationIdValue = this.sharedPrefsManager.getAlarmSelectedStationId();
        this.stationRepository.getStationsByIds(kotlin.collections.CollectionsKt.toMutableList(this.accountRepository.getLodgeInfo().getMarketIds()), selectedAlarmStationIdValue)
                .flatMap(new io.reactivex.functions.Function<SelectedStationData, io.reactivex.SingleSource<? extends Pair<? extends List<ListItem>, ? extends SelectedStation>>>() {
            @Override
            public final io.reactivex.SingleSource<? extends Pair<List<ListItem>, SelectedStation>> apply(SelectedStationData data) {
                // Set before the items are built, so getItemsState reflects this query even if a
                // later step fails.
                cachedMarkets = data.getSelectedStation();
                // Stored station rows, filtered by the DigitalStationAds filter, are read here and
                // passed to the item builder.
                List<RoomStationEntity> stations = roomDatabase.getStationDao().getStations(DigitalStationAds.Companion.getFilter());
                MarketListView countView = MarketSettingsPresenter.this.view;
                Function1 onCountChanged;
                // Each view callback falls back to a no-op singleton when the view or the callback
                // is null, so the builder always gets three non-null functions.
                if (countView == null || (onCountChanged = countView.getOnCountChanged()) == null) {
                    onCountChanged = EmptyCountChangedCallback.INSTANCE;
                }
                MarketListView selectView = MarketSettingsPresenter.this.view;
                Function1 onSelect;
                if (selectView == null || (onSelect = selectView.getOnIdSelected()) == null) {
                    onSelect = EmptyIdSelectedCallback.INSTANCE;
                }
                MarketListView deselectView = MarketSettingsPresenter.this.view;
                Function1 onDeselect;
                if (deselectView == null || (onDeselect = deselectView.getOnIdDeselected()) == null) {
                    onDeselect = EmptyIdDeselectedCallback.INSTANCE;
                }
                // Mask 2048 is bit 11, so the twelfth argument after the builder, passed as null,
                // takes its declared default. The alarm station id read at the start is reused
                // here, keeping the query and the items in agreement.
                List<ListItem> items = PageItemsBuilder.buildItems$default(stationModel, data, allMarketsResponse, appStringUtils, rxEventBus,
                        accountRepository, selectedAlarmStationIdValue, sharedPrefsManager, stations, onCountChanged, onSelect, onDeselect, null, 2048, null);
                SelectedStation selectedStation = data.getSelectedStation();
                // Pairs the items with the selection, so the view receives both in a single
                // showMarketItems call.
                return io.reactivex.Single.just(new Pair<>(items, selectedStation));
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.SingleObserver() {
            public void onSuccess(Pair<? extends List<ListItem>, SelectedStation> pair) {
                MarketListView listView = MarketSettingsPresenter.this.view;
                if (listView != null) {
                    listView.showMarketItems(pair.c(), pair.d());
                }
            }

            // Untyped entry point that casts the result to Pair and delegates to the typed
            // overload above.
            @Override
            public void onSuccess(Object o) {
                onSuccess((Pair) o);
            }

            @Override
            public void onError(Throwable th) {
                // Failures reported to a go to the view as they are, unless the view is null.
                MarketListView listView = MarketSettingsPresenter.this.view;
                if (listView != null) {
                    listView.onDataError(th);
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                io.reactivex.disposables.CompositeDisposable compositeDisposable = MarketSettingsPresenter.this.disposables;
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
            }
        });
    }

    @Override
    public void clearSubscriptions() {
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void setView(PresenterView presenterView) {
        // A fresh container is created before subscribing, so the event subscription and later
        // load handles are all kept in it.
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            h.b.l_2<BaseEvent> events = this.rxEventBus.getEvents();
            Function1<BaseEvent, Unit> eventHandler = this.eventHandler;
            Object consumer = eventHandler;
            if (eventHandler != null) {
                // The Kotlin function is wrapped in FunctionConsumer so it can be passed to
                // events.E; the returned handle is added to the container.
                consumer = new FunctionConsumer(eventHandler);
            }
            compositeDisposable.add(events.E((io.reactivex.functions.Consumer) consumer));
        }
        super.setView(presenterView);
        // Every setView triggers a full reload of markets and stations.
        refreshContent();
    }

    @Override
    public void refreshContent() {
        // A failed request is reported to the view; a null body is dropped without telling the
        // view, and only a non-null body goes on to loadMarketData.
        this.marketRepository.loadAllMarkets(new Callback<AllMarketsResponse>() {
            @Override
            public void onFailure(Call<AllMarketsResponse> call, Throwable th) {
                MarketListView listView = MarketSettingsPresenter.this.view;
                if (listView != null) {
                    listView.onDataError(th);
                }
            }

            @Override
            public void onResponse(Call<AllMarketsResponse> call, Response<AllMarketsResponse> response) {
                AllMarketsResponse nonNullResponse = response.body();
                if (nonNullResponse != null) {
                    loadMarketData(nonNullResponse);
                }
            }
        });
    }

    @Override
    public SelectedStation getItemsState() {
        return this.cachedMarkets;
    }
}
