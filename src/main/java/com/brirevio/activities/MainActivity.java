package com.brirevio.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.fragments.HomeFragment;
import com.brirevio.library.audio.RadioLibrary;
import com.brirevio.library.containers.Metadata;
import com.brirevio.models.StationInfo;
import com.brirevio.services.MediaPlayerService;
import com.brirevio.services.ServiceManager;
import com.brirevio.utilities.AppRateUtils;
import com.brirevio.views.PlayerControls;

import de.greenrobot.event.EventBus;

/**
 * Shell of the older screens, written from its callers: a toolbar over one fragment container
 * (R.id.main_fragment_container) that the browse, article, poll and track screens go deeper in,
 * the popups they open, and the connection to MediaPlayerService
 * that starts their stations and reports the one playing, its state and metadata to the player bar
 * (views.PlayerControls, whose buttons command the service) and its metadata to the screens on the
 * event bus. One instance at a time is reachable through {@link #getInstance()}.
 */
public class MainActivity extends AppCompatActivity implements PlayerControls.PlayerControlsListener {

    private static MainActivity sInstance;

    private Toolbar mToolbar;
    private PlayerControls mPlayerControls;
    private ServiceManager mMediaServiceManager;
    private StationInfo mPlayingStation;
    private boolean mOverflowMenuItemVisible;

    private final Handler mServiceHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            b.setClassLoader(StationInfo.class.getClassLoader());
            if (msg.what == MediaPlayerService.PLAYER_STATION) {
                StationInfo station = b.getParcelable(MediaPlayerService.BUNDLE_STATION);
                if (station != null) {
                    mPlayingStation = station;
                }
            } else if (msg.what == MediaPlayerService.PLAYER_STATE) {
                mPlayerControls.onStateReceived((RadioLibrary.State) b.getSerializable(MediaPlayerService.BUNDLE_STATE));
            } else if (msg.what == MediaPlayerService.PLAYER_METADATA) {
                Metadata metadata = (Metadata) b.getSerializable(MediaPlayerService.BUNDLE_METADATA);
                mPlayerControls.onMetadataReceived(metadata);
                if (metadata != null) {
                    EventBus.getDefault().post(metadata);
                }
            } else if (msg.what == MediaPlayerService.INTERACTIVE_SKIPSLEFT) {
                mPlayerControls.onSkipsReceived(msg.arg1);
            }
        }
    };

    public static MainActivity getInstance() {
        return sInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        // the screens note what the user has seen in the rating prompt's preferences, which it opens through its host
        AppRateUtils.getInstance().setHost(this);
        setContentView(R.layout.activity_older_main);
        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        setToolbarLogo();
        mPlayerControls = (PlayerControls) findViewById(R.id.main_player_controls);
        mPlayerControls.setCallback(this);
        mMediaServiceManager = new ServiceManager(this, MediaPlayerService.class, mServiceHandler, RadioApplication.getAdvertiserId());
        mMediaServiceManager.start();
        // The home screen is the root the others go deeper from (its rows open browse, articles and stations).
        if (savedInstanceState == null) {
            goDeeperInStack(new HomeFragment(), true);
        }
    }

    @Override
    protected void onDestroy() {
        mMediaServiceManager.unbind();
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    /** The now-playing screen's items, which it gives their icons as the menu is prepared and handles. */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.menu_favorite, 0, R.string.favorites).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.menu_auto_play, 1, "Autoplay").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.menu_alarm, 2, "Alarm").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.menu_sleep_timer, 3, R.string.sleep_timer).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(Menu.NONE, R.id.menu_share, 4, R.string.share_title);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the now-playing screen shows the overflow items.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(mOverflowMenuItemVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    public FragmentManager getFm() {
        return getSupportFragmentManager();
    }

    public ServiceManager getMediaServiceManager() {
        return mMediaServiceManager;
    }

    /** The station the player service reported last; null before it reports one. */
    public StationInfo getPlayingStation() {
        return mPlayingStation;
    }

    /**
     * Shows the fragment in the container; unless it is a new root, Back returns to the one
     * before.
     */
    public void goDeeperInStack(Fragment fragment, boolean asRoot) {
        FragmentManager fm = getSupportFragmentManager();
        if (asRoot) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.beginTransaction().replace(R.id.main_fragment_container, fragment).commit();
        } else {
            fm.beginTransaction().replace(R.id.main_fragment_container, fragment).addToBackStack(null).commit();
        }
    }

    public void startPopupActivity(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** Opens PopupActivity on the screen of the given popup type (PopupActivity's types). */
    public void startPopupActivity(int popupType, int requestCode) {
        startPopupActivity(new Intent(this, PopupActivity.class).putExtra("com.brirevio.popup_type", popupType), requestCode);
    }

    public void startStation(StationInfo station) {
        startStation(station, false);
    }

    /**
     * Asks the player service to play the station. Every caller passes false for the second
     * argument; what true meant is not known, so it changes nothing.
     */
    public void startStation(StationInfo station, boolean flag) {
        // the station asked for is the one playing from now on (the player bar reads it as it connects)
        mPlayingStation = station;
        Bundle b = new Bundle();
        b.putParcelable(MediaPlayerService.BUNDLE_STATION, station);
        mMediaServiceManager.sendServiceMessage(MediaPlayerService.START, -1, -1, b, true);
    }

    @Override
    public void onPlayPressed() {
        mMediaServiceManager.sendServiceMessage(MediaPlayerService.UNPAUSE);
    }

    @Override
    public void onPausePressed() {
        mMediaServiceManager.sendServiceMessage(MediaPlayerService.PAUSE);
    }

    @Override
    public void onSkipPressed() {
        mMediaServiceManager.sendServiceMessage(MediaPlayerService.SKIP);
    }

    public void reloadOptionsMenu() {
        supportInvalidateOptionsMenu();
    }

    public void setOverflowMenuItemVisible(boolean visible) {
        mOverflowMenuItemVisible = visible;
        supportInvalidateOptionsMenu();
    }

    public void setToolbarTitle(String title) {
        mToolbar.setLogo(null);
        mToolbar.setTitle(title);
    }

    public void setToolbarLogo() {
        mToolbar.setLogo(R.drawable.logo);
        mToolbar.setTitle("");
    }

    /** Keeps the fragment container clear of the player controls, which are that high. */
    public void setBottomMargin(int bottomMargin) {
        View container = findViewById(R.id.main_fragment_container);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        params.bottomMargin = bottomMargin;
        container.setLayoutParams(params);
    }
}
