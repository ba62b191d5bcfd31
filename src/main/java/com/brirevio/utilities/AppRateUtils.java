/*
 * Decides when to ask the user for a rating and shows the follow-up dialogs. The shared instance
 * needs setHost first, since that opens the private preference file where the counters and flags
 * live. init counts launches and records the first-launch time. Once a threshold is reached and
 * both the article and Now Playing flags are set, it posts ShowAppRateDialogEvent on the EventBus.
 * The two dialogs then either restart the count with resetFrequency or stop later prompts with
 * setDontShowAgain.
 */
package com.brirevio.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.design.widget.Snackbar;
import android.util.Log;

import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.fragments.FeedBackFragment;

import de.greenrobot.event.EventBus;

public class AppRateUtils {

    public static final int MIN_LAUNCH_USAGE_REQUIREMENT = 5;
    public static final int MIN_DAY_USAGE_REQUIREMENT = 3;

    private static AppRateUtils mInstance;

    private static final String LOG_TAG = AppRateUtils.class.getSimpleName();

    private Activity mHostActivity;
    /**
     * Both thresholds default to 0, in which case the launch test in init passes on the first
     * counted launch.
     */
    private long mMinLaunchesUntilPrompt = 0;
    private long mMinDaysUntilPrompt = 0;

    private SharedPreferences mPreferences;

    public AppRateUtils(){}

    public static AppRateUtils getInstance(){
        if(mInstance == null){
            mInstance = new AppRateUtils();
        }

        return mInstance;
    }

    /**
     * Must run before any preference read or write, otherwise mPreferences is still null. Returns
     * this so the threshold setters can be chained.
     */
    public AppRateUtils setHost(Activity hostActivity){
        mHostActivity = hostActivity;
        mPreferences = hostActivity.getSharedPreferences("PREFS_SHARED_APPRATE", Context.MODE_PRIVATE);
        return this;
    }

    public Activity getHost(){
        return mHostActivity;
    }

    public AppRateUtils setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt){
        mMinLaunchesUntilPrompt = minLaunchesUntilPrompt;
        return this;
    }

    public AppRateUtils setMinDaysUntilPrompt(long minDaysUntilPrompt){
        mMinDaysUntilPrompt = minDaysUntilPrompt;
        return this;
    }

    public void setDontShowAgain(){
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("sp_dont_show_apprate_again", true);
        editor.apply();
    }

    public boolean hasAlreadyShown(){
        return mPreferences.getBoolean("sp_dont_show_apprate_again", false);
    }

    public void setHasSeenArticle(){
        Log.d(LOG_TAG, "setHasSeenArticle");
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("sp_apprate_has_seen_article", true);
        editor.apply();
    }

    public boolean hasSeenArticle(){
        return mPreferences.getBoolean("sp_apprate_has_seen_article", false);
    }

    public void setHasSeenNowPlaying(){
        Log.d(LOG_TAG, "setHasSeenNowPlaying");
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean("sp_apprate_has_seen_now_playing", true);
        editor.apply();
    }

    public boolean hasSeenNowPlaying(){
        return mPreferences.getBoolean("sp_apprate_has_seen_now_playing", false);
    }


    /**
     * Once setDontShowAgain has been recorded, returns without counting the launch.
     */
    public void init() {
        Log.d(LOG_TAG, "Init AppRate");
        if (hasAlreadyShown()) {
            return;
        }

        SharedPreferences.Editor editor = mPreferences.edit();
        long launchCount = mPreferences.getLong("sp_apprate_launch_count", 0) + 1;
        editor.putLong("sp_apprate_launch_count", launchCount);
        Log.d(LOG_TAG, String.format("We have %d launch count", launchCount));

        Long dateFirstLaunch = mPreferences.getLong("sp_apprate_first_launch", 0);
        // A stored 0 means no first launch yet, so the current time is recorded and the day window
        // starts now.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("sp_apprate_first_launch", dateFirstLaunch);
        }

        // Either threshold is enough. With 5 launches and 3 days, the fifth launch prompts even on
        // day one, and a launch after three days prompts even if it is only the second.
        if (launchCount >= mMinLaunchesUntilPrompt || System.currentTimeMillis() >= dateFirstLaunch + (mMinDaysUntilPrompt * 86400000L)) {
            Log.d(LOG_TAG, "we have at least done 5 fresh starts or used the app through 3 days");
            // The event is posted only after the user has both read an article and played a
            // station; otherwise the count keeps growing and the check repeats on the next launch.
            if (hasSeenArticle() && hasSeenNowPlaying()) {
                Log.d(LOG_TAG, "we have read at least one article and played one station, show the dialog then");
                EventBus.getDefault().post(new ShowAppRateDialogEvent());
            }

        }

        // Applied whether or not an event was posted, so the launch count keeps advancing.
        editor.apply();
    }

    public void goToPlayStore() {

        try {
            // The "market:" URI needs a store app to handle it. Without one, a snackbar anchored
            // on the activity's content view is shown instead.
            mHostActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mHostActivity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            Snackbar.make(mHostActivity.findViewById(android.R.id.content), R.string.no_play_store, Snackbar.LENGTH_LONG).show();
        }

    }

    public void showPositiveDialog() {
        Log.d(LOG_TAG, "Create positive dialog.");

        String dialogMessage = getHost().getResources().getString(R.string.glad_to_hear_it);
        String positiveButton = getHost().getResources().getString(R.string.rate_us);
        String negativeButton = getHost().getResources().getString(R.string.no_thanks);
        // The positive slot carries the no-thanks label and only restarts the count; the negative
        // slot carries the rate label, opens the store and stops all later prompts.
        new AlertDialog.Builder(getHost())
                .setMessage(dialogMessage)
                .setPositiveButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetFrequency();
                    }
                })
                .setNegativeButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToPlayStore();
                        setDontShowAgain();
                    }
                }).create().show();
    }

    public void showNegativeDialog() {
        Log.d(LOG_TAG, "Create positive dialog.");

        String dialogMessage = getHost().getResources().getString(R.string.we_are_sorry_to_hear_that);
        String positiveButton = getHost().getResources().getString(R.string.contact_support);
        String negativeButton = getHost().getResources().getString(R.string.no_thanks);
        // Both choices restart the count; the contact choice also opens a FeedBackFragment dialog,
        // so this dialog never stops later prompts.
        new AlertDialog.Builder(getHost())
                .setMessage(dialogMessage)
                .setPositiveButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetFrequency();
                    }
                })
                .setNegativeButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetFrequency();

                        // The host must be a MainActivity here, since its fragment manager hosts
                        // the feedback dialog.
                        MainActivity mainHost = (MainActivity) getHost();
                        FeedBackFragment feedbackDialog = new FeedBackFragment();

                        feedbackDialog.show(mainHost.getFm(), null);

                    }
                }).create().show();
    }

    /**
     * Zeroes the launch count and restarts the day window from now, so a new prompt needs the
     * minimum launches or days again; the article and Now Playing flags stay set.
     */
    public void resetFrequency() {
        Log.d(LOG_TAG, "Reset frequency");
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putLong("sp_apprate_launch_count", 0);
        editor.putLong("sp_apprate_first_launch", System.currentTimeMillis());
        editor.apply();

    }

    /**
     * Carries no data; init posts it as the signal that the rating prompt is due. As an inner
     * class, each instance is tied to an AppRateUtils instance.
     */
    public class ShowAppRateDialogEvent {
    }

}
