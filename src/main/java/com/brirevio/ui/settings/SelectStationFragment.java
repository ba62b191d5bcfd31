/*
 * Shows a list of stations for choosing an alarm station and hands the choice back to the fragment
 * that opened it. The injected presenter drives the list. It is attached in onViewCreated, then
 * pushes items into showMarketItems or failures into onDataError, and each of those swaps in a
 * fresh ContentAdapter. User actions come back through the listener getters, which navigate or
 * update preferences. When the view is destroyed, the presenter's selected station is packed into
 * Intent extras and delivered directly to the target fragment's onActivityResult.
 */
package com.brirevio.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.ViewIds;
import com.brirevio.base.ToolbarFragment;
import com.brirevio.episode.EventBus;
import com.brirevio.episode.StopEvent;
import com.brirevio.graphql.StationDetails;
import com.brirevio.manager.AppPreferences;
import com.brirevio.SelectedStation;
import com.brirevio.registration.AccountRepository;
import com.brirevio.ui.shared.adapter.AdapterManager;
import com.brirevio.ui.shared.adapter.ContentAdapter;
import com.brirevio.ui.shared.cards.ErrorItem2;
import com.brirevio.ui.shared.cards.ListItem;
import com.brirevio.ui.shared.list.error.EmptyViewFactory;
import com.brirevio.ui.shared.list.error.ErrorItemFactory;
import com.brirevio.ui.shared.list.error.GeneralContentFactory;
import com.brirevio.ui.shared.list.error.StationSingleLineItemFactory;
import com.brirevio.ui.shared.list.error.TitleItemFactory;
import com.brirevio.util.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SelectStationFragment extends ToolbarFragment implements MarketListView {

    /**
     * Extra keys for the result Intent; the receiving fragment reads them back through the
     * Companion getters.
     */
    private static final String KEY_STATION_ID = "selected_station_id";
    private static final String KEY_STATION_NAME = "selected_station_name";
    private static final String KEY_STATION_URL = "selected_station_url";
    private static final String KEY_STATION_GENRE = "selected_station_genre";
    private static final String KEY_STATION_MARKET = "selected_station_market";
    private static final String KEY_STATION_CATEGORY = "selected_station_category";
    public static final Companion Companion = new Companion();

    /**
     * Maps a view id to its found View. findCachedView creates it lazily, and onDestroyView
     * empties it so views from a destroyed hierarchy are not reused.
     */
    private HashMap viewCache;
    /**
     * These fields are public so SelectStationFragmentInjector can assign them. presenter must be
     * set before onViewCreated, which calls it directly, and the bus and prefs must be set before
     * any adapter is built.
     */
    public LocationSettingsView presenter;
    public AccountRepository repository;
    public EventBus rxEventBus;
    public AppPreferences sharedPrefsManager;

    /**
     * Methods
     */
    private void sendResultToTarget() {
        // Builds the result from the presenter's current selection; a null state means nothing was
        // chosen.
        Intent intent = new Intent();
        SelectedStation itemsState = presenter.getItemsState();
        if (itemsState != null) {
            StationDetails station = itemsState.getFragments().getStationDetails();
            intent.putExtra(KEY_STATION_ID, station.getId());
            intent.putExtra(KEY_STATION_NAME, station.getName());
            intent.putExtra(KEY_STATION_URL, station.getUrl());
            String genre;
            // An empty genre list falls back to the app's default genre. Otherwise the entry from
            // kotlin.collections.CollectionsKt.firstOrNull is used, and a null entry or a null Genre leaves the genre extra null.
            if (station.getGenres().getItems().isEmpty()) {
                genre = AppConfig.DefaultStrings.INSTANCE.getDefaultGenre();
            } else {
                StationDetails.GenreEntry genreEntry = kotlin.collections.CollectionsKt.firstOrNull(station.getGenres().getItems());
                if (genreEntry != null) {
                    StationDetails.Genre genreInfo = genreEntry.getGenre();
                    genre = genreInfo != null ? genreInfo.getName() : null;
                } else {
                    genre = null;
                }
            }
            intent.putExtra(KEY_STATION_GENRE, genre);
            StationDetails.Market market = station.getMarket();
            // A station without a market sends a null market name; the category is sent as its
            // enum constant name.
            intent.putExtra(KEY_STATION_MARKET, market != null ? market.getName() : null);
            intent.putExtra(KEY_STATION_CATEGORY, station.getCategory().name());
        } else {
            // With no selection the receiver still gets RESULT_OK, but with id -1 and empty
            // strings, so it must check the id rather than the result code.
            intent.putExtra(KEY_STATION_ID, -1);
            intent.putExtra(KEY_STATION_NAME, "");
            intent.putExtra(KEY_STATION_URL, "");
            intent.putExtra(KEY_STATION_GENRE, "");
            intent.putExtra(KEY_STATION_MARKET, "");
            intent.putExtra(KEY_STATION_CATEGORY, "");
        }

        // The result goes straight to the target fragment's onActivityResult under the
        // select-station request code; with no target fragment set, the result is dropped.
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(AppConfig.RequestCodes.INSTANCE.getSelectStationRequestCode(), Activity.RESULT_OK, intent);
        }
    }

    private AdapterManager buildAdapterDelegates() {
        // A new AdapterManager is built for each adapter, so each ContentAdapter owns its own
        // delegate set. GeneralContentFactory receives the injected bus and prefs as they are at
        // this moment.
        AdapterManager adapterManager = new AdapterManager();
        adapterManager.registerDelegate(new TitleItemFactory());
        adapterManager.registerDelegate(new StationSingleLineItemFactory());
        adapterManager.registerDelegate(new ErrorItemFactory());
        adapterManager.registerDelegate(new EmptyViewFactory());
        adapterManager.registerDelegate(new GeneralContentFactory(rxEventBus, sharedPrefsManager));
        return adapterManager;
    }

    /**
     * Overrides
     */
    @Override
    public Function1<Integer, Unit> getOnIdSelected() {
        // A new listener is returned on each call; the selected id is handed to the router to open
        // that station.
        class IdSelectedListener implements Function1<Integer, Unit> {
            @Override
            public Unit invoke(Integer id) {
                getRouter().showArticlePage(getActivity(), id, null);
                return Unit.INSTANCE;
            }
        }
        return new IdSelectedListener();
    }

    @Override
    public Function1<Integer, Unit> getOnIdDeselected() {
        class IdDeselectedListener implements Function1<Integer, Unit> {
            @Override
            public Unit invoke(Integer id) {
                // Goes through the public getters, so it uses the prefs and bus held when the
                // listener runs, not when it was created.
                getSharedPrefsManager().updateAlarmSelectedStation(id);
                getRxEventBus().postEvent(new StopEvent());
                return Unit.INSTANCE;
            }
        }
        return new IdDeselectedListener();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View findCachedView(int id) {
        // On a cache miss the lookup falls back to the root view. While getView() is null the
        // method returns null and caches nothing. A failed findViewById caches null, and because
        // get then returns null, the lookup repeats next time.
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    protected int getActionBarType() {
        return 2;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_general_list;
    }

    @Override
    public void onDataError(Throwable error) {
        // Every error, whatever the throwable, replaces the list with a single no-network error
        // item.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        if (recyclerView != null) {
            ArrayList<ListItem> items = new ArrayList<ListItem>() {
                {
                    String message = SelectStationFragment.this.requireContext().getString(R.string.no_network_message);
                    // Second argument is left to its default value (mask 2).
                    add(new ErrorItem2(message, 0, false, 2, null));
                }
            };
            recyclerView.setAdapter(new ContentAdapter(items, buildAdapterDelegates()));
        }
    }

    @Override
    public void showMarketItems(List<ListItem> itemList, SelectedStation itemsState) {
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        if (recyclerView != null) {
            // Each call swaps in a new adapter over the given list rather than updating the
            // current one.
            recyclerView.setAdapter(new ContentAdapter(itemList, buildAdapterDelegates()));
        }
    }

    public final EventBus getRxEventBus() {
        return rxEventBus;
    }

    public final AppPreferences getSharedPrefsManager() {
        return sharedPrefsManager;
    }

    @Override
    public void onDestroyView() {
        // presenter.refresh() runs before sendResultToTarget, so the result is built from the
        // items state as it stands after that call. The cache is cleared last; the result step
        // uses no views.
        super.onDestroyView();
        presenter.refresh();
        sendResultToTarget();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The presenter is attached and asked for content before the layout manager is set.
        // getView() is already available here, so a synchronous showMarketItems call can still
        // find the RecyclerView, which lays out once the layout manager below is attached.
        presenter.setView(this);
        presenter.refreshContent();
        super.onViewCreated(view, savedInstanceState);
        setTitleRes(R.string.select_station_for_alarm_title);
        setActionBarBackground(ContextCompat.getColor(view.getContext(), R.color.defaultBackground));
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        }
    }

    @Override
    public Function1<Integer, Unit> getOnCountChanged() {
        // The Integer passed in is used as a market id for the router.
        class CountChangedListener implements Function1<Integer, Unit> {
            @Override
            public Unit invoke(Integer id) {
                getRouter().showSettingsToggle(getActivity(), id, true);
                return Unit.INSTANCE;
            }
        }
        return new CountChangedListener();
    }

    /**
     * Lets callers read the result keys and create the fragment. getNewInstance passes no
     * arguments, so the fragment depends on injected fields rather than a Bundle.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getKeyCategory() {
            return KEY_STATION_CATEGORY;
        }

        public final String getKeyGenre() {
            return KEY_STATION_GENRE;
        }

        public final String getKeyId() {
            return KEY_STATION_ID;
        }

        public final String getKeyMarket() {
            return KEY_STATION_MARKET;
        }

        public final String getKeyName() {
            return KEY_STATION_NAME;
        }

        public final String getKeyUrl() {
            return KEY_STATION_URL;
        }

        public final SelectStationFragment getNewInstance() {
            return new SelectStationFragment();
        }
    }
}
