/*
 * Lets the user choose a station for an alarm from a RecyclerView list and passes the choice back
 * to the target fragment. An injected presenter drives the screen. onViewCreated registers the
 * fragment as the presenter's listener and asks it to load. The presenter then calls
 * showItemsWithState, onStateChanged or showError, and each of these rebuilds or edits the list
 * adapter. Row taps, genre taps and removals go through three Function1 listeners into navigation
 * or preferences. When the view is destroyed, the presenter is released and the current station is
 * packed into an Intent for onActivityResult.
 */
package com.brirevio.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevio.R;
import com.brirevio.registration.AccountRepository;
import com.brirevio.base.BaseFragment;
import com.brirevio.base.ListenerAware;
import com.brirevio.api.model.Genre;
import com.brirevio.api.response.StationsPayload;
import com.brirevio.databinding.GeneralListBinding;
import com.brirevio.event.EventBus;
import com.brirevio.event.PauseEvent;
import com.brirevio.manager.AppPreferences;
import com.brirevio.ui.shared.adapter.AdapterDelegateManager;
import com.brirevio.ui.shared.adapter.ListItemAdapter;
import com.brirevio.ui.shared.adapter.delegates.ErrorItemDelegate;
import com.brirevio.ui.shared.adapter.delegates.GeneralContentWithPrefsFactory;
import com.brirevio.ui.shared.adapter.delegates.SingleLineDelegate;
import com.brirevio.ui.shared.adapter.delegates.TitleFactory;
import com.brirevio.ui.shared.adapter.card.BaseListItem;
import com.brirevio.ui.shared.adapter.card.MessageCard;
import com.brirevio.util.AppConstants;
import com.brirevio.util.NavigationHelper;
import com.brirevio.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AlarmStationFragment
        extends BaseFragment
        implements SettingsErrorView {

    /**
     * Single shared factory; create() returns a new fragment with no arguments set.
     */
    public static final Factory Companion = new Factory(null);
    /**
     * Maps view resource ids to looked-up views. It is created lazily in findCachedView and
     * emptied in clearViewCache, so views from a destroyed layout are not handed out again.
     */
    private HashMap viewCache;
    /**
     * Assigned in onCreateView; getBinding throws if it is read before then.
     */
    private GeneralListBinding binding;
    /**
     * These public dependencies are assigned through AlarmStationInjector. They must be set before
     * onViewCreated, which uses the presenter straight away.
     */
    public AccountRepository resourceProvider;
    public EventBus rxEventBus;
    public SelectStationAlarmContract presenter;
    public AppPreferences sharedPrefsManager;

    /**
     * Fails fast with a NullPointerException instead of returning null when the view has not been
     * created yet.
     */
    private final GeneralListBinding getBinding() {
        GeneralListBinding binding = this.binding;
        Objects.requireNonNull(binding);
        return binding;
    }

    /**
     * Builds a fresh registry for every adapter. The last delegate receives the event bus and
     * preferences, so both must be injected before any list is shown.
     */
    private final AdapterDelegateManager createItemAdapterRegistry() {
        AdapterDelegateManager itemAdapterRegistry = new AdapterDelegateManager();
        itemAdapterRegistry.addDelegate(new TitleFactory());
        itemAdapterRegistry.addDelegate(new SingleLineDelegate());
        itemAdapterRegistry.addDelegate(new ErrorItemDelegate());
        EventBus rxEventBus = this.rxEventBus;
        AppPreferences sharedPrefsManager = this.sharedPrefsManager;
        itemAdapterRegistry.addDelegate(new GeneralContentWithPrefsFactory(rxEventBus, sharedPrefsManager));
        return itemAdapterRegistry;
    }

    /**
     * Packs the presenter's current station into an Intent. It delivers the Intent directly to the
     * target fragment's onActivityResult with result code -1, the value of Activity.RESULT_OK.
     */
    private final void returnSelectedStation() {
        Intent stationIntent = new Intent();
        SelectStationAlarmContract presenter = this.presenter;

        StationsPayload.Station station = presenter.getCurrentState();
        if (station != null) {
            stationIntent.putExtra("selected_station_id", station.getStationId());
            stationIntent.putExtra("selected_station_name", station.getName());
            stationIntent.putExtra("selected_station_url", station.getSquareLogoLarge());
            List<StationsPayload.Station.StationGenre> genres = station.getGenres();
            String genreName;
            // An empty genre list falls back to the default genre, and a null list leaves the
            // extra null. Otherwise only the first genre's name is sent, so genres [Rock, Pop]
            // send Rock's name.
            if (genres != null && genres.isEmpty()) {
                genreName = AppConstants.TuneSources.TUNE_REF.getDefaultValue();
            } else {
                List<StationsPayload.Station.StationGenre> genreList = station.getGenres();
                StationsPayload.Station.StationGenre genre;
                if (genreList != null) {
                    genre = CollectionsKt.firstOrNull(genreList);
                    if (genre != null) {
                        genreName = genre.getName();
                    } else {
                        genreName = null;
                    }
                } else {
                    genreName = null;
                }
            }
            stationIntent.putExtra("selected_station_genre", genreName);

            // Only the first market's display name is sent; a null or empty market list leaves the
            // extra null.
            String marketName = null;
            List<StationsPayload.Station.StationMarket> markets = station.getMarkets();
            if (markets != null) {
                StationsPayload.Station.StationMarket market = CollectionsKt.firstOrNull(markets);
                if (market != null) {
                    marketName = market.getDisplayName();
                }
            }

            stationIntent.putExtra("selected_station_market", marketName);
            stationIntent.putExtra("selected_station_category", station.getCategory());
        } else {
            // With no station every key is still written, with id -1 and empty strings, so the
            // receiver finds the same extras either way.
            stationIntent.putExtra("selected_station_id", -1);
            stationIntent.putExtra("selected_station_name", "");
            stationIntent.putExtra("selected_station_url", "");
            stationIntent.putExtra("selected_station_genre", "");
            stationIntent.putExtra("selected_station_market", "");
            stationIntent.putExtra("selected_station_category", "");
        }

        Fragment targetFragment = this.getTargetFragment();
        // Without a target fragment the Intent is built and then dropped.
        if (targetFragment != null) {
            targetFragment.onActivityResult(AppConfig.RequestCodes.INSTANCE.getSelectStationRequestCode(), -1, stationIntent);
        }

    }

    /**
     * Replaces the whole adapter with a one-item list holding a no-network message card; the
     * throwable is not inspected.
     */
    @Override
    public void showError(Throwable th) {
        RecyclerView recyclerView = this.getBinding().recyclerView;

        // List that only reports and removes items of the list item type
        ArrayList<BaseListItem> messageItems = new ArrayList<BaseListItem>() {
            public boolean containsItem(BaseListItem resultItem) {
                return super.contains(resultItem);
            }

            public int itemCount() {
                return super.size();
            }

            public int indexOfItem(BaseListItem resultItem) {
                return super.indexOf(resultItem);
            }

            public int lastIndexOfItem(BaseListItem resultItem) {
                return super.lastIndexOf(resultItem);
            }

            public boolean removeItem(BaseListItem resultItem) {
                return super.remove(resultItem);
            }

            // These Object overloads route BaseListItem arguments to the typed helpers and answer
            // false or -1 for anything else.
            @Override
            public final boolean contains(Object item) {
                boolean result;
                if (item instanceof BaseListItem) {
                    result = containsItem((BaseListItem) item);
                } else {
                    result = false;
                }

                return result;
            }

            @Override
            public final int indexOf(Object item) {
                int result;
                if (item instanceof BaseListItem) {
                    result = indexOfItem((BaseListItem) item);
                } else {
                    result = -1;
                }

                return result;
            }

            @Override
            public final int lastIndexOf(Object item) {
                int result;
                if (item instanceof BaseListItem) {
                    result = lastIndexOfItem((BaseListItem) item);
                } else {
                    result = -1;
                }

                return result;
            }

            @Override
            public final boolean remove(Object item) {
                boolean result;
                if (item instanceof BaseListItem) {
                    result = removeItem((BaseListItem) item);
                } else {
                    result = false;
                }

                return result;
            }

            @Override
            public final int size() {
                return this.itemCount();
            }

            {
                // Runs as the instance initializer, so the list already holds its single card when
                // the adapter receives it; requireContext throws if the fragment is detached.
                String message = AlarmStationFragment.this.requireContext().getString(R.string.no_network_message);
                // the second argument takes its default value
                this.add(new MessageCard(message, 0, false, 2, null));
            }
        };
        // A new registry and adapter replace any previous adapter, so items shown before are
        // dropped.
        AdapterDelegateManager itemAdapterRegistry = this.createItemAdapterRegistry();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        recyclerView.setAdapter(new ListItemAdapter(messageItems, itemAdapterRegistry, lifecycleOwner));
    }

    @Override
    public Function1<Integer, Unit> getRowTapListener() {
        // Each call returns a new listener instance; the same holds for the two getters below.
        return new RowTapListener();
    }

    @Override
    public Function1<Genre, Unit> getItemSelectedListener() {
        return new GenreSelectListener();
    }

    @Override
    public Function1<Integer, Unit> getRemoveListener() {
        return new RemoveListener();
    }

    public final EventBus getRxEventBus() {
        EventBus rxEventBus = this.rxEventBus;

        return rxEventBus;
    }

    public final AppPreferences getSharedPrefsManager() {
        AppPreferences sharedPrefsManager = this.sharedPrefsManager;

        return sharedPrefsManager;
    }

    /**
     * Edits only adapter positions 0 and 1, which hold the rows mapped from the selected station.
     * Whenever it inserts or replaces, mapItems must return at least two items. Changes are
     * applied silently and announced once with notifyDataSetChanged, and nothing happens before an
     * adapter has been set.
     */
    @Override
    public void onStateChanged(StationsPayload.Station oldState, StationsPayload.Station currentState) {
        SelectStationAlarmContract presenter = this.presenter;

        List<BaseListItem> itemList = presenter.mapItems(currentState);
        RecyclerView recyclerView = this.getBinding().recyclerView;
        RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
        if (recyclerAdapter != null) {
            ListItemAdapter adapter = (ListItemAdapter) recyclerAdapter;
            // No old state inserts both rows, two states replace them, and an old state with no
            // current one removes them.
            if (oldState != null) {
                if (currentState != null) {
                    adapter.setItemAt(0, itemList.get(0));
                    adapter.setItemAt(1, itemList.get(1));
                } else {
                    // Position 1 is removed first so that removing it does not shift the row at
                    // position 0.
                    adapter.removeItemSilently(1);
                    adapter.removeItemSilently(0);
                }
            } else {
                adapter.insertItemSilently(0, itemList.get(0));
                adapter.insertItemSilently(1, itemList.get(1));
            }

            recyclerAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces the adapter with one built from itemList, discarding any row edits made earlier by
     * onStateChanged.
     */
    @Override
    public void showItemsWithState(List<BaseListItem> itemList, StationsPayload.Station state) {
        RecyclerView recyclerView = this.getBinding().recyclerView;

        AdapterDelegateManager itemAdapterRegistry = this.createItemAdapterRegistry();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        recyclerView.setAdapter(new ListItemAdapter(itemList, itemAdapterRegistry, lifecycleOwner));
    }

    @Override
    protected int getActionBarType() {
        return 7;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_general_list;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Builds a vertical container (orientation 1 is LinearLayout.VERTICAL) with the action bar
     * added first so it sits above the list. The list layout is then inflated into the container,
     * attached to it, and its binding is kept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout itemContainer = new LinearLayout(this.getContext());
        itemContainer.setOrientation(1);
        this.setActionBar(this.createActionBar());
        if (this.getActionBar() != null) {
            itemContainer.addView(this.getActionBar());
            // The cast button is shown only when an action bar was created.
            this.showCastButton();
        }

        this.binding = GeneralListBinding.inflate(inflater, itemContainer, true);
        return itemContainer;
    }

    /**
     * Order here is release the presenter, report the current station to the target fragment, then
     * drop cached views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ListenerAware presenter = this.presenter;

        presenter.release();
        this.returnSelectedStation();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListenerAware listenerAware = this.presenter;

        // Registering before showLoading lets any callback triggered by loading reach this
        // fragment.
        listenerAware.setListener(this);
        SelectStationAlarmContract presenter = this.presenter;

        presenter.showLoading();
        super.onViewCreated(view, savedInstanceState);
        this.setActionBarTitleRes(R.string.select_station_for_alarm_title);
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Context context = this.getContext();
        // Vertical orientation, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
    }

    /**
     * Looks up a view once per resource id and caches it. When there is no root view it returns
     * null without caching. A null from findViewById is stored, but because get then returns null,
     * the lookup is repeated on the next call.
     */
    @Override
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }

    /**
     * The marker constructor ignores its argument and only delegates to the private one.
     */
    public static final class Factory {
        private Factory() {
        }

        public final AlarmStationFragment create() {
            return new AlarmStationFragment();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Opens station details through the router for the int value it receives.
     */
    final class RowTapListener
            extends Lambda
            implements Function1 {
        RowTapListener() {
            super(1);
        }

        public final void onRowTapped(int it) {
            // the boolean parameter keeps its default value
            NavigationHelper.showSettingsToggleWithDefaults(getRouter(), getActivity(), it, false, 4, null);
        }

        /**
         * Unboxes the Number argument; a value of any other type fails with ClassCastException.
         */
        @Override
        public Object invoke(Object value) {
            this.onRowTapped(((Number) value).intValue());
            return Unit.INSTANCE;
        }
    }

    final class GenreSelectListener
            extends Lambda
            implements Function1 {
        GenreSelectListener() {
            super(1);
        }

        /**
         * A genre with no id is passed to the help page as -1.
         */
        public final void onGenreSelected(Genre genre) {
            NavigationHelper router = getRouter();
            FragmentActivity activity = getActivity();
            Integer genreId = genre.getId();
            int id;
            if (genreId != null) {
                id = genreId;
            } else {
                id = -1;
            }

            router.showHelpPage(activity, id);
        }

        @Override
        public Object invoke(Object value) {
            this.onGenreSelected((Genre) value);
            return Unit.INSTANCE;
        }
    }

    final class RemoveListener
            extends Lambda
            implements Function1 {
        RemoveListener() {
            super(1);
        }

        /**
         * Stores the value as the selected alarm station first, then posts a PauseEvent on the
         * event bus.
         */
        public final void onStationSelected(int it) {
            AppPreferences preferences = getSharedPrefsManager();
            preferences.updateAlarmSelectedStation(it);
            EventBus eventBus = getRxEventBus();
            eventBus.post(new PauseEvent());
        }

        @Override
        public Object invoke(Object value) {
            this.onStationSelected(((Number) value).intValue());
            return Unit.INSTANCE;
        }
    }
}
