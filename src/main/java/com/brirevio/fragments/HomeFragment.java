/*
 * A home screen fragment that shows a station list with an auto-rotating featured pager as its
 * header, a footer on the popular tab, and a publisher ad. Tab callbacks from the pager view call
 * setStationAdapter, which records the data type, swaps the list adapter and starts a cursor
 * loader. onCreateLoader builds the query from that data type, and onLoadFinished hands the cursor
 * to the adapter. RadioApi answers reach gotRadioAPIResponse: featured pages refill the pager and
 * start a five-second rotation, and now-playing data is merged into the station adapter. EventBus
 * favorites and logout events arrive only between onResume and onPause and rebuild the current
 * tab.
 */
package com.brirevio.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.adapters.StationCursorAdapter;
import com.brirevio.adapters.StationEmptyFavoriteAdapter;
import com.brirevio.adapters.StationEmptyHistoryAdapter;
import com.brirevio.interfaces.RegistrationServiceListener;
import com.brirevio.listeners.ScrollListener;
import com.brirevio.models.FeaturedItem;
import com.brirevio.models.OnAirInfo;
import com.brirevio.models.StationInfo;
import com.brirevio.network.RadioApi;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.events.LogoutEvent;
import com.brirevio.network.brooklyn.events.UserFavoritesEvent;
import com.brirevio.providers.StationGuideContentProvider;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.LocationUtils;
import com.brirevio.utilities.SystemUtils;
import com.brirevio.widgets.FeaturedViewPager;
import com.brirevio.widgets.StationsFooterView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class HomeFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        RegistrationServiceListener,
        FeaturedViewPager.TabCallback,
        StationsFooterView.FooterCallback {

    /**
     * Featured pages shown by the pager. onCreate restores it from saved state, each
     * GetFeaturedPages response replaces it, and onSaveInstanceState saves it.
     */
    private ArrayList<FeaturedItem> mFeaturedItems = new ArrayList<>();
    /**
     * The current tab. setStationAdapter writes it, and onCreateLoader, onLoadFinished and
     * isCurrentLoader read it, so it must be set before any loader is started.
     */
    private BrooklynService.DataType mDataType;
    private FeaturedViewPager mFeaturedViewPager;
    private FeaturedPagerAdapter mPagerAdapter;
    private StationCursorAdapter mStationAdapter;
    /**
     * onResume and onActivityResult set it and onPause clears it. onResume loads a new ad only
     * while it is false, so coming back with an activity result keeps the current ad.
     */
    private boolean isResumed = false;

    @Bind(R.id.home_ad_container)
    PublisherAdView mAdView;

    @Bind(R.id.home_listview_stations)
    ListView mListView;

    @Bind(R.id.home_swipe_container)
    SwipeRefreshLayout mPullToRefreshContainer;

    @Bind(R.id.home_bottom_ad_container)
    RelativeLayout mHomeBottomAdContainer;

    /**
     * setStationAdapter creates it only for the Popular tab and sets it back to null when
     * Favorites or History is shown.
     */
    @Nullable
    private StationsFooterView mStationsFooterView;

    /**
     * Runs the rotation runnable on the main thread. Each removeCallbacks call must target this
     * same handler to cancel a pending page change.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mTimerHandler = new Handler();

    private Runnable mShowNextPage = new Runnable() {
        public void run() {
            if (isAdded() && mFeaturedViewPager.getPager() != null) {
                int currentPage = mFeaturedViewPager.getPager().getCurrentItem();
                // Moves the pager forward one page and wraps from the last page to the first. With
                // 3 pages, page 1 goes to 2 and page 2 goes to 0.
                int page = currentPage == mPagerAdapter.getCount() - 1 ? 0 : currentPage + 1;
                mFeaturedViewPager.getPager().setCurrentItem(page);
            }
            // The runnable reposts itself every time, so rotation repeats every 5000 ms until
            // removeCallbacks stops it. The isAdded check only skips the page change.
            mTimerHandler.postDelayed(this, 5000);
        }
    };

    private ViewPager.OnPageChangeListener mFeaturedPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When a drag settles, pull to refresh comes back on. Rotation is not restarted here;
            // only the next featured-pages response posts it again.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                mPullToRefreshContainer.setEnabled(true);
            } else if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING) {
                // Stop the auto scrolling
                mTimerHandler.removeCallbacks(mShowNextPage);
                // Disable the pull to refresh while the user is dragging the featured pager
                mPullToRefreshContainer.setEnabled(false);
            }
        }
    };

    /**
     * Pager adapter over the featured items. Each page is a new ImageFragment whose link clicks
     * come back here: station and article clicks go to pagerItemClicked, and login and alarm
     * clicks open MainActivity popups.
     */
    private class FeaturedPagerAdapter extends FragmentStatePagerAdapter implements ImageFragment.ImageFragmentListener {

        private ArrayList<FeaturedItem> mItems;

        public FeaturedPagerAdapter(FragmentManager fm, ArrayList<FeaturedItem> items) {
            super(fm);
            mItems = items;
        }

        /**
         * Replaces the list reference itself and then notifies the pager, so getCount and getItem
         * use the new items.
         */
        public void updateItems(ArrayList<FeaturedItem> items) {
            mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are created on demand, and the listener is set on every page this method
            // creates.
            ImageFragment imageFragment = ImageFragment.newInstance(mItems.get(position));
            imageFragment.setImageFragmentListener(this);
            return imageFragment;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public void onStationClicked(int goliathId) {
            pagerItemClicked(goliathId);
        }

        @Override
        public void onArticlesClicked() {
            // -1 is the value pagerItemClicked treats as the articles screen instead of a station
            // id.
            pagerItemClicked(-1);
        }

        /**
         * Passes the login menu id with request code 100; the alarm popup below uses 200.
         */
        @Override
        public void onLoginClicked() {
            ((MainActivity) getActivity()).startPopupActivity(R.id.textview_menu_log_in, 100);
        }

        @Override
        public void onAlarmClicked() {
            AnalyticsUtils.getInstance().trackEvent("Alarm", "Alarm_Set", "Alarm_Set_Settings");

            ((MainActivity) getActivity()).startPopupActivity(R.id.linearlayout_menu_alarm, 200);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is already set while the base class's onCreate
        // runs; mLayoutRes is assigned only afterwards.
        mTrackingString = getString(R.string.ga_screen_home);
        super.onCreate(savedInstanceState);
        mLayoutRes = R.layout.fragment_home;

        // Uses the same key that onSaveInstanceState writes. A non-empty restored list lets
        // onViewCreated skip fetching featured pages again.
        if (savedInstanceState != null && savedInstanceState.containsKey("saved_state.items")) {
            mFeaturedItems = savedInstanceState.getParcelableArrayList("saved_state.items");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Favorites are requested only when a session exists; onResume requests them again.
        if (BrooklynService.getInstance().hasSession()) {
            BrooklynService.getInstance().userFavorites();
        }

        mAdView.setAdListener(new AdListener() {
        });

        ScrollListener scrollListener = new ScrollListener(getActivity());
        mListView.setOnScrollListener(scrollListener);

        mPullToRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNowPlayingInfo();
            }
        });

        // Add the Featured View as the first item in the ListView
        mFeaturedViewPager = new FeaturedViewPager(getActivity().getApplicationContext());
        mPagerAdapter = new FeaturedPagerAdapter(getChildFragmentManager(), mFeaturedItems);
        mFeaturedViewPager.setAdapter(mPagerAdapter);
        // The listener goes on the indicator, and the drag states it reports pause rotation and
        // pull to refresh.
        mFeaturedViewPager.getIndicator().setOnPageChangeListener(mFeaturedPageChangeListener);
        mFeaturedViewPager.setCallback(this);
        // The header is added before setStationAdapter gives the list an adapter, because ListView
        // on older Android versions rejects headers added after setAdapter.
        mListView.addHeaderView(mFeaturedViewPager);

        // Set up the station list adapter
        setStationAdapter(BrooklynService.DataType.Popular);

        // Add the footer after the station adapter has created it
        mListView.addFooterView(mStationsFooterView);

        // Featured pages are fetched only for a fresh view or when nothing was restored. The genre
        // list is requested every time. Answers arrive in gotRadioAPIResponse or requestFailed.
        RadioApi radioApi = new RadioApi(this, getActivity().getApplicationContext());
        if (savedInstanceState == null || mFeaturedItems.size() == 0) {
            radioApi.getFeaturedPages();
        }
        radioApi.getAvailableGenreList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registering here and unregistering in onPause limits delivery of the onEvent methods to
        // the resumed state.
        EventBus.getDefault().register(this);

        mAdView.resume();

        if (!isResumed) {
            refreshAd();
        }

        // Set after the ad check, so only the first onResume after a pause (or first start)
        // requests a fresh ad.
        isResumed = true;

        // Stop the auto scrolling
        mTimerHandler.removeCallbacks(mShowNextPage);

        // Runs after register above, so a favorites event raised by this request can reach
        // onEvent(UserFavoritesEvent).
        if (BrooklynService.getInstance().hasSession()) {
            BrooklynService.getInstance().userFavorites();
        }
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, the reverse of onResume, where it resumes after
        // super.onResume.
        mAdView.pause();
        super.onPause();

        EventBus.getDefault().unregister(this);

        isResumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any pending rotation so mShowNextPage stops reposting itself once the fragment
        // is destroyed.
        mTimerHandler.removeCallbacks(mShowNextPage);

        if (mAdView != null) {
            mHomeBottomAdContainer.removeView(mAdView);
            mAdView.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key onCreate reads, so a recreated fragment can skip refetching featured
        // pages.
        outState.putParcelableArrayList("saved_state.items", mFeaturedItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Because this result arrives before onResume, the following onResume sees isResumed true
        // and does not call refreshAd.
        isResumed = true;
    }

    /**
     * Called by pull to refresh and by each Popular load. The answer comes back as GetNowPlaying
     * in gotRadioAPIResponse, which also stops the refresh spinner.
     */
    private void getNowPlayingInfo() {
        // The request is skipped while detached, since getActivity would return null.
        if (isAdded()) {
            RadioApi radioApi = new RadioApi(this, getActivity().getApplicationContext());
            radioApi.getNowPlayingList("featured.client", "cbs");
        }
    }

    private void pagerItemClicked(int goliathId) {
        // -1 comes from onArticlesClicked; any other value is a station id. An id that StationInfo
        // does not know is only printed, and nothing starts.
        if (goliathId == -1) {
            ((MainActivity) getActivity()).goDeeperInStack(ArticlesFragment.newInstance(false), false);
        } else {
            try {
                StationInfo station = new StationInfo(goliathId, getActivity().getApplicationContext(), true);
                ((MainActivity) getActivity()).startStation(station);
            } catch (StationInfo.UnknownStationException e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshAd() {

        // The location may be null. Then no lat and long extras are added and null is passed to
        // setLocation.
        Location location = LocationUtils.getInstance().getLocation();

        Bundle extra = new Bundle();

        if (location != null) {
            extra.putDouble("lat", location.getLatitude());
            extra.putDouble("long", location.getLongitude());
        }

        // The same coordinates go both into the request location and into the AdMob network
        // extras.
        PublisherAdRequest adRequest =
                new PublisherAdRequest.Builder()
                        .setLocation(location)
                        .addNetworkExtras(new AdMobExtras(extra))
                        .build();

        // Start loading the ad in the background.
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onTopClicked() {
        AnalyticsUtils.getInstance().trackEvent("Home", "Home_Tab", "Home_Tab_Top");
        // The Top, Recent and Favorites tabs rebuild the list in place. The Local, Music, Sports
        // and News tabs below push a new fragment instead.
        setStationAdapter(BrooklynService.DataType.Popular);
    }

    @Override
    public void onRecentClicked() {
        AnalyticsUtils.getInstance().trackEvent("Home", "Home_Tab", "Home_Tab_Recent");
        setStationAdapter(BrooklynService.DataType.History);
    }

    @Override
    public void onFavoritesClicked() {
        AnalyticsUtils.getInstance().trackEvent("Home", "Home_Tab", "Home_Tab_Favorite");
        setStationAdapter(BrooklynService.DataType.Favorites);
    }

    @Override
    public void onLocalClicked() {
        // Leaves the home list by pushing a browse fragment through MainActivity.
        BrowseLocalFragment browseLocalFragment = new BrowseLocalFragment();
        ((MainActivity) getActivity()).goDeeperInStack(browseLocalFragment, false);
    }

    @Override
    public void onMusicClicked() {
        BrowseMusicFragment browseMusicFragment = new BrowseMusicFragment();
        ((MainActivity) getActivity()).goDeeperInStack(browseMusicFragment, false);
    }

    @Override
    public void onSportsClicked() {
        BrowseSportsFragment browseSportsFragment = new BrowseSportsFragment();
        ((MainActivity) getActivity()).goDeeperInStack(browseSportsFragment, false);
    }

    @Override
    public void onNewsClicked() {
        BrowseNewsFragment browseNewsFragment = new BrowseNewsFragment();
        ((MainActivity) getActivity()).goDeeperInStack(browseNewsFragment, false);
    }

    /**
     * Rebuilds the list for a tab. Favorites and History remove the footer and load rows by id
     * through loader 1001, or show an empty-state adapter when there are no ids, or, for
     * Favorites, when there is no session. Popular starts loader 2 and makes sure the footer
     * exists. Every call creates a new StationCursorAdapter, so the previous adapter and its
     * now-playing data are dropped.
     */
    private void setStationAdapter(BrooklynService.DataType dataType) {
        // Set up the station list adapter
        mDataType = dataType;
        mStationAdapter = new StationCursorAdapter(getActivity().getApplicationContext(),
                new String[]{
                        "name",
                        "genrename",
                        "stage_art_url"
                },
                false);

        if (mDataType == BrooklynService.DataType.Favorites) {
            if (mStationsFooterView != null) {
                mListView.removeFooterView(mStationsFooterView);
                mStationsFooterView = null;
            }

            if (BrooklynService.getInstance().hasSession()) {
                ArrayList<Integer> favorites = BrooklynService.getInstance().getFavorites();
                // The favorites row query runs only for a session with at least one favorite;
                // showLocation is turned on only for this list.
                if (favorites != null && favorites.size() > 0) {
                    mStationAdapter.showLocation = true;
                    Bundle args = new Bundle();
                    args.putIntegerArrayList("com.brirevio.station_ids", favorites);
                    // restartLoader, not initLoader, so a changed id list always runs a new query
                    // under the loader id that Favorites and History share.
                    getLoaderManager().restartLoader(STATIONS_LOADER_ID, args, this);
                    mListView.setAdapter(mStationAdapter);
                } else {
                    StationEmptyFavoriteAdapter stationAdapter
                            = new StationEmptyFavoriteAdapter(getActivity().getApplicationContext());
                    mListView.setAdapter(stationAdapter);
                }
            } else {
                StationEmptyFavoriteAdapter stationAdapter =
                        new StationEmptyFavoriteAdapter(getActivity().getApplicationContext());
                mListView.setAdapter(stationAdapter);
            }
        } else if (mDataType == BrooklynService.DataType.History) {
            Integer[] historyIds = BrooklynService.getInstance().getStoredHistory();
            if (mStationsFooterView != null) {
                mListView.removeFooterView(mStationsFooterView);
                mStationsFooterView = null;
            }
            if (historyIds != null && historyIds.length > 0) {
                Bundle args = new Bundle();
                // The stored history is an Integer[]; it is copied into an ArrayList because the
                // Bundle takes ArrayList<Integer>.
                args.putIntegerArrayList("com.brirevio.station_ids", new ArrayList<>(Arrays.asList(historyIds)));
                getLoaderManager().restartLoader(STATIONS_LOADER_ID, args, this);
                mListView.setAdapter(mStationAdapter);
            } else {
                StationEmptyHistoryAdapter stationAdapter = new StationEmptyHistoryAdapter(getActivity().getApplicationContext());
                mListView.setAdapter(stationAdapter);
            }
        } else {
            // initLoader reuses loader 2 when it already exists, so switching back to Popular
            // delivers the last cursor instead of querying again.
            getLoaderManager().initLoader(2, null, this);

            if (mStationsFooterView == null) {
                mStationsFooterView = new StationsFooterView(getActivity().getApplicationContext());
                mStationsFooterView.setCallback(this);
                // On the first call the list has no adapter yet and onViewCreated adds the footer.
                if (mListView.getAdapter() != null) {
                    // Covers switching back to Popular later, when the list already has an adapter
                    // and onViewCreated will not add this new footer.
                    mListView.addFooterView(mStationsFooterView);
                }
            }
            mListView.setAdapter(mStationAdapter);
        }
        // The click listener is set on the new cursor adapter for every tab. An unknown station id
        // is only printed.
        mStationAdapter.setOnStationClickListener(new StationCursorAdapter.OnStationClickListener() {
            @Override
            public void onStationClicked(int id) {
                try {
                    ((MainActivity) getActivity()).startStation
                            (new StationInfo(id, getActivity().getApplicationContext(), false),
                                    false);
                } catch (StationInfo.UnknownStationException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void gotRadioAPIResponse(RadioApi.RegistrationServiceType type, Object status) {
        // Answers that arrive after the fragment is detached are ignored.
        if (isAdded()) {
            if (type.equals(RadioApi.RegistrationServiceType.GetNowPlaying)) {
                mPullToRefreshContainer.setRefreshing(false);
                @SuppressWarnings("unchecked")
                SparseArray<OnAirInfo> stations = (SparseArray<OnAirInfo>) status;
                // The now-playing data goes to whichever cursor adapter is current, which may
                // belong to Favorites or History.
                if (mStationAdapter != null) {
                    mStationAdapter.addNowPlayingInfo(stations);
                }
            } else if (type.equals(RadioApi.RegistrationServiceType.GetFeaturedPages)) {
                // For this response type the status object must be an ArrayList<FeaturedItem>; the
                // cast is not checked.
                mFeaturedItems = (ArrayList<FeaturedItem>) status;
                mPagerAdapter.updateItems(mFeaturedItems);

                // Start the automatic page swapping
                mTimerHandler.postDelayed(mShowNextPage, 5000);

            }
        }
    }

    @Override
    public void requestFailed(int errno, String errorDescription, RadioApi.RegistrationServiceType serviceType) {
        // Only a failed now-playing request needs handling, to stop the spinner that pull to
        // refresh started.
        if (isAdded()) {
            if (serviceType == RadioApi.RegistrationServiceType.GetNowPlaying) {
                mPullToRefreshContainer.setRefreshing(false);
            }
        }
    }

    @Override
    public void badSession(boolean hadSession) {
    }

    /**
     * Loader id for the Favorites and History queries. The Popular query uses id 2, and
     * isCurrentLoader tells them apart by that.
     */
    private static final int STATIONS_LOADER_ID = 1001;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // All three tabs query the same stations-augmented path of the content provider.
        Uri queryUri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI,
                "stations-augmented/");

        CursorLoader cursorLoader;
        if (mDataType == BrooklynService.DataType.Popular) {
            // popularStationsToSQL is called with 0, 1 and 2 to get the selection, its arguments
            // and the sort order. Only the first element of the first and last results is used.
            String selection = SystemUtils.popularStationsToSQL(0)[0];
            String selectionArgs[] = SystemUtils.popularStationsToSQL(1);
            String sortOrder = SystemUtils.popularStationsToSQL(2)[0];

            cursorLoader =
                    new CursorLoader(this.getActivity(), queryUri, null, selection, selectionArgs, sortOrder);
        } else {
            // The ids come from the args that setStationAdapter passes to restartLoader.
            ArrayList<Integer> stationIds = args.getIntegerArrayList("com.brirevio.station_ids");
            String[] selectionArgs = new String[stationIds.size()];
            StringBuilder selectionBuilder = new StringBuilder();
            StringBuilder sortOrder = new StringBuilder();

            // build order
            if (mDataType == BrooklynService.DataType.Favorites)
                sortOrder.append("CASE goliath_id");
            else
                sortOrder.append("CASE _id");

            // Example for Favorites with ids [7, 3, 9]: selection "goliath_id IN (?,?,?)", args
            // "7","3","9", order "CASE goliath_id WHEN 7 THEN 0 WHEN 3 THEN 1 WHEN 9 THEN 2 ELSE 3
            // END". For History the ranks are reversed (7 gets 2, 9 gets 0), so the last stored id
            // is listed first.
            for (int index = 0; index < stationIds.size(); index++) {
                if (index != 0) {
                    selectionBuilder.append(",");
                }

                selectionBuilder.append("?");
                selectionArgs[index] = stationIds.get(index).toString();

                if (mDataType == BrooklynService.DataType.Favorites)
                    sortOrder.append(String.format(Locale.US, " WHEN %s THEN %d", stationIds.get(index), index));
                else
                    sortOrder.append(String.format(Locale.US, " WHEN %s THEN %d", stationIds.get(index), (stationIds.size() - index - 1)));
            }
            // ELSE takes the list size, so any row not in the list sorts after every listed row.
            sortOrder.append(String.format(Locale.US, " ELSE %d END", stationIds.size()));

            // Favorites ids match goliath_id and history ids match _id, in both the selection and
            // the ordering.
            String s = "_id";
            if (mDataType == BrooklynService.DataType.Favorites) {
                s = "goliath_id";
            }

            String selection = String.format(Locale.US, "%s IN (%s)", s, selectionBuilder.toString());

            cursorLoader = new CursorLoader(this.getActivity(), queryUri, null, selection,
                    selectionArgs, sortOrder.toString());
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A late result from the previous tab's loader is dropped, so it cannot replace the
        // current adapter's cursor.
        if (!isCurrentLoader(loader)) {
            return;
        }
        if (mDataType == BrooklynService.DataType.Popular) {
            mStationAdapter.changeCursor(data);
            // Each Popular load also requests now-playing info, which is later merged into this
            // adapter.
            getNowPlayingInfo();
        } else {
            // For the id-based lists a null cursor leaves the current cursor in place.
            if (data != null) {
                mStationAdapter.changeCursor(data);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (!isCurrentLoader(loader)) {
            return;
        }
        // Detaches the cursor the loader is releasing from the current adapter.
        mStationAdapter.changeCursor(null);
    }

    private boolean isCurrentLoader(Loader<Cursor> loader) {
        // Example: the Popular tab with loader 2 gives true, Favorites with loader 1001 gives
        // true, and Favorites with loader 2 gives false.
        boolean popularLoader = loader.getId() == 2;
        return popularLoader == (mDataType == BrooklynService.DataType.Popular);
    }

    /**
     * Event bus response
     *
     * @param event Response from the request to receive the users custom favorites (from BrooklynService.userFavorites())
     */
    public void onEvent(UserFavoritesEvent event) {
        // Rebuilds the current tab so Favorites reflects the new favorites list; on Popular it
        // reuses loader 2.
        if (isAdded()) {
            setStationAdapter(mDataType);
        }
    }

    /**
     * Event bus response
     *
     * @param event Response from the request to log off a user and clear the cached preferences
     */
    public void onEvent(LogoutEvent event) {
        // After logout hasSession is checked again, so the Favorites tab falls back to its
        // empty-state adapter when the session is gone.
        if (isAdded()) {
            setStationAdapter(mDataType);
        }
    }
}
