/*
 * Shows a station list screen, caching each station's latest song-history entry and pushing
 * station ids to a ListItemAdapter for refresh. The presenter is attached in onViewCreated for the
 * first load and again in onResume, and released in onPause. The player controller is bound in
 * onResume with a range callback that forwards to the adapter, and unbound in onPause. All view
 * lookups go through findCachedView, whose map is emptied in onDestroyView. Pull-to-refresh
 * reloads through the presenter, and ads are posted as events on the bus.
 */
package com.brirevio.stationdetail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.brirevio.base.BaseFragment;
import com.brirevio.cache.EntryCache;
import com.brirevio.event.AdEvent;
import com.brirevio.event.EventBus;
import com.brirevio.event.StationSourceEvent;
import com.brirevio.api.response.StationCarousel;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.playerComponents.PlayerController;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.NewStationFactory;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;
import com.brirevio.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StationDetailFragment extends BaseFragment implements StationDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Maps view ids to found views; created lazily by findCachedView and cleared in onDestroyView
     * so views from a destroyed hierarchy are not handed out again.
     */
    private HashMap viewCache;

    @Inject
    public StationDetailPresenter presenter;
    @Inject
    public EventBus rxEventBus;
    /**
     * Holds a song-history entry per station id, written in showStations and then passed whole to
     * the adapter.
     */
    @Inject
    public EntryCache stationsDataManager;

    // Handed to the player controller; forwards range updates to the list adapter.
    private Function2<? super Integer, ? super Integer, Unit> itemRangeListener = new Function2() {

        // Does nothing when the view is gone or the list holds a different adapter type, so player
        // callbacks that arrive after the view is destroyed are ignored.
        public final void updateRange(int start, int end) {

            ListItemAdapter listItemAdapter;
            RecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(com.brirevio.R.id.list);
            RecyclerView.Adapter adapter;
            if (recyclerView != null) {
                adapter = recyclerView.getAdapter();
            } else {
                adapter = null;
            }

            if (adapter instanceof ListItemAdapter) {
                listItemAdapter = (ListItemAdapter) adapter;
            } else {
                listItemAdapter = null;
            }

            if (listItemAdapter != null) {
                listItemAdapter.updateStationState(start, end);
            }
        }

        @Override
        public Object invoke(Object start, Object end) {
            // Callers pass boxed integers, so both are unboxed through Number, and Unit.INSTANCE
            // is returned to meet the Function2 contract.
            updateRange(((Number) start).intValue(), ((Number) end).intValue());
            return Unit.INSTANCE;
        }
    };

    public static final Factory factory = new Factory(null);

    /**
     * Builds a new adapter on each call instead of updating the current one. Delegates are
     * registered in order: station cards first, then error items. The adapter gets the view's
     * lifecycle owner rather than the fragment's, and nothing happens before the view exists.
     */
    @Override
    public void setItems(ArrayList<BaseListItem> itemList) {
        RecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(com.brirevio.R.id.list);

        if (recyclerView != null) {
            AdapterDelegateManager adapterDelegateManager;
            adapterDelegateManager = new AdapterDelegateManager();
            adapterDelegateManager.addDelegate(new NewStationFactory());
            adapterDelegateManager.addDelegate(new ErrorItemDelegate());
            Unit unit;
            unit = Unit.INSTANCE;
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            recyclerView.setAdapter(new ListItemAdapter(itemList, adapterDelegateManager, viewLifecycleOwner));
        }
    }

    @Override
    public void openStationDetail(StationSourceEvent stationDetailClickedEvent) {
        getRouter().showEventPage(getActivity(), stationDetailClickedEvent);
    }

    /**
     * Reads the id stored by Factory.newInstance. Without arguments it returns -1; a bundle that
     * lacks the key yields Bundle's default of 0.
     */
    @Override
    public int getStationId() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt(AppConstants.INSTANCE.getMarketIdKey()) : -1;
    }

    @Override
    public void hideRefresh() {
        ThemedSwipeRefreshLayout themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(com.brirevio.R.id.swipeLayout);

        if (themedSwipeRefreshLayout != null) {
            themedSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void reloadStations() {
        // Delegates to refreshNowPlaying in BaseFragment; onResume calls this after rebinding the
        // player.
        refreshNowPlaying();
    }

    /**
     * Works in two passes: first it caches one history entry per station, then it gives the
     * adapter the full id list. For example, stations with ids 5 and null cause cache writes under
     * 5 and null, and then send the list [5, 0].
     */
    @Override
    public void showStations(List<StationCarousel> stations) {
        for (StationCarousel stationCarousel : stations) {
            StationsPayload.SongHistoryEntry songHistoryEntry = null;
            EntryCache entryCache = stationsDataManager;
            Integer stationId = stationCarousel.getStationId();
            List<StationsPayload.SongHistoryEntry> historyEntry = stationCarousel.getSongHistory();
            // A station with no history list stores a null entry under its id.
            if (historyEntry != null) {
                StationsPayload.SongHistoryEntry entry = CollectionsKt.firstOrNull(historyEntry);
                songHistoryEntry = entry;
            }
            entryCache.putEntry(stationId, songHistoryEntry);
        }
        ListItemAdapter listItemAdapter;
        RecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(com.brirevio.R.id.list);
        RecyclerView.Adapter adapter;
        if (recyclerView != null) {
            adapter = recyclerView.getAdapter();
        } else {
            adapter = null;
        }

        if (adapter instanceof ListItemAdapter) {
            listItemAdapter = (ListItemAdapter) adapter;
        } else {
            listItemAdapter = null;
        }

        // The cache is filled even when there is no adapter; only the adapter notification is
        // skipped.
        if (listItemAdapter != null) {
            EntryCache entryCache2 = stationsDataManager;
            ArrayList<Integer> stationIds;
            // Presized to the number of stations.
            stationIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stations, 10));
            for (StationCarousel stationCarousel2 : stations) {
                Integer id = stationCarousel2.getStationId();
                // A null station id becomes 0 in the list sent to the adapter.
                stationIds.add(id != null ? id.intValue() : 0);
            }
            listItemAdapter.updateStations(entryCache2, stationIds);
        }
    }

    /**
     * Builds a banner request targeted by a tag list and by market, then posts it on the event bus
     * for whichever ad host is listening.
     */
    @Override
    public void showAd(String domTown) {
        ArrayList<String> arrayList = CollectionsKt.arrayListOf("app", "market");

        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder().addCustomTargeting("tag", arrayList).addCustomTargeting("market", domTown).build();

        arrayList.add(domTown);
        String adUnitId = "/YOUR_NETWORK_CODE/YOUR_AD_UNIT";
        EventBus eventBus = rxEventBus;
        AdSize banner = AdSize.BANNER;
        eventBus.post(new AdEvent(adUnitId, null, banner, publisherAdRequest, arrayList, false, 32, null));
    }

    @Override
    public void setTitle(String title) {
        setActionBarTitle(title);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap;
        hashMap = viewCache;

        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the refresh listener while the cached view can still be reached, then clears
        // the cache after super so any later lookup starts fresh.
        ThemedSwipeRefreshLayout themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(com.brirevio.R.id.swipeLayout);
        if (themedSwipeRefreshLayout != null) {
            themedSwipeRefreshLayout.setOnRefreshListener(null);
        }

        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        // Paired with onResume: the presenter releases its work and the player unbinds, so range
        // callbacks stop while the fragment is paused.
        super.onPause();
        StationDetailPresenter stationDetailPresenter = presenter;
        stationDetailPresenter.release();
        PlayerController.INSTANCE.unregisterCallback();
    }

    @Override
    public void onRefresh() {
        StationDetailPresenter stationDetailPresenter = presenter;
        // Swipe-to-refresh reloads with the same station id; hideRefresh is the method that stops
        // the spinner.
        stationDetailPresenter.loadStations(getStationId());
    }

    @Override
    public void onResume() {
        // The listener is set again because onPause released the presenter. Player binding needs
        // an activity and is skipped when the fragment is detached.
        super.onResume();
        StationDetailPresenter stationDetailPresenter = presenter;
        stationDetailPresenter.setListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PlayerController.INSTANCE.registerCallback(activity, itemRangeListener);
        }

        reloadStations();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Sets the listener before loadStations so the first results can reach this view; the
        // swipe listener is attached only after the load has started.
        super.onViewCreated(view, bundle);
        StationDetailPresenter presenterRef = presenter;
        presenterRef.setListener(this);
        presenter.loadStations(getStationId());
        ThemedSwipeRefreshLayout themedSwipeRefreshLayout = (ThemedSwipeRefreshLayout) findCachedView(com.brirevio.R.id.swipeLayout);
        if (themedSwipeRefreshLayout != null) {
            themedSwipeRefreshLayout.setOnRefreshListener(this);
        }

    }

    @Override
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    @Override
    public void stopPlayback() {
        PlayerController.INSTANCE.pause();
    }

    @Override
    protected int getLayoutId() {
        return com.brirevio.R.layout.fragment_general_details;
    }

    /**
     * Builds fragments with the station id in their arguments. The public constructor ignores its
     * marker argument and only exists so the static factory field can be created.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final StationDetailFragment newInstance(int stationId) {
            Bundle bundle = new Bundle();
            // Stored under the same key that getStationId reads.
            bundle.putInt(AppConstants.INSTANCE.getMarketIdKey(), stationId);
            StationDetailFragment stationDetailFragmentRef = new StationDetailFragment();
            stationDetailFragmentRef.setArguments(bundle);
            return stationDetailFragmentRef;
        }
    }
}
