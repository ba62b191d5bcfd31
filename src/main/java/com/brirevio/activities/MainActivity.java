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
import android.view.View;
import android.view.ViewGroup;

import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.fragments.HomeFragment;
import com.brirevio.models.StationInfo;
import com.brirevio.services.MediaPlayerService;
import com.brirevio.services.ServiceManager;

/**
 * Shell of the older screens, written from its callers: a toolbar over one fragment container
 * (R.id.main_fragment_container) that the browse, article, poll and track screens go deeper in,
 * the popups they open, and the connection to MediaPlayerService
 * that starts their stations and reports the one playing. One instance at a time is reachable
 * through {@link #getInstance()}.
 */
public class MainActivity extends AppCompatActivity {

    private static MainActivity sInstance;

    private Toolbar mToolbar;
    private ServiceManager mMediaServiceManager;
    private StationInfo mPlayingStation;
    private boolean mOverflowMenuItemVisible;

    private final Handler mServiceHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MediaPlayerService.PLAYER_STATION) {
                Bundle b = msg.getData();
                b.setClassLoader(StationInfo.class.getClassLoader());
                mPlayingStation = b.getParcelable(MediaPlayerService.BUNDLE_STATION);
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
        setContentView(R.layout.activity_older_main);
        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        setSupportActionBar(mToolbar);
        setToolbarLogo();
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
        Bundle b = new Bundle();
        b.putParcelable(MediaPlayerService.BUNDLE_STATION, station);
        mMediaServiceManager.sendServiceMessage(MediaPlayerService.START, -1, -1, b, true);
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
