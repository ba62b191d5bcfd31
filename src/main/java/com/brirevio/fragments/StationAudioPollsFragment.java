/*
 * Lists a station's shows as tappable audio and poll rows, with an ad slot above them. newInstance
 * stores the station and two flags in the arguments, which the private getters read back on every
 * use. onViewCreated fills the station header and requests an ad that carries tag and location
 * extras. Each onResume clears the list, registers with EventBus, fetches polls for the station
 * and shows a progress dialog. The result event keeps only soundoff shows and rebuilds the rows
 * through pollsReceived, an error event shows a dialog, and onPause unregisters, so events are
 * handled only between onResume and onPause.
 */
package com.brirevio.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.activities.PopupActivity;
import com.brirevio.models.Show;
import com.brirevio.models.StationInfo;
import com.brirevio.network.roadshow.RoadShowManager;
import com.brirevio.network.roadshow.data.Audio;
import com.brirevio.network.roadshow.data.Poll;
import com.brirevio.network.roadshow.data.PollShow;
import com.brirevio.network.roadshow.events.RoadShowErrorEvent;
import com.brirevio.network.roadshow.events.RoadShowEvent;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.LocationUtils;
import com.brirevio.utilities.SystemUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class StationAudioPollsFragment extends BaseFragment {

    @Bind(R.id.txt_station_name)
    TextView mTxtStationName;

    @Bind(R.id.img_station)
    ImageView mImgStation;

    @Bind(R.id.ad_container)
    LinearLayout mAdContainer;

    @Bind(R.id.polls_container)
    LinearLayout mPollsContainer;

    /**
     * Set only by the RoadShowEvent handler just before pollsReceived reads it, so it is null
     * until the first successful fetch.
     */
    private ArrayList<PollShow> mPollShows;
    /**
     * Created on the first onResume and reused by later resumes.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Created in onViewCreated and destroyed and nulled in onDestroyView, which is why onResume
     * and onPause check it for null.
     */
    private PublisherAdView mAdView;

    public static StationAudioPollsFragment newInstance(StationInfo station, boolean isAudio, boolean isPolls) {
        StationAudioPollsFragment stationMessageFragment = new StationAudioPollsFragment();

        Bundle args = new Bundle();
        args.putBoolean("com.brirevio.fragments.StationAudioPollsFragment.isAudio", isAudio);
        args.putBoolean("com.brirevio.fragments.StationAudioPollsFragment.isPolls", isPolls);
        // The station key carries the ArticleDetailFragment prefix; getStation and the popup
        // intents use the same string, so all three must change together.
        args.putParcelable("com.brirevio.fragments.ArticleDetailFragment.station", station);
        stationMessageFragment.setArguments(args);

        return stationMessageFragment;
    }

    /**
     * Reads the arguments afresh on each call, so the fragment must have been built through
     * newInstance, or getArguments returns null.
     */
    private StationInfo getStation() {
        return getArguments().getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
    }

    private boolean isAudio() {
        return getArguments().getBoolean("com.brirevio.fragments.StationAudioPollsFragment.isAudio");
    }

    private boolean isPolls() {
        return getArguments().getBoolean("com.brirevio.fragments.StationAudioPollsFragment.isPolls");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mTrackingString = getString(R.string.ga_screen_connect_station, getStation().name);
        super.onCreate(savedInstanceState);
        mLayoutRes = R.layout.fragment_audio_polls;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A single fixed size is offered to the ad view.
        AdSize[] LEADERBOARD = {new AdSize(88, 31)};

        mAdView = new PublisherAdView(getActivity());

        // The container is made visible only from onAdLoaded below, once an ad has actually
        // arrived.
        mAdContainer.addView(mAdView);

        mAdView.setAdUnitId(getActivity().getResources().getString(R.string.ad_unit_id));
        mAdView.setAdSizes(LEADERBOARD);

        // Only NumberFormatException is caught; any other exception from the setup below
        // propagates out of onViewCreated.
        try {

            mTxtStationName.setText(getStation().name);

            Picasso.get()
                    .load(getStation().stageArtUrl)
                    .into(mImgStation);

            // The location may be null; it is still passed to setLocation, but the lat and long
            // extras are added only when it is present.
            final Location lastLocation = LocationUtils.getInstance().getLocation();

            Bundle dfpNetworkExtras = new Bundle();

            ArrayList<String> dfpNonInteractiveTags = RadioConfig.getInstance().getDFPNonInteractiveTags();
            if (dfpNonInteractiveTags != null) {
                // Tags are joined in list order: genrename becomes the station's genre, call_sign
                // its call sign, and any other key an empty value. For keys genrename, x,
                // call_sign with genre Rock and call sign CALL this builds "Rock,,CALL", so the
                // extra is "connect,Rock,,CALL"; an empty list gives "connect,".
                String dfpTags = "";
                String value;
                for (String key : dfpNonInteractiveTags) {
                    value = "";
                    if (key.equals("genrename")) {
                        value = getStation().genreName;
                    } else if (key.equals("call_sign")) {
                        value = getStation().callsign;
                    }
                    // The comma is left off for every key equal to the list's last key, not only
                    // for the one in the last position.
                    if (!key.equals(dfpNonInteractiveTags.get(dfpNonInteractiveTags.size() - 1)))
                        value = dfpTags + value + ",";
                    else
                        value = dfpTags + value;
                    dfpTags = value;
                }
                dfpNetworkExtras.putString("tag", "connect," + dfpTags);
            }
            if (lastLocation != null) {
                dfpNetworkExtras.putDouble("lat", lastLocation.getLatitude());
                dfpNetworkExtras.putDouble("long", lastLocation.getLongitude());
            }

            PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                    .setLocation(lastLocation)
                    .addNetworkExtras(new AdMobExtras(dfpNetworkExtras))
                    .build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdContainer.setVisibility(View.VISIBLE);
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // clear the polls container
        mPollsContainer.removeAllViews();

        if (mAdView != null) {
            mAdView.resume();
        }

        // register to eventbus
        EventBus.getDefault().register(this);

        // The station's numeric id is sent as its decimal string; the answer arrives later through
        // one of the onEvent methods.
        int goliathId = getStation().goliathID;
        RoadShowManager.getInstance().fetchPolls(Integer.toString(goliathId));

        // show a progress
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.fetching_polls));
            // Not cancelable, so it stays up until an event or onPause dismisses it.
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // unregister from eventbus
        EventBus.getDefault().unregister(this);
        // Dismissing here keeps the dialog from outliving the paused screen; the next onResume
        // shows it again while polls are fetched anew.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (mAdView != null) {
            // Nulling the view after destroying it makes the null checks in onResume and onPause
            // skip it until onViewCreated makes a new one.
            mAdView.destroy();
            mAdView = null;
        }
        super.onDestroyView();
    }

    /**
     * Rebuilds the list from mPollShows: for each show, one header row, then its audio rows when
     * isAudio is set and its poll rows when isPolls is set, all added to mPollsContainer in that
     * order.
     */
    private void pollsReceived() {
        mPollsContainer.removeAllViews();
        for (PollShow audioShow : mPollShows) {
            final String showName = audioShow.getName();
            Show showInfo = null;

            LayoutInflater mInflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View showNameView = mInflater.inflate(R.layout.polls_header_listview, null);

            TextView txtShow = (TextView) showNameView.findViewById(R.id.txt_polls_list_header);
            txtShow.setText(showName);

            ImageView imgOnAir = (ImageView) showNameView.findViewById(R.id.img_on_air);

            // The on-air flag comes from the first audio item, or from the first poll when there
            // is no audio; a show with neither is shown as not on air.
            if (!(audioShow.getBrirevio_schedule().getAudio().size() > 0)) {
                if (audioShow.getBrirevio_schedule().getPolls().size() == 0
                        || audioShow.getBrirevio_schedule().getPolls().get(0).isIs_on_air() == false)
                    imgOnAir.setVisibility(View.INVISIBLE);
            } else if (audioShow.getBrirevio_schedule().getAudio().get(0).isIs_on_air() == false)
                imgOnAir.setVisibility(View.INVISIBLE);


            StationInfo stationInfo = null;
            try {
                // The show's avalon id is turned into a StationInfo; if the station is unknown,
                // the exception is printed and stationInfo stays null, so no show is matched and
                // the row intents carry a null station.
                stationInfo = new StationInfo(Integer.valueOf(String.valueOf(audioShow.getAvalon_id())), getActivity().getApplicationContext(), true);
            } catch (StationInfo.UnknownStationException e) {
                e.printStackTrace();
            }


            if (stationInfo != null) {
                Show[] mShows = stationInfo.shows;

                if (mShows != null) {
                    // The first show whose name equals the poll show's name exactly is used; with
                    // no match, showInfo stays null and the click handlers track an empty show
                    // name.
                    for (Show mShow : mShows) {
                        if (mShow.getName().equals(audioShow.getName())) {
                            showInfo = mShow;
                            break;
                        }
                    }
                }
            }

            // These final copies let the row click listeners below capture this show's values.
            final Show finalTmpShow = showInfo;
            final StationInfo finalStationInfo = stationInfo;

            mPollsContainer.addView(showNameView);

            if (isAudio()) {
                for (final Audio audio : audioShow.getBrirevio_schedule().getAudio()) {
                    View audioPollView = mInflater.inflate(R.layout.station_poll_listview_item, null);

                    TextView txtAudio = (TextView) ButterKnife.findById(audioPollView, R.id.txt_station_poll);
                    txtAudio.setText(audio.getQuestion());
                    ImageView audioImg = (ImageView) ButterKnife.findById(audioPollView, R.id.img_poll_type);
                    // Audio rows get the microphone icon; poll rows set no icon, so they keep
                    // whatever the row layout defines.
                    audioImg.setImageResource(R.drawable.mic_icon);
                    TextView txtAudioPoll = (TextView) ButterKnife.findById(audioPollView, R.id.txt_audio_or_poll);
                    txtAudioPoll.setText(getActivity().getApplicationContext().getResources().getString(R.string.ten_seconds_of_glory));
                    mPollsContainer.addView(audioPollView);

                    audioPollView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Each click overwrites mTrackingString with a screen name built from
                            // the station and the matched show before tracking it.
                            mTrackingString = getString(R.string.ga_screen_connect_poll, getStation().name, finalTmpShow == null ? "" : finalTmpShow.getName());
                            AnalyticsUtils.getInstance().trackView(mTrackingString);

                            // The popup type is a view id used as a marker: audio rows pass
                            // R.id.txt_audio_or_poll and poll rows pass R.id.txt_poll_title. The
                            // host activity is cast to MainActivity to start the popup, so the
                            // host must be a MainActivity.
                            Intent intent = new Intent(getActivity(), PopupActivity.class);
                            intent.putExtra("com.brirevio.popup_type", R.id.txt_audio_or_poll);
                            intent.putExtra("com.brirevio.show", finalTmpShow);
                            intent.putExtra("com.brirevio.audio", audio);
                            intent.putExtra("com.brirevio.fragments.ArticleDetailFragment.station", finalStationInfo);
                            ((MainActivity)getActivity()).startPopupActivity(intent, 1);
                        }
                    });
                }
            }

            if(isPolls()) {
                for (final Poll poll : audioShow.getBrirevio_schedule().getPolls()) {
                    View pollView = mInflater.inflate(R.layout.station_poll_listview_item, null);

                    TextView txtPoll = (TextView) ButterKnife.findById(pollView, R.id.txt_station_poll);
                    txtPoll.setText(poll.getQuestion());
                    TextView txtAudioPoll = (TextView) ButterKnife.findById(pollView, R.id.txt_audio_or_poll);
                    txtAudioPoll.setText(getActivity().getApplicationContext().getResources().getString(R.string.poll));
                    mPollsContainer.addView(pollView);
                    // Each poll row opens the same popup activity, with the poll in place of an
                    // audio item.
                    pollView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mTrackingString = getString(R.string.ga_screen_connect_audio, getStation().name, finalTmpShow == null ? "" : finalTmpShow.getName());
                            AnalyticsUtils.getInstance().trackView(mTrackingString);

                            Intent intent = new Intent(getActivity(), PopupActivity.class);
                            intent.putExtra("com.brirevio.poll", poll);
                            intent.putExtra("com.brirevio.show", finalTmpShow);
                            intent.putExtra("com.brirevio.fragments.ArticleDetailFragment.station", finalStationInfo);
                            intent.putExtra("com.brirevio.popup_type", R.id.txt_poll_title);
                            ((MainActivity)getActivity()).startPopupActivity(intent, 1);
                        }
                    });
                }
            }
        }
    }

    /**
     * Handles a successful fetch: it dismisses the progress dialog, keeps only shows whose
     * isSoundoff is true and rebuilds the rows. For example, with three shows of which one is
     * soundoff, a single header with that show's items results.
     */
    public void onEvent(RoadShowEvent event) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        ArrayList<PollShow> showsWithPolls = new ArrayList<PollShow>();
        for (PollShow show : event.getRoadShowResponse().getObjects()) {
            if (show.isSoundoff()) {

                showsWithPolls.add(show);

            }
        }

        // success, update the UI
        mPollShows = showsWithPolls;
        pollsReceived();
    }

    // show the error to the user
    public void onEvent(RoadShowErrorEvent event) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }

        // The error's message is shown in a dialog, and the rows are not rebuilt.
        SystemUtils.createErrorDialog(getActivity(), event.getError().getMessage()).show();
    }
}
