/*
 * Shows what the current station is playing: station and show titles, track or commercial cover
 * art, a news headline, the current show, recent tracks and an optional audio/polls row, along
 * with favorite, autoplay, alarm, sleep-timer and share actions. The station and the latest
 * Metadata are kept in the arguments bundle, and every path reads them back through getStation and
 * getMetadata. New Metadata arrives through the EventBus onEvent handler, is written into the
 * arguments, and then flows through updateUIWithMetadata to titles, cover art, playlist and a
 * commercial or track timer that resets the screen with null metadata once the item's duration
 * passes without a newer one. Favorite changes go to BrooklynService and are answered through
 * UpdateFavoriteEvent or ErrorEvent, which are received while the fragment is registered between
 * onCreate and onDestroy.
 */
package com.brirevio.fragments;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.activities.PopupActivity;
import com.brirevio.adapters.HeadlineAdapter;
import com.brirevio.adapters.ShowAdapter;
import com.brirevio.application.RadioApplication;
import com.brirevio.library.containers.Metadata;
import com.brirevio.models.Headline;
import com.brirevio.models.Show;
import com.brirevio.models.StationInfo;
import com.brirevio.models.Track;
import com.brirevio.network.HeadlinesFetcher;
import com.brirevio.network.RadioApi;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.events.ErrorEvent;
import com.brirevio.network.brooklyn.events.UpdateFavoriteEvent;
import com.brirevio.network.roadshow.RoadShowManager;
import com.brirevio.network.roadshow.data.PollShow;
import com.brirevio.network.roadshow.events.RoadShowErrorEvent;
import com.brirevio.network.roadshow.events.RoadShowEvent;
import com.brirevio.playlistmanager.LastPlayedTracksEvent;
import com.brirevio.playlistmanager.PlaylistManager;
import com.brirevio.services.MediaPlayerService;
import com.brirevio.twitter.Twitter;
import com.brirevio.twitter.TwitterUtils;
import com.brirevio.utilities.AdsUtils;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.AppRateUtils;
import com.brirevio.utilities.LocationUtils;
import com.brirevio.utilities.SystemUtils;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This fragment is responsible of handling track metadata
 * for the station currently playing.
 */
public class NowPlayingFragment extends BaseFragment {

    /**
     * Log tag taken from the class's simple name, used by the onEvent log lines.
     */
    private static final String LOG_TAG = NowPlayingFragment.class.getSimpleName();
    /**
     * UI elements
     */
    @Bind(R.id.nowplaying_coverart_overlay) ViewGroup mNowplayingCoverArtOverlay;
    @Bind(R.id.nowplaying_content) ViewGroup mNowplayingContent;
    @Bind(R.id.nowplaying_coverart) ImageView mNowplayingCoverart;
    @Bind(R.id.buy_google_play) ImageView mBuyGooglePlayView;
    @Bind(R.id.nowplaying_title1) TextView mNowplayingTitle1;
    @Bind(R.id.nowplaying_title2) TextView mNowplayingTitle2;
    @Bind(R.id.nowplaying_title3) TextView mNowplayingTitle3;
    @Bind(R.id.favorite_view) View mFavoriteView;
    @Bind(R.id.favorite_image) ImageView mFavoriteImage;
    @Bind(R.id.favorite_text) TextView mFavoriteText;
    /**
     * Banner ad view; a request is loaded in onCreateView and the view is destroyed in onDestroy.
     */
    @Bind(R.id.bottom_ad_container) PublisherAdView mAdBottomView;
    /**
     * Share dialog
     */
    private AlertDialog mShareDialog;
    /**
     * Timers and handlers
     */
    private CountDownTimer mSleepTimer;
    /**
     * Each commercial or track replaces these handlers with a new one; runnables posted earlier
     * still fire and depend on their metadata comparison to do nothing when outdated.
     */
    private Handler mAdHandler;
    private Handler mTrackHandler;
    /**
     * Drives the sleep-timer menu icon and decides whether the menu opens the management popup or
     * the setup dialog; set by startCountDown, cleared by stopCountDown.
     */
    private boolean mSleepTimerRunning;
    private boolean isStreamAd = false;
    private CallbackManager mCallbackManager;
    private ShareDialog mFacebookShareDialog;
    /**
     * Friendly keys.
     */
    private static final int SHOW_ALL_CONTENT = 256;
    /**
     * SET_ALBUMART_DEFAULT is posted to mMessageHandler rather than run directly, so
     * updateCoverArt can withdraw it with removeMessages when a commercial follows before it runs;
     * both codes are distinct from the 73 to 75 sleep-timer codes.
     */
    private static final int SET_ALBUMART_DEFAULT = 257;
    /**
     * Headlines of the station
     */
    private ArrayList<Headline> mHeadlines;

    /**
     * Spinner shown after a favorite add or remove; dismissed by onEvent(UpdateFavoriteEvent) or
     * onEvent(ErrorEvent).
     */
    private ProgressDialog mProgressDialog;
    /**
     * Playlist section created by addPlaylistSection; updatePlaylistSection does nothing while it
     * is null.
     */
    private View mPlaylistView;
    /**
     * Set only by the factory and kept outside the arguments, so a fragment re-created from saved
     * state starts with null here and skips the initial image.
     */
    private Drawable mInitialDrawable;
    /**
     * Default cover-art click that opens track detail; reinstalled by updateCoverArt for
     * non-commercial metadata and by the commercial timer when an ad ends.
     */
    private View.OnClickListener mCoverArtClickListener;

    /**
     * Handler for the sleep timer messages and the content display.
     */
    private Handler mMessageHandler = new Handler() {
        // Receives the sleep-timer messages from the dialog it is handed to and the two internal
        // display messages; arg1 carries the countdown length in milliseconds.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 73 starts the countdown only for a positive duration, code 74 starts it
                // with whatever arg1 holds, and code 75 stops it.
                case 73:
                    if (msg.arg1 > 0) {
                        startCountDown(msg.arg1);
                    }
                    break;
                case 74:
                    startCountDown(msg.arg1);
                    break;
                case 75:
                    stopCountDown();
                    break;
                case SHOW_ALL_CONTENT:
                    // Fades the overlay and the content to full opacity, both animations running
                    // together over 120 ms.
                    ObjectAnimator.ofFloat(mNowplayingCoverArtOverlay,View.ALPHA,1.0f).setDuration(120).start();
                    ObjectAnimator.ofFloat(mNowplayingContent,View.ALPHA,1.0f).setDuration(120).start();
                    // Set main background color
                    View view = getView();
                    // getView is null once the fragment's view is gone, so the background color is
                    // only applied while a view exists.
                    if (view != null) {
                        view.setBackgroundColor(getResources().getColor(R.color.brirevio_background));
                    }
                    break;
                case SET_ALBUMART_DEFAULT:

                    setAlbumArtDefaultImpl();
                    break;
            }
        }
    };

    /**
     * Factory method used to generate an instance of this fragment (no station information here)
     * @return an instance of this fragment
     */
    public static NowPlayingFragment getInstance() {
        // Create fragment instance
        NowPlayingFragment frag = new NowPlayingFragment();
        // Store some stuff
        Bundle b = new Bundle();
        // The arguments carry no station and no metadata, so getStation and getMetadata read null
        // for an instance built this way.
        frag.setArguments(b);
        return frag;
    }

    /**
     * Factory method used to generate an instance of this fragment (with station information)
     * @param station the station hosting this fragment
     * @param initialDrawable the image used to initialize the cover art
     * @param initialMetadata the metadata displayed initially
     * @return an instance of this fragment
     */
    public static NowPlayingFragment getInstance(StationInfo station, Drawable initialDrawable, Metadata initialMetadata) {
        NowPlayingFragment frag = new NowPlayingFragment();
        // Store some stuff
        Bundle b = new Bundle();
            // Metadata and station go into the arguments, which the framework keeps across
            // re-creation; the drawable is kept only in a field.
            b.putSerializable("com.brirevio.metadata",initialMetadata);
            b.putParcelable("com.brirevio.fragments.ArticleDetailFragment.station", station);
        frag.setArguments(b);
        // Keep the initial drawable, will be used to initialize cover art
        frag.mInitialDrawable = initialDrawable;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The station must be present in the arguments here, since its name is formatted into
        // mTrackingString, which is assigned before super.onCreate runs.
        StationInfo station = getStation();
        mTrackingString = getString(R.string.ga_screen_nowplaying,station.name);
        super.onCreate(savedInstanceState);

        // The CallbackManager collects Facebook share results; onActivityResult forwards activity
        // results to it, and ResultFacebookCallback is only reached through that forwarding.
        mCallbackManager = CallbackManager.Factory.create();
        // Starts delivery to the onEvent methods below; it stays registered until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        FacebookCallback<Sharer.Result> callback = new ResultFacebookCallback();
        mFacebookShareDialog = new ShareDialog(getActivity());
        mFacebookShareDialog.registerCallback(mCallbackManager, callback);

        AppRateUtils.getInstance().setHasSeenNowPlaying();
    }

  @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container because the fragment manager attaches the
        // returned view itself.
        final View view = inflater.inflate(R.layout.fragment_now_playing, container, false);
        ButterKnife.bind(this, view);

        // Restores the metadata saved in onSaveInstanceState into the arguments before any UI
        // update, so getMetadata returns it for the calls below.
        if (savedInstanceState!=null) {
            // Attempt to restore from instance state
            getArguments().putSerializable("com.brirevio.metadata",
                    savedInstanceState.getSerializable("com.brirevio.metadata"));
        }
        // If we got an initial drawable for cover art, set it to image
        if (mInitialDrawable!=null) {
            // The factory's drawable fills the cover art until updateCoverArt loads a replacement
            // image.
            mNowplayingCoverart.setImageDrawable(mInitialDrawable);
        }
        // Initialize UI
        updateTitles(getMetadata());
        // Runs while mCoverArtClickListener is still unassigned, so the listener it installs here
        // is null; the assignment below is what attaches the real click handler on first display.
        updateCoverArt(getMetadata());
      // Initialize sections
      updateSections();
      // Add inline playlist view
      addPlaylistSection();

        // Handlers
        mCoverArtClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only TRACK metadata opens the detail screen; null metadata and commercials make
                // the click do nothing.
                Metadata metadata = getMetadata();
                if (metadata != null && metadata.type == Metadata.MetadataType.TRACK){
                    Track t = new Track(metadata);
                    // Go deeper in the stack
                    ((MainActivity) getActivity()).goDeeperInStack(TrackDetailFragment.newInstance(t), false);
                }
            }
        };
        // Attaches the default handler once it exists, covering the null listener updateCoverArt
        // set above.
        mNowplayingCoverart.setOnClickListener(mCoverArtClickListener);


        // The favorite image and the favorite text both toggle the favorite through
        // addOrDeleteFromFavorites.
        mFavoriteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrDeleteFromFavorites();
            }
        });
        mFavoriteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrDeleteFromFavorites();
            }
        });

        // Needed for onPrepareOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
        StationInfo station = getStation();
        // Polls are requested with the station's goliathID; onEvent(RoadShowEvent) below turns a
        // reply into the audio/polls row.
        RoadShowManager.getInstance().fetchPolls(String.valueOf(station.goliathID));



        /*
         BANNER AD
          */
        mAdBottomView.loadAd(createAdRequest());
        // The wrapper is looked up here because the listener below toggles the wrapper, not the ad
        // view; its visibility before any ad result comes from the layout.
        final RelativeLayout bottomAdContainer = (RelativeLayout) ButterKnife.findById(view, R.id.bottom_ad_wrapper);
        // A loaded ad shows the wrapper; a failed load sets it GONE so it takes no space in the
        // layout.
        mAdBottomView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bottomAdContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                bottomAdContainer.setVisibility(View.GONE);
            }
        });

      // The whole favorite row uses mFavoriteClickHandler, separate from the image and text
      // handlers set above.
      mFavoriteView.setOnClickListener(mFavoriteClickHandler);

        return view;
    }

    /**
     * The overflow menu item is visible only between onStart and onStop of this fragment.
     */
    public void onStart() {
      super.onStart();
      // Only show the overflow menu for this fragment.
      ((MainActivity) getActivity()).setOverflowMenuItemVisible(true);
    }

    public void onStop() {
      super.onStop();
        ((MainActivity) getActivity()).setOverflowMenuItemVisible(false);
    }

    @Override
    public void onDestroy() {
        // Unregisters first so no event handler runs against a fragment being torn down.
        EventBus.getDefault().unregister(this);

        // The ad view is null if onCreateView never ran.
        if (mAdBottomView != null) {
            mAdBottomView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Read back in onCreateView to refill the arguments after re-creation.
        outState.putSerializable("com.brirevio.metadata", getMetadata());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
      SharedPreferences preferences = PreferenceManager
          .getDefaultSharedPreferences(RadioApplication.getInstance()
              .getApplicationContext());

        boolean isFavorite = false;
        // The favorite icon is only marked with a session and the station's goliathID in the list;
        // autoplay and alarm below use the station's r20ID instead.
        if (BrooklynService.getInstance().hasSession()) { // User has session? Show favorites

            ArrayList<Integer> favorites = BrooklynService.getInstance().getFavorites();
            if ( favorites != null
                    && favorites.contains(getStation().goliathID) )
                isFavorite = true;
        }
        // Prepare autoplay menu item
        int autoplayId = preferences.getInt("sp_user_autoplay", -1);
        boolean autoplayEnabled = preferences.getBoolean("sp_user_autoplay_enabled", false);
        boolean isAutoplay;
        // Autoplay is marked only when the stored station id matches and the enabled flag is set;
        // for example stored 12, station 12 and enabled false gives the plain icon.
        if(autoplayId == getStation().r20ID && autoplayEnabled)
            isAutoplay = true;
        else
            isAutoplay = false;
        // Prepare alarm
        boolean isAlarmSet = preferences.getBoolean("sp_alarm_enabled", false);
        // Now set menu item icons
        menu.findItem(R.id.menu_favorite).setIcon( isFavorite ? R.drawable.ic_favorite_selected : R.drawable.ic_favorite);
            menu.findItem(R.id.menu_auto_play).setIcon( isAutoplay ? R.drawable.ic_autoplay_selected : R.drawable.ic_autoplay);
        menu.findItem(R.id.menu_alarm).setIcon( isAlarmSet ? R.drawable.ic_alarm_selected : R.drawable.ic_alarm);
        // The sleep-timer icon follows mSleepTimerRunning rather than any stored preference.
        menu.findItem(R.id.menu_sleep_timer).setIcon(mSleepTimerRunning ? R.drawable.ic_sleep_timer_selected : R.drawable.ic_sleep_timer);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean hasHandledIt;
        switch ( item.getItemId() ) {
          case R.id.menu_favorite:
            addOrDeleteFromFavorites();
            hasHandledIt = true;
            break;
            case R.id.menu_auto_play:
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(getActivity().getApplicationContext());
                SharedPreferences.Editor editor = preferences.edit();
                boolean autoEnabled = preferences.getBoolean("sp_user_autoplay_enabled", false);
                int currentAutoStation = preferences.getInt("sp_user_autoplay", -1);
                // Autoplay toggle: enabled for another station switches the stored id to this
                // station and stays enabled; enabled for this station turns the flag off and keeps
                // the id; disabled stores this id and turns it on. For example stored 5 enabled
                // and station 9 gives stored 9, still enabled.
                if(autoEnabled) {

                    if(currentAutoStation != getStation().r20ID) {
                        AnalyticsUtils.getInstance().trackEvent(
                                "Menu",
                                "Menu_Auto_Play_On",
                                "Menu_Auto_Play_On");
                        editor.putInt("sp_user_autoplay", getStation().r20ID); // user has changed autoplay station
                    }
                    else {
                        editor.putBoolean("sp_user_autoplay_enabled", false); // disabled, turn off
                    }
                }
                else {
                    AnalyticsUtils.getInstance().trackEvent(
                            "Menu", "Menu_Auto_Play_On",
                            "Menu_Auto_Play_On");
                    editor.putInt("sp_user_autoplay", getStation().r20ID);
                    editor.putBoolean("sp_user_autoplay_enabled", true); // If disabled, turn it on
                }
                // apply updates the in-memory preferences at once, so reloadOptionsMenu right
                // after sees the new values even before the disk write ends.
                editor.apply();
                ((MainActivity) getActivity()).reloadOptionsMenu();
                hasHandledIt = true;
                break;
            case R.id.menu_alarm:
                AnalyticsUtils.getInstance().trackEvent(
                        "Menu",
                        "Menu_Alarm",
                        "Menu_Alarm_Set");
                // The alarm popup gets this station's r20ID and is started with request code 200.
                Intent i = new Intent(getActivity(), PopupActivity.class);
                i.putExtra("com.brirevio.popup_type", R.id.linearlayout_menu_alarm);
                i.putExtra("com.brirevio.now_playing_alarm_station_id", getStation().r20ID);
                ((MainActivity) getActivity()).startPopupActivity(i, 200);
                ((MainActivity) getActivity()).reloadOptionsMenu();
                hasHandledIt = true;
                break;
            case R.id.menu_sleep_timer:
                AnalyticsUtils.getInstance().trackEvent(
                        "Menu",
                        "Menu_Sleep_Timer",
                        "Menu_Sleep_Timer");
                // A running timer opens the management popup with request code 201; otherwise
                // SleepTimerDialogFragment gets mMessageHandler, the handler whose 73 to 75
                // messages start or stop the countdown.
                if(mSleepTimerRunning) {
                    Intent sleepTimerIntent = new Intent(getActivity(), PopupActivity.class);
                    sleepTimerIntent.putExtra("com.brirevio.popup_type", R.id.linearlayout_menu_sleep_timer);
                    ((MainActivity) getActivity()).startPopupActivity(sleepTimerIntent, 201);
                }
                else {
                    SleepTimerDialogFragment sleep = SleepTimerDialogFragment.newInstance(
                            getActivity(),mMessageHandler);
                    sleep.show(getFragmentManager(), null);
                }
                ((MainActivity) getActivity()).reloadOptionsMenu();
                hasHandledIt = true;
                break;
            case R.id.menu_share:
                // Track on GA
                AnalyticsUtils.getInstance().trackEvent(
                        "Share",
                        "Share_Station",
                        "Share_Station_Initiate");
                share();
                hasHandledIt = true;
                break;

            default:
                // Items not handled here are passed to the superclass, whose return value is
                // reported.
                hasHandledIt = super.onOptionsItemSelected(item);
                break;
        }
        return hasHandledIt;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Facebook share dialog can report to ResultFacebookCallback.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /********************************************************/
  /* FAVORITE HANDLERS
  /********************************************************/
    private void updateFavoriteImage() { // sets the favorite text color depending on favorite or not
        // Colors the favorite text blue for a favorite and white otherwise, then refreshes the
        // menu icons.
        StationInfo station = getStation();

        // Resources and the activity are only reachable while attached; this also covers the 500
        // ms delayed call from updateTitles.
        if ( isAdded() ) {
            if (isFavorite(station.goliathID))
                mFavoriteText.setTextColor(getResources().getColor(R.color.blue));
            else
                mFavoriteText.setTextColor(getResources().getColor(R.color.white));
            ((MainActivity) getActivity()).reloadOptionsMenu();
        }
    }

    /**
     * A null favorites list counts as not favorite. Returns a boxed Boolean that is never null.
     */
    private Boolean isFavorite(int stationId) {
        // A linear scan comparing unboxed ids; favorites [3, 7] with stationId 7 returns true at
        // the second entry, and an empty list returns false.
        Boolean isFav;
        ArrayList<Integer> favorites = BrooklynService.getInstance().getFavorites();
        if (favorites == null) {
            return false;
        }
        for (Integer stationIdFavorite : favorites)
            if(stationId == stationIdFavorite.intValue()) {
                isFav = true;
                return isFav;
            }
        isFav = false;
        return isFav;
    }

    /**
     * Without a RadioApi session a dialog offers login through the popup with request code 101,
     * and gotPopupResult adds the favorite after a successful login.
     */
    private void addOrDeleteFromFavorites() {
        // Check if user is logged in
      if ( !RadioApi.hasSession(getActivity().getApplicationContext()) ) {
            // can't set favorites unless the user is logged in
            // User needs to be logged in to store favorites
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(getString(R.string.login_error_favorites_title));
            builder.setMessage(getString(R.string.login_error_favorites_message));
            builder.setPositiveButton(R.string.log_in, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((MainActivity) getActivity()).startPopupActivity(R.id.textview_menu_log_in, 101);
                }
            });
            builder.setNegativeButton(android.R.string.cancel, null);
            builder.create().show();
        } else {
            // User has session, can add to favorites
            ArrayList<Integer> favorites = BrooklynService.getInstance().getFavorites();
            // A null favorites list changes nothing and shows no spinner, but the menu is still
            // reloaded below.
            if ( favorites != null ) {
                StationInfo station = getStation();

                // contains boxes the goliathID and compares by equals, so an Integer with the same
                // value matches.
                if ( favorites.contains(station.goliathID) ) { // Check to see if we're looking at a favorited station and if we should add or remove it
                    AnalyticsUtils.getInstance().trackEvent(
                            "Station",
                            "Station_Favorite_Remove",
                            "Station_Favorite_Remove_" + station.name);
                    BrooklynService.getInstance().removeFavorite(station.goliathID);
                }
                else {
                    AnalyticsUtils.getInstance().trackEvent(
                            "Station",
                            "Station_Favorite_Add",
                            "Station_Favorite_Add_" + station.name);
                    // addFavorites takes a list, so the single id is wrapped in a one-element
                    // list.
                    BrooklynService.getInstance().addFavorites(new ArrayList<>(Arrays.asList(station.goliathID)));
                }

            // The spinner cannot be cancelled by the user; it stays until the favorite update or
            // the error event arrives.
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
            }
            ((MainActivity) getActivity()).reloadOptionsMenu();
        }
    }

    /**
     * Returns the metadata as set in the fragment arguments
     */
    private Metadata getMetadata() {
        // Null when no metadata is stored; the timers pass null to updateUIWithMetadata without
        // storing it, so the last stored metadata stays here.
        return (Metadata) getArguments().getSerializable("com.brirevio.metadata");
    }

    /**
     * Returns the station as set in the fragment arguments
     */
    private StationInfo getStation() {
        return (StationInfo)getArguments().getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
    }

    /**
     * Adds the headline and show sections and updates the playlist section
     */
    private void updateSections() {
        // Adds sections in this order: headlines first, then the current show when the station has
        // shows; the playlist section is added separately by addPlaylistSection.
        StationInfo station = getStation();

        // Add news
        addHeadlineSection(station);
        // Add information about the current show if applicable ...
        if (station != null && station.shows != null && station.shows.length > 0) {
            // getCurrentShowFromShows may return null, which addShowSection skips.
            addShowSection(Show.getCurrentShowFromShows(station.shows));
        }
        // For OTA station, get last played tracks
        if (station != null && station.isOTA() && PlaylistManager.getInstance().getLastPlayedTracks().size() == 0) {
            // An OTA station with no last-played tracks requests them;
            // onEvent(LastPlayedTracksEvent) is where the playlist section is refreshed
            // afterwards.
            RadioApi radioApi = new RadioApi(PlaylistManager.getInstance(), getActivity().getApplicationContext());
            radioApi.getLastPlayedForStation(getStation());
        }  else {
            // On the call from onCreateView mPlaylistView is still null, so this returns without
            // change; addPlaylistSection builds the section with its own data.
            updatePlaylistSection();
        }
    }

    /**
     * Builds one section from the shared layout: a title bar with an optional click handler, and a
     * content area with one image and two text lines; a null text1 gives a title-only section.
     */
    private View addSectionView(String title, String imageUrl, String text1, String text2,
                                boolean leftAligned, View.OnClickListener clickHandler, boolean isOnAir) {
        // Inflate views
        LayoutInflater inflater  = LayoutInflater.from(getActivity());
        // Inflated against mNowplayingContent for layout parameters but not attached until addView
        // below.
        View view = inflater.inflate(R.layout.nowplaying_section, mNowplayingContent, false);
        // Retrieve views
        TextView titleView = (TextView) ButterKnife.findById(view, R.id.nowplaying_section_title);
        View titleBarView = ButterKnife.findById(view, R.id.nowplaying_section_titlebar);
        ViewGroup contentView = (ViewGroup)ButterKnife.findById(view, R.id.nowplaying_section_content);
        // Set title
        titleView.setText(title);

        // The title bar is clickable only when a handler is passed.
        if (clickHandler!=null) {
            titleBarView.setOnClickListener(clickHandler);
        }
        // If the first text is not null, we have content
        if (text1!=null) {
            ImageView imageLeft = (ImageView) ButterKnife.findById(view, R.id.nowplaying_content_image_left);
            ImageView imageRight = (ImageView) ButterKnife.findById(view, R.id.nowplaying_content_image_right);
            ImageView optionalIcon = (ImageView) ButterKnife.findById(view, R.id.nowplaying_show_onair);
            ImageView imageView = imageLeft;
            // Left alignment is the default: left image shown, right image hidden.
            imageRight.setVisibility(View.GONE);
            // Align on right
            if (!leftAligned) {
                // Right alignment swaps the images and hides the on-air icon whatever isOnAir
                // says.
                imageView = imageRight;
                imageRight.setVisibility(View.VISIBLE);
                imageLeft.setVisibility(View.GONE);
                optionalIcon.setVisibility(View.GONE);

            } else if (!isOnAir) {
                // Left-aligned sections keep the on-air icon only when isOnAir is true.
                optionalIcon.setVisibility(View.GONE);
            }
            // Retrieve text views
            TextView showLine1 = (TextView) ButterKnife.findById(view, R.id.nowplaying_content_line1);
            TextView showLine2 = (TextView) ButterKnife.findById(view, R.id.nowplaying_content_line2);
            // Set image (async)
            Picasso.get().load(imageUrl).placeholder(R.drawable.show_default).into(imageView);
            // Add texts
            showLine1.setText(text1);
            // The texts are set at once while the image loads asynchronously, showing show_default
            // until it arrives.
            showLine2.setText(text2);
        } else {
            // No text means no content area, which is how addWaitingSectionView gets a header with
            // only a spinner.
            contentView.setVisibility(View.GONE);
        }
        // Add the section in the wrapper
        mNowplayingContent.addView(view);
        // Sections are appended, so they appear in the order this method is called.
        return view;
    }

    /**
     * Adds nothing when neither audio nor polls exist; otherwise each missing kind's button is
     * hidden.
     */
    private void addAudioPollsView(boolean audio, boolean polls) {
        if(audio || polls) {
            // Inflate views
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated for layout parameters only; it is later inserted at index 0, so the row
            // sits above every other section.
            final View view = inflater.inflate(R.layout.view_nowplaying_audiopolls, mNowplayingContent, false);
            // Retrieve views
            LinearLayout btnAudio = (LinearLayout)ButterKnife.findById(view, R.id.nowplaying_audio);
            LinearLayout btnPolls = (LinearLayout)ButterKnife.findById(view, R.id.nowplaying_polls);
            final StationInfo station = getStation();
            if(!audio)
                btnAudio.setVisibility(View.GONE);
            if(!polls)
                btnPolls.setVisibility(View.GONE);

            // Both buttons open StationAudioPollsFragment for this station, differing only in the
            // two flags: true, false here and false, true for polls.
            btnAudio.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v){
                    final StationAudioPollsFragment stationAudioPollsFragment = StationAudioPollsFragment.newInstance(station,true,false);
                    ((MainActivity) getActivity()).goDeeperInStack(stationAudioPollsFragment, false);
                }
            });

            btnPolls.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v){
                    final StationAudioPollsFragment stationAudioPollsFragment = StationAudioPollsFragment.newInstance(station,false,true);
                    ((MainActivity) getActivity()).goDeeperInStack(stationAudioPollsFragment, false);
                }
            });

            // Add the section in the wrapper as firstview
            mNowplayingContent.addView(view,0);
        }
    }

    /**
     * A placeholder section whose content is hidden and whose progress indicator shows until
     * content arrives.
     */
    private View addWaitingSectionView(String title, View.OnClickListener clickListener) {
        View view =  addSectionView(title, null, null, null, true, clickListener, false);
        // addHeadlineSectionImpl hides this indicator again when headlines arrive.
        ButterKnife.findById(view, R.id.nowplaying_section_progress).setVisibility(View.VISIBLE);
        return view;
    }

    private void addShowSection(Show show) {
        if (show!=null) {
            // The on-air icon is shown when the station has a current show.
            Show onAirShow = Show.getCurrentShowFromShows(getStation().shows);
            addSectionView(getString(
                    R.string.show_schedule), show.getImageUrl(), show.getName(), show.getSchedule(), true, mShowClickHandler,
                    onAirShow != null);
        }
    }

    private void addHeadlineSection(final StationInfo station) {
        final HeadlinesFetcher fetcher = new HeadlinesFetcher();
        // The placeholder is added before the fetch so the section keeps its place in the order
        // even though its data arrives later.
        final View view = addWaitingSectionView(getString(R.string.station_updates), mUpdatesClickHandler);
        fetcher.setHeadlinesFetcherListener(new HeadlinesFetcher.HeadlinesFetcherListener() {
            @Override
            public void onHeadlinesFetched(ArrayList<Headline> headlines) {
                addHeadlineSectionImpl(headlines, view);
                // Stored after the section is filled; mUpdatesClickHandler does nothing until this
                // assignment.
                mHeadlines = headlines;
            }
        });
        // Runs the fetch on the station's newsfeed; the station must be non-null here.
        fetcher.execute(station.newsfeed);
    }

    /**
     * Fills the placeholder from the first headline only; with a null or empty list the section
     * stays in its waiting state.
     */
    private void addHeadlineSectionImpl(List<Headline> headlines, View view) {
        // Get first from fetcher
        if (headlines!=null && headlines.size()>0) {
            final Headline headline = headlines.get(0);
            // Retrieve text views
            TextView title = (TextView) ButterKnife.findById(view, R.id.nowplaying_content_line1);
            TextView content = (TextView) ButterKnife.findById(view, R.id.nowplaying_content_line2);
            ImageView image = (ImageView) ButterKnife.findById(view, R.id.nowplaying_content_image_right);
            // Set values
            title.setText(headline.getTitle());
            content.setText(headline.getDescription());
            // Headlines use the right-hand image; the left image and on-air icon are hidden below.
            Picasso.get().load(headline.getImageUrl()).into(image);
            // The content area was hidden by addSectionView because the placeholder had no text,
            // so it is made visible here.
            View contentView = ButterKnife.findById(view, R.id.nowplaying_section_content);
            contentView.setVisibility(View.VISIBLE);
            // Hide progress
            ButterKnife.findById(view, R.id.nowplaying_section_progress).setVisibility(View.GONE);
            // Hide other view
            ButterKnife.findById(view, R.id.nowplaying_content_image_left).setVisibility(View.GONE);
            ButterKnife.findById(view, R.id.nowplaying_show_onair).setVisibility(View.GONE);
            // Open the article on click
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click opens a new stream on the raw article resource and hands it to
                    // ArticleDetailFragment with the headline.
                    InputStream in = getResources().openRawResource(R.raw.article);
                    ((MainActivity) getActivity()).goDeeperInStack(ArticleDetailFragment.newInstance(headline, in, true), false);
                }
            });
        }
    }

    /**
     * Refreshes the playlist section with the first last-played track; does nothing before the
     * section exists or when the list is empty.
     */
    private void updatePlaylistSection() {
        if (mPlaylistView != null) {
            ArrayList<Track> lastPlayedTracks = PlaylistManager.getInstance().getLastPlayedTracks();
            if (lastPlayedTracks.size() > 0) {
                TextView playlistTitle = (TextView) ButterKnife.findById(mPlaylistView, R.id.nowplaying_content_line1);
                TextView playlistArtist = (TextView) ButterKnife.findById(mPlaylistView, R.id.nowplaying_content_line2);
                ImageView playlistImage = (ImageView) ButterKnife.findById(mPlaylistView, R.id.nowplaying_content_image_left);

                playlistTitle.setText(lastPlayedTracks.get(0).getTitle());
                playlistArtist.setText(lastPlayedTracks.get(0).getArtist());
                Picasso.get().load(lastPlayedTracks.get(0).getImage()).placeholder(R.drawable.album_art).into(playlistImage);
                // Also shows the section when addPlaylistSection created it hidden.
                mPlaylistView.setVisibility(View.VISIBLE);
            }
        }
    }

  /**
     * Method implementation that sets up the titles
     */
    private void updateTitles(Metadata metadata) {
        // Prepare data
        StationInfo station = getStation();
        // Set station name
        mNowplayingTitle1.setText(station.name);
        // Set genre only
        mNowplayingTitle2.setText(station.genreName);
        // Now add metadata
        String metaText = "";
        // Title three prefers, in order: a commercial notice, then "title - artist" for a track,
        // then the current show's name, then empty text.
        Show show = Show.getCurrentShowFromShows(station.shows);
        // Check if there is a show
        if (show != null) {
            metaText = show.getName();
        }
        // If we have valid metadata
        if (metadata != null) {
            // Display specific message if this is a commercial
            if (metadata.type == Metadata.MetadataType.COMMERCIAL) {
                metaText = getResources().getString(R.string.commercial_break);
            } // Display actual track otherwise
            else if (metadata.type == Metadata.MetadataType.TRACK) {
                // For example title "Song" and artist "Band" display as "Song - Band".
                metaText = String.format("%s - %s", metadata.title, metadata.artist);
            }
        }
        mNowplayingTitle3.setText(metaText);

        // Now wait until UI is hot to update favorite image
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later; updateFavoriteImage checks isAdded itself, so a detached
                // fragment is skipped.
                updateFavoriteImage();
            }
        }, 500);
    }
    /**
     * Sets cover art using Picasso, falls back to the station stage art on error
     */
    private void setCoverArt(String imgUrl) {
        // Nothing extra happens on success; on failure the station's stage art is loaded with the
        // album_art placeholder.
        Picasso.get().load(imgUrl).into(mNowplayingCoverart, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Exception e) {
                StationInfo station = getStation();
                // Load the stageart as fallback
                Picasso.get()
                        .load(station.stageArtUrl)
                        .placeholder(R.drawable.album_art)
                        .into(mNowplayingCoverart);
            }
        });
    }

    /**
     * Cover art falls back from the current show's image to the station's stage art; nothing
     * happens without a station.
     */
    private void setAlbumArtDefaultImpl() {
        StationInfo station = getStation();
        if (station != null) {
            // Try to change to the image of the show
            Show show = Show.getCurrentShowFromShows(station.shows);
            if (show != null && show.getImageUrl() != null) {
                setCoverArt(show.getImageUrl());
            } else {
                // fallback to stage art
                setCoverArt(station.stageArtUrl);
            }
        }
    }

    private void updateCoverArt(final Metadata metadata) {
        // Commercials install their own click-through in displayAd; anything else opens track detail.
        if (metadata == null || metadata.type != Metadata.MetadataType.COMMERCIAL) {
            mNowplayingCoverart.setOnClickListener(mCoverArtClickListener);
        }

        // Three cases follow: a track with an image URL, other non-commercial metadata or null,
        // and a commercial.
        if (metadata!=null) {
            // If we have metadata and a compatible image URL
            if (metadata.type==Metadata.MetadataType.TRACK && metadata.imageURL.trim().length()>0) {
                // A track with a non-blank image URL loads it with the album_art placeholder and
                // shows the buy button.
                Picasso.get()
                        .load(metadata.imageURL)
                        .placeholder(R.drawable.album_art)
                        .into(mNowplayingCoverart);
                // Create Listener
                mBuyGooglePlayView.setVisibility(View.VISIBLE);
                // Opens an ACTION_VIEW search for the track title; Uri.encode escapes it first, so
                // "A B" becomes "A%20B".
                mBuyGooglePlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // metadata.title is encoded before it goes into the query string.
                        intent.setData(Uri.parse("https://market.android.com/search?q=" + Uri.encode(metadata.title) +"+&c=music"));
                        startActivity(intent);
                    }
                });
            } else {
                // If metadata is neither a track with image nor a commercial, set the cover art of the show (or stage art)
                if (metadata.type!=Metadata.MetadataType.COMMERCIAL) {
                    // Set stage art
                    mMessageHandler.sendEmptyMessage(SET_ALBUMART_DEFAULT);
                    // Hide buy button
                    mBuyGooglePlayView.setVisibility(View.INVISIBLE);
                } else {
                    // Cancels any queued default-art message so it cannot run after the commercial
                    // image and replace it.
                    mMessageHandler.removeMessages(SET_ALBUMART_DEFAULT);
                    // Otherwise it's a commercial ad?
                    if (metadata.imageURL!=null && metadata.imageURL.length() > 0) {
                        // A commercial without an image URL leaves the current cover art in place.
                        setCoverArt(metadata.imageURL);
                    }
                    // Always hide button
                    mBuyGooglePlayView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Since no metadata, set stage art
            mMessageHandler.sendEmptyMessage(SET_ALBUMART_DEFAULT);
            // Hide buy button as well
            mBuyGooglePlayView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Starts the timers (ads, tracks) based on metadata and displays the ad of a commercial.
     */
    private void updateAdSection(Metadata metadata) {

        // Only commercials and tracks start a timer; other metadata and null leave any running
        // timers alone.
        if (metadata != null) {
            // If we have a commercial
            if (metadata.type == Metadata.MetadataType.COMMERCIAL) {
                // Start the ad timer
                initializeCommercialTimer(metadata);
                // Display ad coming from metadata
                displayAd(metadata.imageURL, metadata.imageClickURL, metadata.trackingURLs);

            } else if(metadata.type == Metadata.MetadataType.TRACK) {

                // A track's timer resets the screen when its duration ends unless newer metadata
                // has arrived.
                initializeTrackTimer(metadata);
            }
        }
    }

    /**
     * Posts one delayed reset per track; the delay is the duration in seconds times 1000, so 210
     * becomes 210000 ms.
     */
    private void initializeTrackTimer(final Metadata metadata) {
        mTrackHandler = new Handler();
        mTrackHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) { // Verify that the fragment is still added
                    // Only resets if no newer metadata replaced this one in the arguments;
                    // otherwise the newer item's own timer governs.
                    if (metadata.equals(getMetadata())) {
                        // Null metadata shows the station and show titles and the default cover
                        // art.
                        updateUIWithMetadata(null);
                    }
                    mTrackHandler = null;
                }
            }
        }, (long) metadata.duration * 1000L);
    }

    /**
     * Same delay rule as the track timer, applied to a commercial's duration.
     */
    private void initializeCommercialTimer(final Metadata metadata) {
        mAdHandler = new Handler();
        mAdHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) { // Verify that the fragment is still added
                    // Verify that the metadata is same
                    if (metadata.equals(getMetadata())) {
                        // Resets the screen once the commercial ends without a newer item
                        // arriving.
                        updateUIWithMetadata(null);
                        // Restores the track-detail handler so the cover art no longer opens the ad
                        // link after the commercial ends.
                        mNowplayingCoverart.setOnClickListener(mCoverArtClickListener);
                    }
                    // Cleared only when the fragment is still added; a detached fragment leaves
                    // the field set.
                    mAdHandler = null;
                }
            }
        }, (long) metadata.duration * 1000L);
    }

    /**
     * Builds the banner request with location as coordinates when known and the station's ad tags
     * as a string, passed as AdMob network extras.
     */
    private PublisherAdRequest createAdRequest() {
        // Build the banner ad request
        Location location = LocationUtils.getInstance().getLocation();
        // Parameters for the custom tag
        Bundle bundle = new Bundle();
        // Populate location if form location utils
        if (location != null) {
            // Coordinates are added only when LocationUtils has a location.
            bundle.putDouble("lat", location.getLatitude());
            bundle.putDouble("long", location.getLongitude());
        }
        // Add the ad tags of the station
        bundle.putString("tag",AdsUtils.adTags(getStation(), getActivity().getApplicationContext()).toString());
        // Return create ad request
        return new PublisherAdRequest.Builder().setLocation(location).addNetworkExtras(new AdMobExtras(bundle)).build();
    }

    /**
     * Displays an advertisement in place of the cover art
     * @param imageUrl the URL of the image to display
     * @param imageClickUrl the URL opened when the image is clicked
     * @param trackingUrl the URLs called to track the impression
     */
    private void displayAd(final String imageUrl, final String imageClickUrl, List<String> trackingUrl) {
        // An invalid or null image URL does nothing here: no tracking calls and no image load.
        if (URLUtil.isValidUrl(imageUrl)) {

            // Fire and forget tracking
            if (trackingUrl!=null) {
                // One TrackingTask per URL, each running on its own.
                for (int i = 0 ; i < trackingUrl.size() ; i++) {
                    try {
                        // A malformed URL is logged and skipped while the remaining URLs are still
                        // tracked.
                        new TrackingTask().execute(new URL(trackingUrl.get(i)));
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Now load image UI
            Picasso.get().load(imageUrl).into(mNowplayingCoverart, new com.squareup.picasso.Callback() {
                // The ad's click handler is installed only after the image loads, replacing the
                // default cover-art handler.
                @Override
                public void onSuccess() {
                    // Add click listener to open the URL in browser
                    mNowplayingCoverart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only click URLs containing "http" are fired and opened; others make
                            // the click do nothing.
                            if (imageClickUrl != null && imageClickUrl.contains("http")) {
                                // Fire tracking here
                                SystemUtils.bindFireAndForget(getActivity(),
                                        51, -1, -1, null);
                                startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(imageClickUrl)));
                            }
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    // A failed ad image falls back to the station's stage art with the album_art
                    // placeholder.
                    StationInfo station = getStation();
                    // Load the stageart as fallback
                    Picasso.get().load(station.stageArtUrl).placeholder(R.drawable.album_art).into(mNowplayingCoverart);
                }
            });
        }
    }


    /**
     * Start countdown for sleep timer
     * @param milliseconds the duration of the countdown
     */
    private void startCountDown(int milliseconds) {
        // Does nothing when detached, so a message arriving then starts no timer.
        if (isAdded()) { // If we're not added, don't do anything!
            // Cancels a running timer so only one countdown is active; for example 1800000 ms
            // restarts a 30-minute countdown.
            if(mSleepTimer != null) // Sleep timer is already running, stop the clock
                mSleepTimer.cancel();

            mSleepTimerRunning = true;
            ((MainActivity) getActivity()).reloadOptionsMenu();
            // Start sleep timer
            mSleepTimer = new CountDownTimer(milliseconds, 1000) {
                // Ticks every 1000 ms but does nothing on a tick; only onFinish matters.
                public void onTick(long millisUntilFinished) {
                }
                // When the countdown ends it clears the running flag and refreshes the menu icon
                // through stopCountDown.
                public void onFinish() {
                    stopCountDown();
                }
            }.start();
        }
    }

    /**
     * Stops countdown for sleep timer
     */
    private void stopCountDown() {
        // Clears the flag, cancels the timer if one exists and refreshes the menu, but only while
        // attached.
        if (isAdded()) {
            mSleepTimerRunning = false;
            if(mSleepTimer != null)
                mSleepTimer.cancel();
            ((MainActivity) getActivity()).reloadOptionsMenu();
        }
    }


    /**
     * Displays a popup for the user to tweet to share the station.
     */
    private void displayTwitterDialog() {
        String tweet;
        // With TRACK metadata the tweet names the title, artist and station; otherwise only the
        // station.
        if (getMetadata()!=null && getMetadata().type == Metadata.MetadataType.TRACK) {
            tweet = getString(R.string.share_subject_track, getMetadata().title, getMetadata().artist, getStation().name);
        }else {
            tweet = getString(R.string.share_subject_no_track, getStation().name);
        }
        // Create dialog with default title
        final TweetDialogFragment fragment = TweetDialogFragment.newInstance(tweet);
        // A sent tweet leads to shareSuccess; an error is ignored.
        fragment.setTweetDialogListener(new TweetDialogFragment.TweetDialogListener() {
            @Override
            public void onTweetSent(TweetDialogFragment tweetDialogFragment, String msg) {
                shareSuccess();
            }

            @Override
            public void onTweetError(TweetDialogFragment tweetDialogFragment, Exception e) {

            }
        });
        // Display
        fragment.show(getChildFragmentManager(), null);
    }

    /**
     * Displays a popup for the user to select facebook or twitter
     * for sharing the station
     */
    private void share() {
        // Create share view
        View view = getLayoutInflater(null).inflate(R.layout.dialog_share, null);

        // Set Listeners
    view.findViewById(R.id.linearlayout_share_facebook).setOnClickListener(new View.OnClickListener() {
            // Closes the chooser first, then shows the native Facebook share only when canShow
            // allows native mode; otherwise nothing further happens.
            @Override
            public void onClick(View v) {
                // Close the dialog
                mShareDialog.cancel();

                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("http://www.station-site.example"))
                        .build();
                // Display dialog
                if (mFacebookShareDialog.canShow(content, ShareDialog.Mode.NATIVE)) {
                    mFacebookShareDialog.show(content, ShareDialog.Mode.NATIVE);
                }
            }
        });

    view.findViewById(R.id.linearlayout_share_twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An authenticated user gets the tweet dialog at once; otherwise authentication
                // runs first and a failure does nothing.
                if (TwitterUtils.isAuthenticated(getActivity().getApplicationContext())) {
                    // Display dialog immediately
                    displayTwitterDialog();
                } else {
                    Twitter twitter = new Twitter(getActivity());
                    twitter.setAuthListener(new Twitter.TwitterAuthListener() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onAuthenticated() {
                            displayTwitterDialog();
                        }
                    });
                    // Go!
                    twitter.authenticate();
                }
            }
        });

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null);
        // Kept in a field so the Facebook handler can cancel it and shareSuccess can dismiss it.
        mShareDialog = builder.create();
        mShareDialog.show();
        // Tracking
        AnalyticsUtils.getInstance().trackView("Share");
    }

    private void shareSuccess() {
        // Only runs when attached and a share dialog exists; it dismisses the chooser, shows a
        // confirmation and tracks the submission.
        if ( isAdded() && mShareDialog != null ) {
            mShareDialog.dismiss();
            // Create builder that will hold the dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.share_successful)
                    .setPositiveButton(android.R.string.ok, null);
            AlertDialog dialog = builder.create();
            // Display
            dialog.show();
          // Track event in GA
          AnalyticsUtils.getInstance().trackEvent(
              "Share",
              "Share_Station",
              "Share_Station_Submit");
        }
    }

    /********************************************
     * POPUP ACTIVITY MANAGEMENT                *
     *******************************************/
    public void gotPopupResult(int requestCode, int resultCode) {
        // Only request code 101, the login popup, is handled; other codes are ignored.
        switch (requestCode) {
            case 101:
                // Logged in
                if (resultCode == -1 && isAdded()) {
                    // -1 is Activity.RESULT_OK; after a successful login the station is added to
                    // favorites straight away.
                    StationInfo station = getStation();
                    // Add this to existing favorites
                    BrooklynService.getInstance().addFavorites(new ArrayList<>(Arrays.asList(station.goliathID)));

                    // Refresh menu
                    ((MainActivity) getActivity()).reloadOptionsMenu();
                }
                break;
        }
    }

    /********************************************
     * NOW PLAYING PRIVATE CLASS                *
     *******************************************/
    /**
     * This private class will be used to track third party URLs
     */
    private class TrackingTask extends AsyncTask<URL,Void,Void> {

        /**
         * Requests each URL in turn and reads a single line so the request completes; the rest of
         * the response is ignored.
         */
        @Override
        protected Void doInBackground(URL...params) {

            for (URL url : params) {
                BufferedReader in = null;
                try {
                    URLConnection uc = url.openConnection();

                    // Read the answer
                    in = new BufferedReader(new InputStreamReader(uc.getInputStream()));
                    in.readLine();
                } catch (IOException e) {
                    // A failed request is logged and the loop moves on to the next URL.
                    e.printStackTrace();
                } finally {
                    // Finally close the stream!
                    if (in!=null) {
                        // The reader is closed even when the read failed, and a failing close is
                        // only logged.
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return null;
        }
    }

    /********************************************
     * LISTENERS                                *
     *******************************************/
    private View.OnClickListener mFavoriteClickHandler = new View.OnClickListener() {
        // Same add or remove logic as addOrDeleteFromFavorites, but the session check is
        // BrooklynService.hasSession and no spinner is shown.
        public void onClick(View v) {
            BrooklynService brooklynService = BrooklynService.getInstance();
            if (brooklynService.hasSession()) {
                StationInfo station = getStation();

                // isFavorite treats a null favorites list as not favorite.
                if (isFavorite(station.goliathID)) {
                    AnalyticsUtils.getInstance().trackEvent(
                            "Station",
                            "Station_Favorite_Remove",
                            "Station_Favorite_Remove_" + station.name);
                    brooklynService.removeFavorite(station.goliathID);
                }
                else {
                    AnalyticsUtils.getInstance().trackEvent(
                            "Station",
                            "Station_Favorite_Add",
                            "Station_Favorite_Add_" + station.name);
                    brooklynService.addFavorites(new ArrayList<>(Arrays.asList(station.goliathID)));
                }

            } else {
                // User needs to be logged in to store favorites
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.login_error_favorites_title));
                builder.setMessage(getString(R.string.login_error_favorites_message));
                builder.setPositiveButton(R.string.log_in, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MainActivity)getActivity()).startPopupActivity(R.id.textview_menu_log_in, 101);
                    }
                });
                builder.setNegativeButton(android.R.string.cancel, null);
                builder.create().show();

            }
        }
    };

    /**
     * Listener that handles click on the show section
     */
    private View.OnClickListener mShowClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the full show list; without shows the click does nothing.
            Show[] shows = getStation().shows;
            if (shows!=null) {
                // Create the fragment
                SimpleListFragment frag = SimpleListFragment.getInstance(new ShowAdapter(shows), null);
                // Go deeper in the stack
                MainActivity.getInstance().goDeeperInStack(frag, false);
            }
        }
    };

    /**
     * Click handler for the station updates section
     */
    private View.OnClickListener mUpdatesClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing until the headline fetch has stored mHeadlines.
            if (mHeadlines != null) {
                final HeadlineAdapter adapter = new HeadlineAdapter(mHeadlines);
                // Create the fragment
                SimpleListFragment frag = SimpleListFragment.getInstance(adapter,
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                InputStream in = getResources().openRawResource(R.raw.article);
                                // Track on GA
                                final StationInfo station = getStation();
                                // The clicked position indexes mHeadlines, the list backing the
                                // adapter.
                                final Headline headline = mHeadlines.get(position);
                                // mTrackingString is overwritten with the headline's screen name
                                // before the view is tracked.
                                mTrackingString = getString(R.string.ga_screen_station_update,station.name,headline.getTitle());
                                AnalyticsUtils.getInstance().trackView(mTrackingString);
                                // Go deeper in the stack
                                ((MainActivity) getActivity()).goDeeperInStack(ArticleDetailFragment.newInstance(headline, in, true), false);
                            }
                        }
                );
                // Add adapter (for station)
                frag.setAdapter(adapter);
                // Go deeper in the stack
                MainActivity.getInstance().goDeeperInStack(frag, false);
            }
        }
    };

    /**
     * Click listener for play list section
     */
    private View.OnClickListener mPlaylistClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The title bar opens the whole last-played list, only when it is non-empty.
            if (PlaylistManager.getInstance().getLastPlayedTracks().size() > 0) {
                // Create view
                MainActivity.getInstance().goDeeperInStack(
                        PlaylistFragment.getInstance(PlaylistManager.getInstance().getLastPlayedTracks()), false);
            }
        }
    };
    /**
     * This listener is used to set clickable behavior in track section to open track info
     */
    private View.OnClickListener mTrackDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The content area opens detail for the first last-played track, only when one exists.
            if (PlaylistManager.getInstance().getLastPlayedTracks().size() > 0) {
                ((MainActivity) getActivity()).goDeeperInStack(TrackDetailFragment.newInstance(PlaylistManager.getInstance().getLastPlayedTracks().get(0)), false);
            }
        }
    };

    /**
     * Three cases: an OTA station with tracks shows the first one; an interactive station with
     * metadata shows the current track or an empty section; any other station gets a hidden empty
     * section that updatePlaylistSection can later fill and show.
     */
    public void addPlaylistSection() {
        StationInfo station = getStation();
        if (station.isOTA() && PlaylistManager.getInstance().getLastPlayedTracks().size() > 0) {
            mPlaylistView = addSectionView(getResources().getString(R.string.playlist).toUpperCase(),
                    PlaylistManager.getInstance().getLastPlayedTracks().get(0).getImage(),
                    PlaylistManager.getInstance().getLastPlayedTracks().get(0).getTitle(),
                    PlaylistManager.getInstance().getLastPlayedTracks().get(0).getArtist(), true, null, false);
        } else if(station.isInteractive() && getMetadata() != null) {
            if (getMetadata().type == Metadata.MetadataType.TRACK) {

                Track track = new Track(getMetadata());

                // The now-playing track is put first only when it is not already at the top, so a
                // repeated track is not inserted twice in a row.
                if (PlaylistManager.getInstance().getLastPlayedTracks().size() > 0) {
                    // Check if nowplaying track isn't already on top of playlist
                    if (!(PlaylistManager.getInstance().getLastPlayedTracks().get(0).equals(track)))
                        PlaylistManager.getInstance().addTrackAtFirstPosition(track);
                } else   // Playlist empty -> add track

                    PlaylistManager.getInstance().addTrack(track);


                mPlaylistView = addSectionView(getResources().getString(R.string.playlist).toUpperCase(),
                        PlaylistManager.getInstance().getLastPlayedTracks().get(0).getImage(),
                        PlaylistManager.getInstance().getLastPlayedTracks().get(0).getTitle(),
                        PlaylistManager.getInstance().getLastPlayedTracks().get(0).getArtist(), true, null, false);

            } else {
                // Non-track metadata gives a visible section with blank texts; the non-null texts
                // keep its content area in place for later updates.
                mPlaylistView = addSectionView(getResources().getString(R.string.playlist).toUpperCase(), null, "", "", true, null, false);
            }
        } else {
            // Created even when not shown, so the later refresh has a view to fill and unhide.
            mPlaylistView = addSectionView(getResources().getString(R.string.playlist).toUpperCase(), null, "", "", true, null, false);
            mPlaylistView.setVisibility(View.GONE);
        }

        if (mPlaylistView != null) {
            // The title bar opens the full playlist and the content opens the first track's
            // detail.
            ButterKnife.findById(mPlaylistView, R.id.nowplaying_section_titlebar).setOnClickListener(mPlaylistClickListener);
            ButterKnife.findById(mPlaylistView, R.id.nowplaying_section_content).setOnClickListener(mTrackDetailClickListener);
        }
    }

    /**
     * The ad section runs last, so a commercial's timer and displayAd's load and click handler
     * come after updateCoverArt's changes.
     */
    public void updateUIWithMetadata(Metadata metadata) {
        updateTitles(metadata);
        updateCoverArt(metadata);
        updatePlaylistSection();
        updateAdSection(metadata);
    }

    /********************************************
     * METADATA UPDATER                         *
     *******************************************/
    public void onEvent(Metadata metadata) {

        // Set the metadata in fragment param
        getArguments().putSerializable("com.brirevio.metadata", metadata);

        // The metadata is stored before the update so the timers and click handlers compare
        // against and read the newest item.
        updateUIWithMetadata(metadata);
    }

  /********************************************
   * BROOKLYN SERVICE UPDATES RECEIVER        *
   *******************************************/
    public void onEvent(UpdateFavoriteEvent updateFavoriteEvent) {
        // Closes the favorite spinner and refreshes the menu and the favorite text color.
        if (isAdded()) {
            if(mProgressDialog != null && mProgressDialog.isShowing())
                mProgressDialog.dismiss();
            ((MainActivity) getActivity()).reloadOptionsMenu();
            updateFavoriteImage();
        }
    }

    /**
     * Called when request fails
     */
    public void onEvent(ErrorEvent event) {
        // A failed request only closes the spinner; the favorite state shown is left unchanged.
        if (isAdded()) {
            if (mProgressDialog!=null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }


    // Only soundoff poll shows are taken into account
    public void onEvent(RoadShowEvent event) {
        // Keeps only soundoff shows; audio or polls become true if any kept show's schedule has
        // entries, and the row is added at the top.
        if (isAdded()) {
            if(event.getRoadShowResponse().getObjects().size() > 0) {
                ArrayList<PollShow> pollShows = new ArrayList<>();
                for (PollShow pollShow : event.getRoadShowResponse().getObjects()) {
                    if(pollShow.isSoundoff())
                        pollShows.add(pollShow);
                }
                boolean audio = false;
                boolean polls = false;
                for(PollShow show : pollShows) {
                    if (show.getBrirevio_schedule().getAudio().size() > 0)
                        audio = true;
                    if (show.getBrirevio_schedule().getPolls().size() > 0)
                       polls = true;
                }
                addAudioPollsView(audio, polls);

            }   else {
                Log.d(LOG_TAG, "No polls or audio for that station");
              }
        }
    }
    /**
     * Called when request fails
     */
    public void onEvent(RoadShowErrorEvent event) {
        // A failed poll request only logs; no audio/polls row is added.
        Log.d(LOG_TAG, "Error when asking for polls or audio");
    }

    public void onEvent(LastPlayedTracksEvent event) {
        Log.d(LOG_TAG, "last played tracks event");
        // Refreshes the playlist section with the first last-played track.
        updatePlaylistSection();
    }

    public void onEvent(MediaPlayerService.SkipErrorEvent event) {
        Log.d(LOG_TAG, "skip error event");
        // The snackbar is anchored on the cover art and shows the message resource the event
        // carries.
        Snackbar snackbar = Snackbar.make(mNowplayingCoverart, event.getResourceId(), Snackbar.LENGTH_LONG);
        snackbar.show();
    }


    /**
     * Static, so it holds no reference to the fragment; a successful share is tracked, and cancel
     * is ignored.
     */
    private static class ResultFacebookCallback implements FacebookCallback<Sharer.Result> {

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            // Errors are only logged.
            Log.e(TAG,error.toString());
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            AnalyticsUtils.getInstance().trackEvent(
                    "Station",
                    "Share_Station",
                    "Share_Station_Submit");
        }
    }


}
