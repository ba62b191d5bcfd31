package com.brirevio.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.brirevio.R;
import com.brirevio.adapters.StationBrowseAdapter;
import com.brirevio.interfaces.RegistrationServiceListener;
import com.brirevio.models.Genre;
import com.brirevio.models.OnAirInfo;
import com.brirevio.models.StationInfo;
import com.brirevio.network.RadioApi;
import com.brirevio.providers.StationGuideContentProvider;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;
import com.brirevio.widgets.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Each genre is one tab, but every page shows the same shared list view; selecting a page reloads
 * that list's adapter instead of keeping a view per page.
 */
public class BrowseMusicFragment extends BrowseFragment implements SlidingTabLayout.SlidingTabOnPageChangeListener, RegistrationServiceListener {

	@Bind(R.id.sliding_tabs) SlidingTabLayout mSlidingTabLayout;
	@Bind(R.id.viewpager) ViewPager mViewPager;
    private RadioApi mRadioApi;
    private ArrayList<Genre> mGenreList;
    private SamplePagerAdapter mPagerAdapter;


    @Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, which may read the tracking string.
		mTrackingString = getString(R.string.ga_screen_music);
		super.onCreate(savedInstanceState);
		mLayoutRes = R.layout.fragment_music_browse;
        mRadioApi = new RadioApi(getActivity());

        // Genres are loaded before the view exists so the pager adapter has a count as soon as it
        // is attached.
        updateGenreList();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        mPagerAdapter = new SamplePagerAdapter();
		mViewPager.setAdapter(mPagerAdapter);
		mSlidingTabLayout.setViewPager(mViewPager);
		mSlidingTabLayout.setSlidingTabOnPageChangeListener(this);

        // Load top data set by default
		updateTopDataSet();

        // Pull to refresh
        mPullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Update page adapter to account for genre list changes
                updateGenreList();
                // The genre list was just replaced, so the adapter must be told before the current
                // item is looked up against it.
                mPagerAdapter.notifyDataSetChanged();

                // The current index refers to the new list; if the genre list shrank, this index
                // can fall past its end.
                Genre genre = mGenreList.get(mViewPager.getCurrentItem());
                int genreId = genre.getId();
                // The "Top" page uses genre id -1
                if (genreId == -1) {
                    updateTopDataSet();
                } else {
                    updateDataSetWithGenreId(genre);
                }
            }
        });
	}

    /**
     * Every position returns the same list view, so isViewFromObject matches it for any page.
     */
    class SamplePagerAdapter extends PagerAdapter {

		/**
		 * @return the number of pages to display
		 */
		@Override
		public int getCount() {
            // Zero pages until the genre list is loaded.
            return (mGenreList == null ? 0 : mGenreList.size());
		}

		/**
		 * @return true if the value returned from {@link #instantiateItem(android.view.ViewGroup, int)} is the
		 *         same object as the {@link View} added to the {@link ViewPager}.
		 */
		@Override
		public boolean isViewFromObject(View view, Object o) {
			return o == view;
		}

		/**
		 * Return the title of the item at {@code position}. This is what is displayed in the
		 * {@link com.brirevio.widgets.SlidingTabLayout}; here it is the genre name.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
            Genre genre = mGenreList.get(position);
			return genre.getName();
		}

		/**
		 * Returns the shared station list view for every page.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
            // The shared list view is returned without being added to the container here.
            return BrowseMusicFragment.this.mListView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the shared list view on destroy also takes it away from any other page
			// still holding it.
			container.removeView((View) object);
		}

	}

    /**
     * Replaces the genre list with a fresh copy and puts the "Top" entry at index 0, so position 0
     * is always Top.
     */
    private void updateGenreList() {
        // Retrieve list of genres
        mGenreList = mRadioApi.getAvailableGenres();

        // Add custom genres to list
        Genre top = new Genre(-1, "Top");
        // This mutates the list returned by the API; it must allow adds.
        mGenreList.add(0, top);
    }

    // Shows the top stations
    private void updateTopDataSet() {
        // Index 0 yields the selection clause, 1 the arguments, 2 the leading sort column.
        String selection = SystemUtils.popularMusicStationsToSQL(0, false)[0];
        String[] selectionArgs = SystemUtils.popularMusicStationsToSQL(1, false);
        // For example, a sort column "rank" gives "rank, name ASC", so ties sort by name.
        String sortOrder = String.format(Locale.US, "%s, name ASC", SystemUtils.popularMusicStationsToSQL(2, false)[0]);

        setStationGenreCursor(selection, selectionArgs, sortOrder, false);

        // Top restores its own tracking string, since visiting a genre replaces it.
        mTrackingString = getString(R.string.ga_screen_music);
        AnalyticsUtils.getInstance().trackView(mTrackingString);
	}

    // Get list of stations with specific genre ID
    private void updateDataSetWithGenreId(Genre genre) {
        String genreName = genre.getName();
        // Tracking string becomes genre-specific and persists until reassigned.
        mTrackingString = getString(R.string.ga_screen_music_genre, genreName);
        AnalyticsUtils.getInstance().trackView(mTrackingString);

        // Display specialty stations if the genre name matches the specialty name
        Boolean isSpecialty = genreName.equals(getString(R.string.specialty_stations));

        // The genre id is bound as an argument; for example, id 12 gives selectionArgs {"12"}.
        String selection = "genre_id = ? ";
        String[] selectionArgs = new String[] { Long.toString(genre.getId()) };
        String sortOrder = String.format(Locale.US, "%s, name ASC", SystemUtils.popularStationsToSQL(2)[0]);

        setStationGenreCursor(selection, selectionArgs, sortOrder, isSpecialty);
    }

    /**
     * Builds a new adapter each call: AM/FM/HD stations first, then the optional specialty
     * sections, then exclusives.
     */
    private void setStationGenreCursor(String selection, String[] selectionArgs, String sortOrder, Boolean showSpecialty) {
        Uri uri = android.net.Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "stations-augmented/");
        // A null cursor leaves both lists empty, so only specialty sections can show.
        Cursor cursor = getActivity().getApplicationContext().getContentResolver().query(uri, null, selection, selectionArgs, sortOrder);
        ArrayList<StationInfo> onTheAirStationList = new ArrayList<StationInfo>();
        ArrayList<StationInfo> interactiveStationList = new ArrayList<StationInfo>();

        // Split into two arrays and send them to adapter with their respective headers
        mStationAdapter = new StationBrowseAdapter(getActivity());

        // Assign elements to appropriate lists
        if (cursor != null) {
            while (cursor.moveToNext()) {
                StationInfo stationInfo = new StationInfo(cursor, getActivity());
                // Interactive stations go under the exclusives header; all others go under the
                // on-air header.
                if (stationInfo.isInteractive()) {
                    interactiveStationList.add(stationInfo);
                } else {
                    onTheAirStationList.add(stationInfo);
                }
            }
            cursor.close();
        }

        mStationAdapter.setOnStationClickListener(mStationClickListener);
        // Headers are added only for non-empty sections.
        if (onTheAirStationList.size() > 0) {
            mStationAdapter.addSectionHeaderItem(getString(R.string.browse_music_am_fm_hd));
        }

        for (StationInfo station : onTheAirStationList) {
            mStationAdapter.addInteractiveStation(station);
        }

        // Show specialty stations
        if (showSpecialty) {
            setSpecialityDataSet();
        }

        // Show exclusives category if there are any exclusive stations
        if (interactiveStationList.size() > 0) {
            mStationAdapter.addSectionHeaderItem(getString(R.string.browse_music_exclusives));
        }

        for (StationInfo station : interactiveStationList) {
            mStationAdapter.addExclusiveStation(station);
        }

        // The new adapter replaces the old one, so any now-playing info is re-fetched below.
        mListView.setAdapter(mStationAdapter);

        // Stop refreshing
        if (mPullToRefresh.isRefreshing()) mPullToRefresh.setRefreshing(false);

        // Get now playing information for interactive stations to update adapter
        getNowPlayingInfo();
    }

    private void getNowPlayingInfo() {
        // The response arrives through gotRadioAPIResponse on this fragment.
        if (isAdded()) {
            // Get Radio database now playing info
            RadioApi radioApi = new RadioApi(this, getActivity());
            radioApi.getNowPlayingList("featured.client","cbs");
        }
    }

    // Reunion radio and tailgate specialty stations
    public void setSpecialityDataSet() {

        // Reunion Radio
        mStationAdapter.addSectionHeaderItem(getString(R.string.station_reunion_radio));
        mStationAdapter.addReunionSpecialty();

        // Tailgate Jams
        mStationAdapter.addSectionHeaderItem(getString(R.string.station_tailgate_jams));
        mStationAdapter.addTailgateSpecialty();
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 is the Top entry inserted by updateGenreList.
        if (position == 0) {
            updateTopDataSet();
        } else {
            updateDataSetWithGenreId(mGenreList.get(position));
        }
    }

    // Update the on air information for interactive stations
    @Override
    public void gotRadioAPIResponse(RadioApi.RegistrationServiceType type, Object response) {
        if (isAdded()) {
            // The response is assumed to be a SparseArray of OnAirInfo; any other type throws
            // here.
            SparseArray<OnAirInfo> stations = ((SparseArray) response);

            // Updates whichever adapter is current, which may be newer than the one that issued
            // the request.
            if (mStationAdapter != null) mStationAdapter.addNowPlayingInfo(stations);
        }
    }

    @Override
    public void badSession(boolean hadSession) {
    }

    @Override
    public void requestFailed(int errno, String errorDescription, RadioApi.RegistrationServiceType serviceType) {
    }

}
