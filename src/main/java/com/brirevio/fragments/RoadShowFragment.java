/*
 * Shows the stations that have sound-off polls and opens a station's poll screen when one is
 * tapped. A fetch starts through RoadShowManager when the view is created, with a modal progress
 * dialog. The answer comes back through EventBus as a success or error event, but only while the
 * fragment is resumed. The success handler keeps only sound-off shows, turns them into unique
 * StationInfo entries and hands that list to PollsListAdapter. The shared fields mProgressDialog
 * and mPollStations tell onResume whether a fetch was lost during a pause and must be started
 * again.
 */
package com.brirevio.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.models.StationInfo;
import com.brirevio.network.roadshow.RoadShowManager;
import com.brirevio.network.roadshow.data.PollShow;
import com.brirevio.network.roadshow.events.RoadShowErrorEvent;
import com.brirevio.network.roadshow.events.RoadShowEvent;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class RoadShowFragment extends BaseFragment {
    private static final String LOG_TAG = RoadShowFragment.class.getSimpleName();

    // UI elements

    @Bind(R.id.stations_list_view) ListView mListView;

    /**
     * Non-null only while a fetch is pending. Every path that dismisses it also sets it back to
     * null, and onResume relies on that.
     */
    private ProgressDialog mProgressDialog;

    // Model
    private ArrayList<PollShow> mPollShows;
    /**
     * Stays null until the first success event, and an error leaves it null. After a success it is
     * the same list the adapter shows, so a tapped position indexes into it directly.
     */
    private ArrayList<StationInfo> mPollStations;

    /*
     * LIFECYCLE
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        mTrackingString = getString(R.string.ga_screen_connect);

        super.onCreate(savedInstanceState);

        mLayoutRes = R.layout.fragment_roadshow;
    }

    @Override
    public void onResume() {

        super.onResume();

        // Registered only between onResume and onPause, so success and error events posted while
        // paused never reach this fragment. Pairing register here with unregister in onPause
        // avoids registering the same subscriber twice, which EventBus rejects.
        EventBus.getDefault().register(this);

        // No result yet and no dialog open means a fetch was lost while paused; start it again.
        if (mPollStations == null && mProgressDialog == null) {
            RoadShowManager.getInstance().fetchPollsStations();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.fetching_stations));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
    }

    @Override
    public void onPause() {

        super.onPause();

        // Dismissing here drops the dialog of a pending fetch. With mPollStations still null, the
        // next onResume meets both conditions and fetches again.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // On first display onViewCreated runs before onResume, so the dialog made here is already
        // set when onResume checks, and no second fetch starts there. A fetch is sent on every
        // view creation, even when stations are already loaded.
        RoadShowManager.getInstance().fetchPollsStations();

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.fetching_stations));
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        // Set title
        MainActivity.getInstance().setToolbarTitle(getActivity().getString(R.string.connect_on_air));
    }

    /*
     * TABLE LOGIC
     */

    public class PollsListAdapter extends BaseAdapter {

        /**
         * Keeps the row's title view so a recycled row skips a fresh lookup. Binding runs once per
         * inflated row.
         */
        public class ViewHolder {
            @Bind(R.id.txt_poll_title)
            TextView txtPollsTitle;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        private LayoutInflater mInflater;
        /**
         * The same list object the fragment passed in. getCount, getItem and getView all read it,
         * so its size and order are what the ListView shows.
         */
        private ArrayList<StationInfo> mPollStations;

        public PollsListAdapter(final Context context, final ArrayList<StationInfo> pollStations) {
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mPollStations = pollStations;
        }

        @Override
        public int getCount() {
            return mPollStations.size();
        }

        @Override
        public Object getItem(int position) {
            return mPollStations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so an id carries no meaning once the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // A new row is inflated without attaching it to the parent, and its holder is stored
            // as the tag. A recycled row brings its holder back through getTag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.radioshow_listview_item, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            StationInfo stationInfo = mPollStations.get(position);
            viewHolder.txtPollsTitle.setText(stationInfo.name);

            return convertView;
        }
    }

    /*
    ROADSHOW RESULT EVENT
     */
    private void pollsReceived() {
        // getActivity() is dereferenced here, so the fragment must be attached. The application
        // context also backs the adapter's inflater.
        Context context = getActivity().getApplicationContext();
        ArrayList<StationInfo> pollStations = new ArrayList<>();
        for (PollShow show : mPollShows) {

            try {
                // A show whose StationInfo cannot be built throws, is logged and is skipped, and
                // the loop goes on with the next show.
                StationInfo info = new StationInfo(show.getAvalon_id(), context, true);
                Boolean stationDuplicated = false;
                // A linear scan by equals keeps the first entry of each station in show order. For
                // shows giving stations A, B, A, the list becomes A, B.
                for (StationInfo stationInfo:pollStations) {
                    if (stationInfo.equals(info)) {
                        stationDuplicated = true;
                        break;
                    }
                }

                if (!stationDuplicated) {
                    pollStations.add(info);
                }
            }
            catch (Exception ex){
                // Log.d is given the message only; a null message is logged as the text "null".
                Log.d(LOG_TAG, String.valueOf(ex.getMessage()));
            }
        }

        // Replaced as a whole. The adapter and the click listener below both use this new list.
        mPollStations = pollStations;

        // An empty result still gets an empty adapter below, so the list is cleared as well as the
        // message being shown.
        if (mPollStations.isEmpty()) {
            Snackbar.make(mListView, R.string.no_stations_available, Snackbar.LENGTH_LONG)
                    .show();
        }

        // Fill the ListView
        PollsListAdapter pollsListAdapter = new PollsListAdapter(context, mPollStations);
        mListView.setAdapter(pollsListAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the same list the adapter was built on, so the tapped row and
                // the opened station match.
                StationInfo stationInfo = mPollStations.get(position);

                StationAudioPollsFragment stationAudioPollsFragment = StationAudioPollsFragment.newInstance(stationInfo,  true, true);
                ((MainActivity) getActivity()).goDeeperInStack(stationAudioPollsFragment, false);
            }
        });
    }

    /**
     * EventBus finds this handler by the onEvent name and the event type. It updates views, so the
     * event has to be delivered on the main thread.
     */
    public void onEvent(final RoadShowEvent event) {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // Only shows flagged as sound-off are kept; all other shows never reach the station list.
        ArrayList<PollShow> pollShows = new ArrayList<>();
        for (PollShow show : event.getRoadShowResponse().getObjects()) {
            if (show.isSoundoff()) pollShows.add(show);
        }

        // Assigned first because pollsReceived reads the field rather than taking a parameter.
        mPollShows = pollShows;
        pollsReceived();

        // Made visible even when the station list is empty.
        mListView.setVisibility(View.VISIBLE);
    }

    public void onEvent(final RoadShowErrorEvent event) {

        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // mPollStations stays null after an error, so the next onResume with no dialog open starts
        // a new fetch.
        SystemUtils.createErrorDialog(getActivity(), event.getError().getMessage()).show();
    }
}
