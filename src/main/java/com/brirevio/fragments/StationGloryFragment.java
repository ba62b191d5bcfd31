/*
 * Drives a ten-second audio clip screen where the user records from the microphone, plays the clip
 * back, starts over or submits it. One RecordState field tracks LANDING, RECORDING, COMPLETE and
 * PLAYBACK. The recordState* methods move between these states by stopping and releasing the
 * MediaRecorder, MediaPlayer and two Timers they share, and the RecordControls view is told of
 * each change through its matching method. Timer threads post work to the UI thread to count down
 * the clip length and to refresh a level meter. The show, audio and station passed to newInstance
 * are read back from the arguments for UI text, ad targeting, analytics and submission.
 */
package com.brirevio.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.activities.PopupActivity;
import com.brirevio.models.Show;
import com.brirevio.models.StationInfo;
import com.brirevio.network.roadshow.data.Audio;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.LocationUtils;
import com.brirevio.views.RecordControls;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class StationGloryFragment extends BaseFragment implements RecordControls.RecordControlsListener  {
	private static final String LOG_TAG = StationPollFragment.class.getSimpleName();

    /**
     * Built by initRecorder, and released and set to null on every stop path, so null means no
     * recorder is held. Later steps rebuild it when they find it null.
     */
    private MediaRecorder mRecorder;

    /**
     * Path on external storage where the clip is written and from which playback reads. It is set
     * in onCreate before the first initRecorder(true) call, which uses it.
     */
    private String mOutputFile = null;

    public enum RecordState {RECORD_STATE_LANDING, RECORD_STATE_RECORDING, RECORD_STATE_COMPLETE, RECORD_STATE_PLAYBACK};
    /**
     * onRecordButtonClick branches on this value, and stopPlayback acts only when it is RECORDING
     * or PLAYBACK.
     */
    private RecordState mRecordState;

    /**
     * Remaining countdown ticks of the current recording, set to 10 when recording starts and
     * decremented by countDown.
     */
    private int mCounter;
    private MediaPlayer mPlayer;
    private Timer mTimer;
    private Timer mAudioLevelTimer;
    /**
     * Period in milliseconds of the level meter refresh, so the meter updates about ten times a
     * second.
     */
    private final static long AUDIO_LEVEL_DURATION = 100;

    @Bind(R.id.img_poll_station)
    ImageView mImgGloryStation;

    @Bind(R.id.txt_poll_station_name)
    TextView mTxtGloryStationName;

    @Bind(R.id.txt_poll_station_schedule)
    TextView mTxtGloryStationSchedule;

    @Bind(R.id.txt_question_title)
    TextView mTxtQuestion;

    @Bind(R.id.record_controls)
    RecordControls recordControls;

    @Bind(R.id.glory_ad)
    PublisherAdView mAdView;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment StationGloryFragment.
     */
    public static StationGloryFragment newInstance(Show show, Audio audio, StationInfo stationInfo) {
        StationGloryFragment fragment = new StationGloryFragment();
        // These argument keys are read back in onViewCreated, createAdRequest and the click
        // handlers, so they must stay identical.
        Bundle args = new Bundle();
        args.putParcelable("com.brirevio.show", show);
        args.putParcelable("com.brirevio.audio", audio);
        args.putParcelable("com.brirevio.fragments.ArticleDetailFragment.station", stationInfo);
        fragment.setArguments(args);
        return fragment;
    }

    public StationGloryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutRes = R.layout.fragment_glory;

        mOutputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/sound.wav";

        // The recorder is configured and pointed at the file here, but it is not prepared or
        // started until the record button is pressed.
        initRecorder(true);

        mRecordState = RecordState.RECORD_STATE_LANDING;
        // Registration lets EventBus deliver SubmittedAudioEvent to onEvent. onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // stopPlayback acts only while recording or playing. In other states a recorder built but
        // never started may still be held, so it is released below as well.
        stopPlayback();
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set UI Listeners
        recordControls.setRecordControlsListener(this);

        // Populate UI controls
        Show show = getArguments().getParcelable("com.brirevio.show");
        Audio audio = getArguments().getParcelable("com.brirevio.audio");
        // The image, schedule and question are filled only when a show was passed. The name falls
        // back to an empty string.
        if (show != null) {
            Picasso.get().load(show.getImageUrl()).into(mImgGloryStation);
            mTxtGloryStationSchedule.setText(show.getSchedule());
            mTxtQuestion.setText(audio.getQuestion());
        }
        mTxtGloryStationName.setText(show == null ? "" : show.getName());

        PublisherAdRequest adRequest = createAdRequest();
        mAdView.loadAd(adRequest);

        // Change toolbar text
        PopupActivity popupActivity = (PopupActivity)getActivity();
        popupActivity.setToolbarTitle(popupActivity.getString(R.string.record_audio));
    }


    /**
     * Builds the ad request with location extras and a comma-separated tag string. For example,
     * with the tag list [genre], a station field value of "Rock & Roll" and a show named "Morning
     * Show", each value is lowercased and stripped of spaces, '&' and '=', giving the tag
     * "rockroll,morningshow,tensec". With no tag list the tag extra is left out, and with tags but
     * no show it is sent as an empty string.
     */
    private PublisherAdRequest createAdRequest() {
        // set location if available
        Location location = LocationUtils.getInstance().getLocation();

        // set bundle extras for PublisherAdRequest
        Bundle extras = new Bundle();
        if (location != null) {
            extras.putDouble("lat", location.getLatitude());
            extras.putDouble("long", location.getLongitude());
        }

        // set key value pairs
        ArrayList<String> tags = RadioConfig.getInstance().getDFPNonInteractiveTags();
        if (tags != null) {
            // non-interactive station tags
            String tagRequest = "";
            StationInfo stationInfo = getArguments().getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
            for (final String  tag : tags) {
                // Every station value ends with a comma, so the show name can be appended straight
                // after the loop.
                tagRequest += stationInfo.getFieldValue(tag).toLowerCase(Locale.ROOT).replace(" ", "").replace("&", "").replace("=", "")  + ",";
            }

            // show name tag; without a show no tags are sent
            Show nowPlaying = getArguments().getParcelable("com.brirevio.show");
            extras.putString("tag", nowPlaying == null ? "" : tagRequest + nowPlaying.getName().toLowerCase(Locale.ROOT).replace(" ", "").replace("&", "").replace("=", "") + "," + "tensec");
        }

        return new PublisherAdRequest.Builder()
                .setLocation(location)
                .addNetworkExtras(new AdMobExtras(extras))
                .build();
    }

    /**
     * Used by the record button while recording or playing, and by onDestroy. It moves to COMPLETE
     * and updates the controls to match.
     */
    private void stopPlayback() {

        //stop recording or playback in progress
        if (mRecordState == RecordState.RECORD_STATE_PLAYBACK ||
                mRecordState == RecordState.RECORD_STATE_RECORDING) {
            recordStateComplete();
            recordControls.recordStateComplete();
        }
    }

    /**
     * Source, container and encoder are set in this order, and the output file after the format,
     * as MediaRecorder requires. With useFile false the output goes to /dev/null, so the recorder
     * only feeds the level meter during playback and the saved clip is left untouched.
     */
    private void initRecorder(boolean useFile) {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        if (useFile) {
            mRecorder.setOutputFile(mOutputFile);
        }
        else {
            mRecorder.setOutputFile("/dev/null");
        }

    }

    /**
     * Start over discards the recorder, player and timers and returns to LANDING. The next record
     * press builds a fresh recorder on the same path. RuntimeExceptions from these calls are
     * caught by the outer handler and only logged.
     */
    private void recordStateLanding() {
        mRecordState = RecordState.RECORD_STATE_LANDING;
        try {
            if (mRecorder!=null) {
                mRecorder.stop();
                mRecorder.release();
                mRecorder = null;
            }
            try {
                if (mPlayer!=null) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if (mTimer!=null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mAudioLevelTimer!=null) {
                mAudioLevelTimer.cancel();
                mAudioLevelTimer = null;
            }
        }
        catch (final RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once the recorder is already running, it starts a 1 s countdown and the 100 ms level
     * meter. Both fire first at delay 0, so the counter drops to 9 at once and goes below zero on
     * the eleventh tick, about 10 s later, which ends the clip.
     */
    private void recordStateRecording() {
        mRecordState = RecordState.RECORD_STATE_RECORDING;
        mCounter = 10;

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
              TimeTickMethod();
            }
        }, 0, 1000);

        mAudioLevelTimer = new Timer();
        mAudioLevelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TimerAudioLevelMethod();
            }
        }, 0, AUDIO_LEVEL_DURATION);
    }

    /**
     * Stops everything and nulls the recorder. Later playback rebuilds the recorder before its
     * prepare call below.
     */
    private void recordStateComplete() {
        mRecordState = RecordState.RECORD_STATE_COMPLETE;

        try {
            if (mRecorder!=null) {
                // stop throws when nothing was captured or the recorder never started. Catching
                // the exception here still lets release run.
                try {
                    mRecorder.stop();
                }
                catch (RuntimeException e) {
                    e.printStackTrace();
                }
                mRecorder.release();
                mRecorder = null;
            }

            try {
                if (mPlayer!=null) {
                    mPlayer.stop();
                    mPlayer.release();
                    mPlayer = null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            if (mTimer!=null) {
                mTimer.cancel();
                mTimer = null;
            }

            if (mAudioLevelTimer!=null) {
                mAudioLevelTimer.cancel();
                mAudioLevelTimer = null;
            }
        }
        catch (final RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the saved file and, to keep the level meter moving, starts a recorder writing to
     * /dev/null. The countdown timer is not restarted, so playback runs until the file ends or the
     * user stops it.
     */
    private void recordStatePlayback() {
        mRecordState = RecordState.RECORD_STATE_PLAYBACK;

        if (mTimer!=null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mAudioLevelTimer!=null) {
            mAudioLevelTimer.cancel();
            mAudioLevelTimer = null;
        }

        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(mOutputFile);
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    recordStateComplete();
                    recordControls.recordStateComplete();
                }
            });

            // prepare must finish before start. Any failure in this block is logged and the state
            // returns to COMPLETE.
            mPlayer.prepare();
            mPlayer.start();
            // The recorder is normally null here, because recordStateComplete released it when
            // recording ended.
            if (mRecorder == null) {
                initRecorder(false);
            }
            mRecorder.prepare();
            mRecorder.start();

            mAudioLevelTimer = new Timer();
            mAudioLevelTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    TimerAudioLevelMethod();
                }
            }, 0, AUDIO_LEVEL_DURATION);
        }
        catch (Exception e) {
            e.printStackTrace();
            // The player is released and nulled first, so recordStateComplete finds no player left
            // to stop.
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
            }
            recordStateComplete();
        }
    }

    /**
     * Runs on the UI thread once per countdown tick. When the counter passes below zero, both this
     * fragment and the controls move to COMPLETE.
     */
    private void countDown() {
        mCounter--;

        if (mCounter < 0) {
            recordStateComplete();
            recordControls.recordStateComplete();
        }
    }

    /**
     * One button has three roles chosen by state: LANDING starts recording, COMPLETE starts
     * playback, and RECORDING or PLAYBACK stops.
     */
    @Override
    public void onRecordButtonClick() {
        if (mRecordState == RecordState.RECORD_STATE_LANDING) {
            StationInfo station = getArguments().getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
            Show show = getArguments().getParcelable("com.brirevio.show");

            String prog_name = show == null ? "" : show.getName();
            AnalyticsUtils.getInstance().trackEvent("10 Seconds of Glory",
                    "10Sec_Record_" + station.name,
                    "10Sec_Record_" + station.name + "_" + prog_name);
            try {
                if (mRecorder == null) {
                    initRecorder(true);
                }

                mRecorder.prepare();
                mRecorder.start();
                MainActivity.getInstance().getMediaServiceManager().sendServiceMessage(30);
                AudioManager audio = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Sets the music stream to 80% of its maximum, truncated by the int cast, so a
                // maximum of 7 gives 5.
                int mVolLevel = (int)(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.8f);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, mVolLevel, 0);
                recordStateRecording();
                recordControls.recordStateRecording();
            } catch (IllegalStateException ise) {
                ise.printStackTrace();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }

        }
        else if (mRecordState == RecordState.RECORD_STATE_COMPLETE) {
            recordStatePlayback();
            // The controls switch only if playback actually started, because a failed start leaves
            // the state at COMPLETE.
            if (mRecordState == RecordState.RECORD_STATE_PLAYBACK) {
                recordControls.recordStatePlayback();
            }
        }
        else {
            stopPlayback();
        }
    }

    @Override
    public void onStartOverButtonClick() {
        // Works from any state. The next recording reuses the same output path.
        recordStateLanding();
        recordControls.recordStateLanding();
    }

    @Override
    public void onSubmitButtonClick() {
        Show show = getArguments().getParcelable("com.brirevio.show");
        Audio audio = getArguments().getParcelable("com.brirevio.audio");
        StationInfo station = getArguments().getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");

        String prog_name = show == null ? "" : show.getName();
        AnalyticsUtils.getInstance().trackEvent("10 Seconds of Glory",
                "10Sec_Send_" + station.name,
                "10Sec_Send_" + station.name + "_" + prog_name);

        // Hands the same show, station and audio to a PopupActivity opened in submit mode, with
        // request code 1.
        Intent popupIntent = new Intent(getActivity(), PopupActivity.class);
        popupIntent.putExtra("com.brirevio.popup_type", R.id.submit_button);
        popupIntent.putExtra("com.brirevio.show", show);
        popupIntent.putExtra("com.brirevio.fragments.ArticleDetailFragment.station", station);
        popupIntent.putExtra("com.brirevio.audio", audio);

        startActivityForResult(popupIntent, 1);
    }

    /**
     * Runs on a Timer thread. The UI work is posted to the main thread and skipped once the
     * fragment has no activity.
     */
    private void TimeTickMethod() {

        if (getActivity() != null) {
            getActivity().runOnUiThread(Timer_Tick);
        }
    }

    private void TimerAudioLevelMethod()
    {
        if (getActivity() != null) {
            getActivity().runOnUiThread(Timer_Audio_Level);
        }
    }

    /**
     * Kept as fields so every tick posts the same Runnable instead of allocating a new one.
     */
    private Runnable Timer_Tick = new Runnable() {
        @Override
        public void run() {

            countDown();

        }
    };

    private Runnable Timer_Audio_Level = new Runnable() {
        @Override
        public void run() {
            // The null check is needed because a state change may have released the recorder after
            // this Runnable was posted.
            if (mRecorder!=null) {
                recordControls.updateAudioLevel(mRecorder);
            }
        }
    };

    /**
     * Submit Audio Event sent from SubmitAudioFragment. Closes the hosting activity.
     * @param event SubmittedAudioEvent event.
     */
    public void onEvent(SubmitAudioFragment.SubmittedAudioEvent event)
    {
        // EventBus finds this method by its onEvent name after the registration in onCreate.
        getActivity().finish();
    }

}
