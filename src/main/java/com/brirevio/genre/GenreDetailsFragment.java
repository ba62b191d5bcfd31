/*
 * Shows one genre's stations in a swipe-to-refresh list and keeps each row in step with the player
 * and a shared station entry cache. The genre id travels in the arguments bundle set by the nested
 * factory, and the injected presenter is asked to load it when the view is created and on each
 * pull to refresh. The presenter answers through the GenreView methods: showContent installs a
 * fresh adapter, updatePayloads writes each station's song entry into the EntryCache and has that
 * adapter redraw, and hideRefreshing stops the spinner. The presenter gets this fragment as
 * listener in onViewCreated and onResume and is released in onPause, while a player state listener
 * registered over the same span forwards playback changes to the adapter. Every view lookup goes
 * through a per-fragment cache that is emptied when the view is destroyed.
 */
package com.brirevio.genre;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.brirevio.R;
import com.brirevio.ResourceIds;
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
import com.brirevio.ui.shared.adapter.decorator.ViewMoreListDecorator;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.NewStationFactory;
import com.brirevio.ui.views.DecoratedRecyclerView;
import com.brirevio.ui.views.ThemedSwipeRefreshLayout;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class GenreDetailsFragment extends BaseFragment implements GenreView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Single shared factory; newInstance is how callers get a fragment whose genre id is already
     * in the arguments.
     */
    public static final GenreDetailsFactory factory = new GenreDetailsFactory();

    /**
     * Set by GenreDetailsInjector; onViewCreated, onRefresh and onPause use it without a null
     * check, so it must be injected before the view is created.
     */
    public GenrePresenter presenter;

    /**
     * Set by GenreDetailsInjector and used unchecked in trackGenre.
     */
    public EventBus rxEventBus;

    /**
     * Set by GenreDetailsInjector; updatePayloads writes into it and also hands it to the adapter.
     */
    public EntryCache stationsDataManager;

    /**
     * Maps a view resource id (boxed Integer) to the view found under the fragment's root; created
     * lazily by findCachedView and emptied by clearViewCache.
     */
    private HashMap viewCache;

    /**
     * Created once per fragment in the constructor, so every onResume registers the same object
     * with PlayerController.
     */
    private kotlin.jvm.functions.Function2<? super Integer, ? super Integer, kotlin.Unit> stationStateListener;

    public GenreDetailsFragment() {
        stationStateListener = new StationStateListener();
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_genre_details;
    }

    /**
     * Reads the id stored by GenreDetailsFactory.newInstance; gives -1 when there is no arguments
     * bundle, and Bundle.getInt's default of 0 when the bundle lacks the key.
     */
    private final int getGenreId() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getInt("genre_id") : -1;
    }

    /**
     * Returns null while the fragment has no view, caching nothing. A lookup that finds no view
     * stores null, and because get then returns null again, the next call repeats findViewById
     * instead of trusting the miss.
     */
    @Override
    public View findCachedView(int cacheId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(cacheId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(cacheId);
            viewCache.put(cacheId, view);
        }
        return view;
    }

    @Override
    public void showStationDetails(StationSourceEvent stationDetailClickedEvent) {
        getRouter().showEventPage(getActivity(), stationDetailClickedEvent);
    }

    /**
     * Every call builds a new delegate manager and a new ListItemAdapter, so each load replaces
     * the whole list rather than patching it; the decorator is set again before the adapter. Both
     * steps are skipped when the view is gone.
     */
    @Override
    public void showContent(List<BaseListItem> contentList) {
        AdapterDelegateManager delegateAdapter = new AdapterDelegateManager();
        delegateAdapter.addDelegate(new NewStationFactory());
        delegateAdapter.addDelegate(new ErrorItemDelegate());
        DecoratedRecyclerView recyclerView = (DecoratedRecyclerView) findCachedView(ResourceIds.recycler_view);
        if (recyclerView != null) {
            DecoratedRecyclerView decoratedView = (DecoratedRecyclerView) findCachedView(ResourceIds.recycler_view);
            Context context = decoratedView.getContext();
            recyclerView.setDecorator(new ViewMoreListDecorator(context));
        }
        RecyclerView stationListRv = (DecoratedRecyclerView) findCachedView(ResourceIds.recycler_view);
        if (stationListRv != null) {
            // getViewLifecycleOwner throws when there is no view; reaching this line needs a
            // non-null recycler view, which findCachedView only returns while a view exists, since
            // the cache is cleared in onDestroyView.
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            stationListRv.setAdapter(new ListItemAdapter(contentList, delegateAdapter, viewLifecycleOwner));
        }
    }

    @Override
    public void hideRefreshing() {
        SwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) findCachedView(ResourceIds.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Delegates to refreshNowPlaying from BaseFragment; onResume calls this after the player
     * listener is registered.
     */
    @Override
    public void refreshContent() {
        refreshNowPlaying();
    }

    /**
     * Two passes over the same list: first each station's song entry goes into the shared
     * EntryCache, then the adapter gets the station ids. The cache must be filled first, because
     * updateStations receives the cache itself along with the ids.
     */
    @Override
    public void updatePayloads(List<StationCarousel> payloads) {
        Iterator<StationCarousel> iterator = payloads.iterator();
        while (iterator.hasNext()) {
            StationCarousel payload = iterator.next();
            // Cache the most recent song of each station
            StationsPayload.SongHistoryEntry latestEntry = null;
            List<StationsPayload.SongHistoryEntry> songHistory = payload.getSongHistory();
            // A payload with no song history still writes an entry for its station, a null one.
            if (songHistory != null) {
                latestEntry = CollectionsKt.firstOrNull(songHistory);
            }
            stationsDataManager.putEntry(payload.getStationId(), latestEntry);
        }

        RecyclerView stationListRv = (DecoratedRecyclerView) findCachedView(ResourceIds.recycler_view);
        RecyclerView.Adapter adapter;
        if (stationListRv != null) {
            adapter = stationListRv.getAdapter();
        } else {
            adapter = null;
        }
        // Only a ListItemAdapter, as installed by showContent, is told; before showContent runs or
        // after the view is gone this is null and only the cache is updated.
        ListItemAdapter stationListAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
        if (stationListAdapter != null) {
            ArrayList<Integer> stationIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(payloads, 10));
            Iterator<StationCarousel> payloadIterator = payloads.iterator();
            while (payloadIterator.hasNext()) {
                Integer stationId = payloadIterator.next().getStationId();
                // A carousel without a station id is reported as 0; for example payload ids 12,
                // null, 7 give the list [12, 0, 7].
                stationIds.add(stationId != null ? stationId.intValue() : 0);
            }
            stationListAdapter.updateStations(stationsDataManager, stationIds);
        }
    }

    /**
     * Builds ad targeting for this genre and posts it on the event bus as a banner AdEvent; no ad
     * is loaded here.
     */
    @Override
    public void trackGenre(String genre) {
        // The keyword list starts with the two fixed tags, and the genre target comes from passing
        // the genre through Regex with the pattern "[ &]+" and an empty string.
        ArrayList<String> keywords = CollectionsKt.arrayListOf(new String[]{"app", "genre"});
        String genreTarget = new Regex("[ &]+").replace(genre, "");
        PublisherAdRequest publisherAdRequest = new PublisherAdRequest.Builder()
                .addCustomTargeting("tag", keywords).addCustomTargeting("genre", genreTarget).build();
        // Appended after the request is built, so the list posted with the event holds the genre
        // target after the two fixed tags.
        keywords.add(genreTarget);
        rxEventBus.post(new AdEvent("YOUR_AD_UNIT_ID", null, AdSize.BANNER, publisherAdRequest, keywords, false, 32, null));
    }

    @Override
    public void setTitle(String title) {
        setActionBarTitle(title);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Detaches the refresh listener while the cached layout can still be found, then clears the
     * cache after the base teardown so a recreated view is never served views from the old
     * hierarchy.
     */
    @Override
    public void onDestroyView() {
        SwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) findCachedView(ResourceIds.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(null);
        }
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Releases the presenter and stops player callbacks; onResume sets both up again, so the two
     * methods must stay paired.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.release();
        PlayerController.INSTANCE.unregisterCallback();
    }

    /**
     * Reloads the same genre; the spinner keeps turning until the presenter calls hideRefreshing.
     */
    @Override
    public void onRefresh() {
        presenter.loadGenre(getGenreId());
    }

    /**
     * setListener runs again because onPause released the presenter; the player listener needs an
     * activity, so registration is skipped while detached.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.setListener(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            PlayerController.INSTANCE.registerCallback(activity, stationStateListener);
        }
        refreshContent();
    }

    /**
     * The first load starts before super.onViewCreated; the swipe listener attached here is
     * removed again in onDestroyView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        presenter.setListener(this);
        presenter.loadGenre(getGenreId());
        SwipeRefreshLayout refreshLayout = (ThemedSwipeRefreshLayout) findCachedView(ResourceIds.swipe_refresh_layout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void stopPlayback() {
        PlayerController.INSTANCE.pause();
    }

    /**
     * The private constructor leaves the static factory field as the only instance.
     */
    public static final class GenreDetailsFactory {
        private GenreDetailsFactory() {
        }

        public final GenreDetailsFragment newInstance(int genreId) {
            Bundle genreDetailsBundle = new Bundle();
            genreDetailsBundle.putInt("genre_id", genreId);
            GenreDetailsFragment genreDetailsFragment = new GenreDetailsFragment();
            genreDetailsFragment.setArguments(genreDetailsBundle);
            return genreDetailsFragment;
        }
    }

    // Forwards player state changes to the station list
    final class StationStateListener extends kotlin.jvm.internal.Lambda implements Function2 {

        StationStateListener() {
            super(2);
        }

        /**
         * Looks the adapter up on every call, because showContent may have replaced it; does
         * nothing while there is no view or no ListItemAdapter.
         */
        public final void updateState(int idx, int toIdx) {
            RecyclerView stationListRv = (DecoratedRecyclerView) findCachedView(ResourceIds.recycler_view);
            RecyclerView.Adapter adapter;
            if (stationListRv != null) {
                adapter = stationListRv.getAdapter();
            } else {
                adapter = null;
            }
            ListItemAdapter genreStationAdapter = adapter instanceof ListItemAdapter ? (ListItemAdapter) adapter : null;
            if (genreStationAdapter != null) {
                genreStationAdapter.updateStationState(idx, toIdx);
            }
        }

        @Override
        public Object invoke(Object idx, Object toIdx) {
            updateState(((Number) idx).intValue(), ((Number) toIdx).intValue());
            return Unit.INSTANCE;
        }
    }
}
