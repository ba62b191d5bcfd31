/*
 * Hosts one of several settings, account, station and media screens as a fragment inside a shared
 * popup with a toolbar. On a fresh start, an int popup type from the intent extras picks the first
 * fragment. Some cases also read show, audio, poll, station or alarm-station extras to build it.
 * On recreation the fragment manager restores the fragments instead. Fragments navigate deeper
 * through goDeeperInStack and back through popBackStack, and a back-stack listener keeps the
 * toolbar's up button in step with the stack depth. Account events close the popup with RESULT_OK,
 * while sessionExpired closes it with result 100.
 */
package com.brirevio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brirevio.R;
import com.brirevio.fragments.AboutFragment;
import com.brirevio.fragments.AccountSettingsFragment;
import com.brirevio.fragments.AlertsFragment;
import com.brirevio.fragments.AudioSettingsFragment;
import com.brirevio.fragments.LoginFragment;
import com.brirevio.fragments.ScrobbleFragment;
import com.brirevio.fragments.SetAlarmFragment;
import com.brirevio.fragments.SleepTimerFragment;
import com.brirevio.fragments.StationGloryFragment;
import com.brirevio.fragments.StationPickerTypeFragment;
import com.brirevio.fragments.StationPollFragment;
import com.brirevio.fragments.SubmitAudioFragment;
import com.brirevio.models.Show;
import com.brirevio.models.StationInfo;
import com.brirevio.network.brooklyn.BrooklynService;
import com.brirevio.network.brooklyn.events.LoginEvent;
import com.brirevio.network.brooklyn.events.LoginFacebookEvent;
import com.brirevio.network.brooklyn.events.LogoutEvent;
import com.brirevio.network.brooklyn.events.UserDeactivatedEvent;
import com.brirevio.network.roadshow.data.Audio;
import com.brirevio.network.roadshow.data.Poll;

import de.greenrobot.event.EventBus;

public class PopupActivity extends BaseActivity implements
        FragmentManager.OnBackStackChangedListener {

    /**
     * Popup types that are plain constants; the other types in onCreate's switch are resource ids
     * of the entries that open this popup.
     */
    public static final int POPUP_STATION_SELECTOR = 1;
    public static final int POPUP_SCROBBLE_AUTHENTICATE = 2;

    /**
     * Bundle key for isBackEnabled, so the setting survives recreation.
     */
    private static final String SAVED_BACK_ENABLED = "saved_state_back";

    private FragmentManager mFm;
    private int mFragmentContainer = R.id.framelayout_account_container;
    /**
     * When false, the back key, the up button and the up button's display are all disabled.
     */
    private boolean isBackEnabled = true;
    @Bind(R.id.popup_toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        if (savedInstanceState != null
                && savedInstanceState.containsKey(SAVED_BACK_ENABLED)) {
            isBackEnabled = savedInstanceState.getBoolean(SAVED_BACK_ENABLED);
        }

        mFm = getSupportFragmentManager();
        mFm.addOnBackStackChangedListener(this);
        // Runs only on a fresh start. After recreation the fragment manager has already restored
        // the fragments, and adding here again would place a second copy in the container.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            // Extras must be present, because getExtras returns null without them and this call
            // would throw.
            int popupType = extras.getInt("com.brirevio.popup_type");
            Fragment fragment = null;
            switch (popupType) {
                case POPUP_STATION_SELECTOR:
                    fragment = new StationPickerTypeFragment();
                    break;
                case POPUP_SCROBBLE_AUTHENTICATE:
                    fragment = new ScrobbleFragment();
                    break;
                // Audio-or-poll entry: each extra is optional, and a missing one is passed on as
                // null.
                case R.id.txt_audio_or_poll:
                    Show show = null;
                    Audio audio = null;
                    StationInfo station = null;
                    if (extras.containsKey("com.brirevio.show")) {
                        show = extras.getParcelable("com.brirevio.show");
                    }
                    if (extras.containsKey("com.brirevio.audio")) {
                        audio = extras.getParcelable("com.brirevio.audio");
                    }
                    if (extras.containsKey("com.brirevio.fragments.ArticleDetailFragment.station")) {
                        station = extras.getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
                    }
                    fragment = StationGloryFragment
                            .newInstance(show, audio, station);
                    break;
                // Same optional-extra pattern, with a poll taking the place of the audio.
                case R.id.txt_poll_title:
                    Poll poll = null;
                    show = null;
                    station = null;
                    if (extras.containsKey("com.brirevio.poll")) {
                        poll = extras.getParcelable("com.brirevio.poll");
                    }
                    if (extras.containsKey("com.brirevio.show")) {
                        show = extras.getParcelable("com.brirevio.show");
                    }
                    if (extras.containsKey("com.brirevio.fragments.ArticleDetailFragment.station")) {
                        station = extras.getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
                    }
                    fragment = StationPollFragment.newInstance(poll, show,
                            station);
                    break;
                // Submit entry: the arguments reach the fragment in the order show, station,
                // audio.
                case R.id.submit_button:
                    show = null;
                    station = null;
                    audio = null;
                    if (extras.containsKey("com.brirevio.show")) {
                        show = extras.getParcelable("com.brirevio.show");
                    }
                    if (extras.containsKey("com.brirevio.fragments.ArticleDetailFragment.station")) {
                        station = extras.getParcelable("com.brirevio.fragments.ArticleDetailFragment.station");
                    }
                    if (extras.containsKey("com.brirevio.audio")) {
                        audio = extras.getParcelable("com.brirevio.audio");
                    }
                    fragment = SubmitAudioFragment.newInstance(show, station,
                            audio);
                    break;
                case R.id.linearlayout_menu_sleep_timer:
                    fragment = new SleepTimerFragment();
                    break;
                case R.id.textview_menu_alerts:
                    fragment = new AlertsFragment();
                    break;
                case R.id.textview_menu_audio_settings:
                    fragment = new AudioSettingsFragment();
                    break;
                // The account entry depends on the session: account settings when a session
                // exists, the login screen otherwise.
                case R.id.textview_menu_log_in:
                    if (BrooklynService.getInstance().hasSession()) {
                        fragment = new AccountSettingsFragment();
                    } else {
                        fragment = new LoginFragment();
                    }
                    break;
                case R.id.linearlayout_menu_alarm:
                    // -1 is passed on when the caller gave no station id.
                    int id = -1;
                    if (extras.containsKey("com.brirevio.now_playing_alarm_station_id")) {
                        id = extras.getInt("com.brirevio.now_playing_alarm_station_id");
                    }
                    fragment = SetAlarmFragment.newInstance(id);
                    break;
                case R.id.textview_menu_about:
                    fragment = new AboutFragment();
                    break;
            }
            // Added without a back-stack entry, so this first fragment is the stack's root and the
            // up button stays hidden at the start.
            mFm.beginTransaction().add(mFragmentContainer, fragment).commit();
        }

        mToolbar.setLogo(R.drawable.logo);
        mToolbar.setTitle("");

        // Computed here as well as in the listener, because a restored back stack can already hold
        // entries after recreation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(
                mFm.getBackStackEntryCount() > 0 && isBackEnabled);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the fragments did not start themselves (the Facebook login)
        // go on to the fragments, which pass them to their CallbackManager.
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : mFm.getFragments()) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Use this to add items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.popup_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVED_BACK_ENABLED, isBackEnabled);
    }

    @Override
    public void onBackPressed() {
        // With back disabled the key press is swallowed, so the back stack is not popped and the
        // activity does not close.
        if (isBackEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isBackEnabled) {
                    // Pops every back-stack entry, returning straight to the root fragment rather
                    // than one level up.
                    mFm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                break;
            case R.id.menu_close:
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public void sessionExpired() {
        // Result 100 lets the caller tell an expired session apart from RESULT_OK.
        setResult(100);
        finish();
    }

    public void setToolbarTitle(String title) {
        // The logo is cleared so the title shows in its place; onCreate had set the logo with an
        // empty title.
        mToolbar.setLogo(null);
        mToolbar.setTitle(title);
    }

    public void popBackStack() {
        mFm.popBackStack();
    }

    /**
     * Replace plus addToBackStack lets back, popBackStack or the up button return to the previous
     * fragment, and it fires onBackStackChanged.
     */
    public void goDeeperInStack(Fragment fragment) {
        FragmentTransaction ft = mFm.beginTransaction();
        ft.replace(mFragmentContainer, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Each account event ends the popup with RESULT_OK. The events arrive only while the popup is
     * resumed, because registration starts in onResume and ends in onPause.
     */
    public void onEvent(LoginEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onEvent(LoginFacebookEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onEvent(LogoutEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onEvent(UserDeactivatedEvent event) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackStackChanged() {
        // Up shows and works only when a fragment sits above the root and back is enabled. For
        // example, after one goDeeperInStack the count is 1 and up appears; after popping back to
        // 0 it hides.
        boolean enabled = mFm.getBackStackEntryCount() > 0 && isBackEnabled;
        getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        getSupportActionBar().setHomeButtonEnabled(enabled);
    }

}
