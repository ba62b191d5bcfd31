/*
 * Runs radio playback as a service: other components send it Message codes, it drives a
 * RadioLibrary player, and it broadcasts state, metadata, station and skip counts back to its
 * registered clients. The message switch, the notification buttons' broadcast receiver and the
 * phone-call codes all go through the same start, play, pause, unpause, stop and skip methods,
 * which also take or release the Wi-Fi and wake locks. The player calls back into onState and
 * onMetadata, which cache mState and mMetadata, forward them to clients and refresh the foreground
 * notification when mNotificationSet is true. A sleep countdown runs on a Timer and ends in a
 * stepwise volume fade followed by stop(). onStartService creates the locks, system managers,
 * player and scrobble client that the other methods use.
 */
package com.brirevio.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.RemoteViews;

import com.comscore.analytics.comScore;
import com.brirevio.R;
import com.brirevio.activities.MainActivity;
import com.brirevio.application.RadioApplication;
import com.brirevio.lastfm.LastFMClient;
import com.brirevio.lastfm.LastFMServer;
import com.brirevio.library.audio.RadioLibrary;
import com.brirevio.library.audio.RadioLibrary.Format;
import com.brirevio.library.audio.RadioLibrary.Quality;
import com.brirevio.library.audio.RadioLibrary.State;
import com.brirevio.library.containers.Metadata;
import com.brirevio.library.models.Mountpoint;
import com.brirevio.library.utils.ListenerTracker;
import com.brirevio.models.SkipHelper;
import com.brirevio.models.StationInfo;
import com.brirevio.models.StreamMount;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

import org.json.JSONException;
import org.json.JSONObject;

import static com.brirevio.library.containers.Metadata.MetadataType.COMMERCIAL;
import static com.brirevio.library.containers.Metadata.MetadataType.TARGETSPOT;
import static com.brirevio.library.containers.Metadata.MetadataType.TRACK;
import static com.brirevio.library.containers.Metadata.MetadataType.UNKNOWN;

public class MediaPlayerService extends AbstractService implements RadioLibrary.RadioLibraryInterface, LastFMClient.LastFMClientInterface {
    public static final String TAG = MediaPlayerService.class.getSimpleName();
    public static final String EXTRA_NOTIFICATION_STATION = "com.brirevio.notification_station";
    /**
     * The action strings are built from the package name so the broadcasts from the notification
     * buttons match only this app's receiver filters.
     */
    public static final String NOTIFICATION_MEDIA_ACTION = RadioApplication.getInstance().getPackageName() + ".notification_MEDIA";
    public static final String NOTIFICATION_EXIT_ACTION = RadioApplication.getInstance().getPackageName() + ".notification_EXIT";
    public static final String NOTIFICATION_SKIP_ACTION = RadioApplication.getInstance().getPackageName() + ".notification_SKIP";
    public static final String BUNDLE_STATE = RadioApplication.getInstance().getPackageName() + ".bundle_state";
    public static final String BUNDLE_METADATA = RadioApplication.getInstance().getPackageName() + ".bundle_metadata";
    public static final String BUNDLE_STATION = RadioApplication.getInstance().getPackageName() + ".bundle_station";
    public static final String BUNDLE_USERDATA = RadioApplication.getInstance().getPackageName() + ".bundle_user_data";
    public static final String BUNDLE_COUNTDOWN = RadioApplication.getInstance().getPackageName() + ".bundle_countdown";
    public static final String INTENT_ADVERTISER_ID = RadioApplication.getInstance().getPackageName() + ".intent_advertiserid";
    /**
     * Codes 11 to 14 are client requests; the service answers each one with the matching PLAYER_*
     * or INTERACTIVE_* code.
     */
    public static final int REQUEST_METADATA = 11;
    public static final int REQUEST_STATE = 12;
    public static final int REQUEST_STATION = 13;
    public static final int REQUEST_SKIPS = 14;
    public static final int SET_AUDIO_SETTINGS = 21;
    public static final int STOP = 30;
    public static final int START = 31;
    public static final int PAUSE = 32;
    public static final int REMOVE_NOTIFICATION = 81;
    public static final int UNPAUSE = 33;
    public static final int SKIP = 34;
    /**
     * COUNTDOWN_START, STOP and POLL come from clients; COUNTDOWN_STATUS, STARTED and STOPPED are
     * the replies and broadcasts the service sends back.
     */
    public static final int COUNTDOWN_START = 70;
    public static final int COUNTDOWN_STOP = 71;
    public static final int COUNTDOWN_POLL = 72;
    public static final int COUNTDOWN_STATUS = 73;
    public static final int COUNTDOWN_STARTED = 74;
    public static final int COUNTDOWN_STOPPED = 75;
    public static final int PLAYER_STATE = 41;
    public static final int PLAYER_METADATA = 42;
    public static final int PLAYER_STATION = 43;
    public static final int AD_CLICKED = 51;
    public static final int INTERACTIVE_SKIPSLEFT = 61;
    public static final int INTERACTIVE_SKIPSERROR = 62;
    public static final int SET_NOTIFICATION = 80;
    public static final int LASTFM_AUTHENTICATION_ERROR = 90;
    public static final int NIELSEN_OPT_OUT_DATA = 91;
    public static final int NIELSEN_GET_OPT_OUT_URL = 92;
    public static final int NIELSEN_SET_OPT_OUT = 93;
    public static final int CALL_STATE_RINGING = 100;
    public static final int CALL_STATE_IDLE = 101;
    public static final int CALL_STATE_OFFHOOK = 102;
    public static final int KILL = 35;
    /**
     * Id used for every notify, cancel and startForeground call, so each call replaces the same
     * single notification.
     */
    private static final int PLAYING_NOTIFICATION = 1;
    /**
     * Per-station skip allowance; getSkipsLeft subtracts the count SkipHelper reports for the
     * station from this value.
     */
    private static final int MAX_SKIPS = 6;
    /**
     * Added on top of an ad's duration before clients receive empty metadata, so the clear-out
     * arrives after the ad has finished.
     */
    private static final int EMPTYMESSAGE_EXTRADELAY = 1000;
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mNotificationBuilder;
    private RemoteViews mNotificationContent;
    private RadioLibrary mRadioLibrary;
    private LastFMClient mLastFMClient;
    private Context mContext;
    private Metadata mMetadata;
    private State mState;
    private WifiLock mWifiLock;
    private WakeLock mWakeLock;
    private StationInfo mCurrentStation;
    private String mUserData;
    /**
     * Both fields hold -1 when no sleep countdown is running; otherwise countdownStarted is an
     * elapsedRealtime value and countdownSet the length in milliseconds.
     */
    private long countdownStarted = -1;
    private long countdownSet = -1;
    private Timer sleepTimer;
    /**
     * The three fade fields keep fadeOut's progress across its repeated Timer calls; -1 means no
     * fade is under way.
     */
    private int initialVolume = -1;
    private int numberOfFadeOuts = -1;
    private int fadeStepDown = -1;
    /**
     * True only while a client has asked for the notification; it decides whether playback runs in
     * the foreground and whether updates post or cancel the notification.
     */
    private boolean mNotificationSet = false;
    private Handler mEmptyHandler;
    private Runnable mEmptyMetadataTask;
    private AudioManager mAudioManager;
    /**
     * Set when a call interrupts playback, so CALL_STATE_IDLE knows to resume; it is cleared when
     * playback resumes.
     */
    private boolean stoppedForPhoneCall = false;
    /**
     * Held in a field because Picasso keeps only a weak reference to a Target, and a Target kept
     * only in a local variable could be collected before the image loads.
     */
    private Target mNotificationTarget;

    /**
     * Handles the three notification-button broadcasts; onStartService registers the same instance
     * once per action, and onStopService unregisters it.
     */
    private BroadcastReceiver mNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                // The play, pause and stop buttons all send this one action, so the current state
                // picks the effect. Playing isOTA() stations stop, and other playing stations
                // pause. When not playing, a station that is known and either isOTA() or not
                // paused gets a fresh play; every other case, including no station, unpauses.
                if (action.equals(NOTIFICATION_MEDIA_ACTION)) {
                    if (mState != null && mState == State.kStatePlaying) {
                        if (mCurrentStation.isOTA()) {
                            AnalyticsUtils.getInstance().trackEvent("Playback", "Playback_Remote", "Playback_Remote_Stop");
                            stop();
                        } else {
                            AnalyticsUtils.getInstance().trackEvent("Playback", "Playback_Remote", "Playback_Remote_Pause");
                            pause();
                        }
                    } else {
                        AnalyticsUtils.getInstance().trackEvent("Playback", "Playback_Remote", "Playback_Remote_Play");
                        if (mCurrentStation != null && (mCurrentStation.isOTA() || mRadioLibrary.getState() != State.kStatePaused)) {
                            play(mCurrentStation);
                        } else {
                            unpause();
                        }
                    }
                } else if (action.equals(NOTIFICATION_EXIT_ACTION)) {
                    // Exit clears the flag first, so state callbacks fired during stop() cancel
                    // the notification instead of posting it again.
                    mNotificationSet = false;
                    stop();
                    mNotificationManager.cancelAll();
                    stopForeground(true);
                } else if (action.equals(NOTIFICATION_SKIP_ACTION)) {
                    AnalyticsUtils.getInstance().trackEvent("Playback", "Playback_Remote", "Playback_Remote_Skip");
                    skip();
                }
            }
        }
    };

    @Override
    public void onStartService() {
        // Both locks are not reference counted, so one release() undoes any number of acquire()
        // calls; this lets play and unpause acquire again without counting.
        WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        mWifiLock = wifiMgr.createWifiLock("BrireVio");
        mWifiLock.setReferenceCounted(false);

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, MediaPlayerService.class.getName());
        mWakeLock.setReferenceCounted(false);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mContext = getApplicationContext();

        String distributor = mContext.getString(R.string.radio_distribution);
        String source = mContext.getString(R.string.radio_source);
        String target = mContext.getString(R.string.radio_target);

        RadioConfig rc = RadioConfig.getInstance();

        // The SystemUtils value is the fallback if the package lookup throws; otherwise the
        // package manager's versionName replaces it.
        String versionName = SystemUtils.getAppVersion(mContext);
        try {
            versionName = mContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The user agent has the form "Brirevio/v<version>/Android/<OS release>/<device model>"
        // and is passed to the player with the distribution strings.
        String userAgent = "Brirevio/v" + versionName + "/Android/" + Build.VERSION.RELEASE + "/" + Build.MODEL;

        // mStartIntent is the intent that started the service; the advertiser id may be absent,
        // and then null goes to the player.
        String advertiserId = mStartIntent.getStringExtra(INTENT_ADVERTISER_ID);

        Log.v(TAG, "Advertiser id: " + advertiserId);

        mRadioLibrary = new RadioLibrary(mContext, this, distributor, source, target, userAgent, advertiserId);

        // The player is registered for activity lifecycle callbacks here and unregistered in
        // onStopService.
        getApplication().registerActivityLifecycleCallbacks(mRadioLibrary);

        String appName = mContext.getString(R.string.app_name);
        String nielsen_id = mContext.getString(R.string.nielsen_id);
        String nielsen_sfcode = mContext.getString(R.string.nielsen_sfcode);
        mRadioLibrary.initializeNielsen(appName, nielsen_id, versionName, nielsen_sfcode);
        // The preferences hold enum ordinals, so the stored ints must be valid indexes into
        // Quality.values() and Format.values(); High and AAC apply when nothing is stored.
        mRadioLibrary.setQuality(Quality.values()[PreferenceManager.getDefaultSharedPreferences(mContext).getInt("sp_audio_quality", Quality.High.ordinal())]);
        mRadioLibrary.setFormat(Format.values()[PreferenceManager.getDefaultSharedPreferences(mContext).getInt("sp_audio_format", Format.AAC.ordinal())]);

        // A system property can replace the default listener-tracker endpoint; the other endpoints
        // come from the remote config.
        mRadioLibrary.setListenerTracker(new ListenerTracker(distributor, source, target, System.getProperty("url.lt", "http://lt.tritondigital.com/lt"), rc.getPlayerUpdateStatusUrl(), rc.getPlayerUpdateStatusOnCloseUrl(), rc.getPlayerLoginUrl()));

        try {
            // Loads a JSON file named by a string resource and stores its "targetspot" array in a
            // static field on Metadata, shared by all instances. On a JSONException the field
            // keeps its earlier value.
            String conditionals = mContext.getString(R.string.targetspot_conditionals);
            JSONObject jsonObject = SystemUtils.fileToJsonObject(mContext, conditionals);
            Metadata.TARGETSPOT_CONDITIONALS = jsonObject.getJSONArray("targetspot");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mLastFMClient = new LastFMClient(mContext, this);

        // Three separate filters register one receiver, so the single unregisterReceiver in
        // onStopService removes all of them.
        registerReceiver(mNotificationReceiver, new IntentFilter(NOTIFICATION_MEDIA_ACTION));
        registerReceiver(mNotificationReceiver, new IntentFilter(NOTIFICATION_SKIP_ACTION));
        registerReceiver(mNotificationReceiver, new IntentFilter(NOTIFICATION_EXIT_ACTION));

        // The listener returns true so crash reports are uploaded without asking the user.
        CrashManager.register(this, getString(R.string.hockey_id), new CrashManagerListener() {
            @Override
            public boolean shouldAutoUploadCrashes() {
                return true;
            }
        });
    }

    /**
     * Called by play and unpause; the null checks allow calls before onStartService has created
     * the locks.
     */
    private void acquireLocks() {
        if (mWifiLock != null) {
            mWifiLock.acquire();
        }
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
    }

    /**
     * Called by stop, pause, KILL and onTaskRemoved. Since the locks are not reference counted,
     * one call releases them however many acquires came before.
     */
    private void releaseLocks() {
        if (mWifiLock != null) {
            mWifiLock.release();
        }
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    @Override
    public void onStopService() {
        // Clients are dropped before teardown, so nothing sent from here on reaches them.
        mClients.clear();
        unregisterReceiver(mNotificationReceiver);

        // Cancel the persistent notification.
        mNotificationManager.cancel(PLAYING_NOTIFICATION);

        getApplication().unregisterActivityLifecycleCallbacks(mRadioLibrary);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed; the intent itself
        // is ignored because all commands arrive as Messages.
        return START_STICKY;
    }

    @Override
    public void onReceiveMessage(Message msg) {
        Log.d(TAG, "msg received");

        switch (msg.what) {
            // The new client gets an acknowledgement with code 3, then the cached state, metadata
            // and station. The state and metadata bundles are sent even when empty, so the client
            // always gets all three replies.
            case 1: {
                // client registered: acknowledge and send the current state
                replyToClientMessage(msg, 3, null);

                Bundle clientRegisterBundle = new Bundle();
                if (mState != null) {
                    clientRegisterBundle.putSerializable(BUNDLE_STATE, mState);
                }
                replyToClientMessage(msg, PLAYER_STATE, clientRegisterBundle);

                Bundle b = new Bundle();
                if (mMetadata != null) {
                    b.putSerializable(BUNDLE_METADATA, mMetadata);
                }
                replyToClientMessage(msg, PLAYER_METADATA, b);

                Bundle stationBundle = new Bundle();
                stationBundle.putParcelable(BUNDLE_STATION, mCurrentStation);
                replyToClientMessage(msg, PLAYER_STATION, stationBundle);
                break;

            }
            // The service stops itself only when no clients are left and nothing is playing, so
            // background playback outlives its last client.
            case 2: {
                // client unregistered
                if (mClients.size() == 0 && (mRadioLibrary == null || !mRadioLibrary.isPlaying())) {
                    stopSelf();
                }
                break;
            }
            case REQUEST_STATE: {
                // The reply reuses the incoming message's data bundle and adds the state to
                // whatever the client sent.
                Bundle b = msg.getData();

                if (mState != null) {
                    b.putSerializable(BUNDLE_STATE, mState);
                }

                replyToClientMessage(msg, PLAYER_STATE, b);
                break;
            }
            case REQUEST_METADATA: {
                Bundle requestMetadataBundle = new Bundle();
                if (mMetadata != null) {
                    requestMetadataBundle.putSerializable(BUNDLE_METADATA, mMetadata);
                }
                replyToClientMessage(msg, PLAYER_METADATA, requestMetadataBundle);
                break;
            }
            case REQUEST_STATION: {
                Bundle b = new Bundle();
                b.putParcelable(BUNDLE_STATION, mCurrentStation);
                replyToClientMessage(msg, PLAYER_STATION, b);
                break;
            }
            case START: {
                start(msg);
                break;
            }
            case SET_AUDIO_SETTINGS: {
                // arg1 is a Format ordinal and arg2 a Quality ordinal; restartStream makes the new
                // settings apply to the running stream.
                mRadioLibrary.setFormat(Format.values()[msg.arg1]);
                mRadioLibrary.setQuality(Quality.values()[msg.arg2]);
                mRadioLibrary.restartStream();
                break;
            }
            case PAUSE: {
                pause();
                break;
            }
            case UNPAUSE: {
                // When nothing is paused, UNPAUSE replays the current station through start(null),
                // and does nothing if there is no station.
                if (mRadioLibrary.getState() == State.kStatePaused) {
                    unpause();
                } else {
                    if (mCurrentStation != null) {
                        start(null);
                    }
                }
                break;
            }
            case SKIP: {
                skip();
                break;
            }
            case REQUEST_SKIPS: {
                // Counts are reported only for stations that allow skipping; other stations get no
                // reply.
                if (mCurrentStation != null && mCurrentStation.allow_skip) {
                    int skipsLeft = getSkipsLeft(SkipHelper.getInstance(getApplicationContext()), mCurrentStation.r20ID);
                    replyToClientMessage(msg, INTERACTIVE_SKIPSLEFT, null, skipsLeft, -1);
                }
                break;
            }
            case STOP: {
                stop();
                break;
            }
            case KILL: {
                // KILL releases the locks, stops playback and ends the service, the same as
                // swiping the task away.
                releaseLocks();
                stop();
                stopSelf();
                break;
            }
            case COUNTDOWN_START: {
                Log.d(TAG, "COUNTDOWN_START received");
                // arg1 is the countdown in milliseconds. Any earlier timer is cancelled so only
                // one countdown runs, and the start time is recorded for COUNTDOWN_POLL.
                countdownStarted = SystemClock.elapsedRealtime();
                countdownSet = msg.arg1;
                if (sleepTimer != null) {
                    sleepTimer.cancel();
                }
                sleepTimer = new Timer();
                try {
                    // The task runs on the Timer's own thread: it starts the fade, clears the
                    // countdown fields and tells all clients the countdown is over.
                    sleepTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            fadeOut();
                            countdownSet = -1;
                            countdownStarted = -1;
                            sendClientMessage(COUNTDOWN_STOPPED);
                        }
                    }, countdownSet);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                // Echoes the request's args and data to every client, so all of them learn the
                // countdown length.
                sendClientMessage(COUNTDOWN_STARTED, msg.arg1, msg.arg2, msg.getData());
                break;
            }
            case COUNTDOWN_STOP: {
                sleepTimer.cancel();
                countdownSet = -1;
                countdownStarted = -1;
                sendClientMessage(COUNTDOWN_STOPPED);
                break;
            }
            // Answers only a message that has replyTo set. For a 600000 ms countdown polled 100000
            // ms after it started, remaining is 600000 - 100000 = 500000. The value is clamped at
            // 0, and -1 means no countdown is running.
            case COUNTDOWN_POLL: {
                if (msg.replyTo != null) {
                    int arg = -1;
                    if (countdownSet != -1 && countdownStarted != -1) {
                        long now = SystemClock.elapsedRealtime();
                        long remaining = countdownSet - (now - countdownStarted);
                        if (remaining < 0) {
                            remaining = 0;
                        }
                        arg = (int) remaining;
                    }
                    replyToClientMessage(msg, COUNTDOWN_STATUS, null, arg, -1);
                }
                break;
            }
            case SET_NOTIFICATION: {
                Log.d(TAG, "SETTING NOTIFICATION");
                mNotificationSet = true;
                // startForeground posts the notification and keeps the service in the foreground
                // in one call.
                startForeground(PLAYING_NOTIFICATION, buildNotification());
                break;
            }
            case REMOVE_NOTIFICATION: {
                Log.d(TAG, "REMOVING NOTIFICATION");
                mNotificationSet = false;
                // cancelAll clears this app's notifications, and stopForeground(true) also takes
                // the service out of the foreground.
                mNotificationManager.cancelAll();
                stopForeground(true);
                break;
            }
            case NIELSEN_GET_OPT_OUT_URL: {
                Bundle payload = new Bundle();
                // The opt-out URL goes to every client under the key "data"; NIELSEN_SET_OPT_OUT
                // expects the value back under the same key.
                payload.putString("data", mRadioLibrary.getNielsenOptOutUrl());
                sendClientMessage(NIELSEN_OPT_OUT_DATA, payload);
                break;
            }
            case NIELSEN_SET_OPT_OUT: {
                String url = msg.getData().getString("data");
                mRadioLibrary.optOutNielsen(url);
                break;
            }
            // Only active playback is interrupted and flagged; a ringing phone while paused or
            // stopped leaves the flag as it is.
            case CALL_STATE_RINGING: {
                // stop or pause for the call
                if (mRadioLibrary.isPlaying()) {
                    stoppedForPhoneCall = true;
                    // Same rule as the notification button: isOTA() stations stop and others
                    // pause.
                    if (mCurrentStation.isOTA())
                        stop();
                    else
                        pause();
                }
                break;
            }
            case CALL_STATE_IDLE: {
                if (stoppedForPhoneCall) {
                    // resume
                    stoppedForPhoneCall = false;

                    // Paused streams resume where they were; stopped ones are restarted from the
                    // current station.
                    if (mRadioLibrary.getState() == State.kStatePaused) {
                        unpause();
                    } else {
                        start(null);
                    }
                }
                break;
            }
            case CALL_STATE_OFFHOOK: {
                // A call answered while audio focus is lost transiently is marked, so the later
                // idle state resumes playback.
                if (mRadioLibrary.getCurrentAudioFocus() == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    stoppedForPhoneCall = true;
                }
                break;
            }
        }
    }

    // Stop playback when the user swipes the app away
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Locks are released before stopping and the service then stops itself, so no playback
        // stays behind once the app's task is gone.
        releaseLocks();
        stop();
        stopSelf();
    }

    // Start playing with the specified stream
    private void start(Message msg) {
        // The foreground notification is posted before any early return, so even a request for the
        // station already playing refreshes it.
        if (mNotificationSet) {
            startForeground(PLAYING_NOTIFICATION, buildNotification());
        }

        if (msg != null) {
            Bundle b = msg.getData();
            // The bundle needs StationInfo's class loader before getParcelable can rebuild the
            // station.
            b.setClassLoader(StationInfo.class.getClassLoader());

            StationInfo newStation = b.getParcelable(BUNDLE_STATION);
            // User data defaults to "" when the sender gave none; it is passed to the player with
            // every play call.
            mUserData = b.getString(BUNDLE_USERDATA, "");

            // A request for the station that is already playing is ignored, so the stream is not
            // restarted.
            if (newStation.equals(mCurrentStation) && mRadioLibrary.isPlaying())
                return;

            mCurrentStation = newStation;
        }

        // With a null msg the current station is replayed; callers check mCurrentStation first
        // because play dereferences it.
        play(mCurrentStation);
    }

    private void createNotification() {
        // The builder is created once and reused; each buildNotification call replaces its
        // content, title and text.
        mNotificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.notify).setOngoing(true);
    }

    /**
     * Rebuilds the notification from mCurrentStation, mMetadata and mState, then starts an
     * album-art load that can update the posted notification later.
     */
    private Notification buildNotification() {
        Intent intent;
        PendingIntent pi;
        String title = "";
        String message = "";

        if (mNotificationBuilder == null) {
            createNotification();
        }

        // Notification content
        intent = new Intent(this, MainActivity.class);
        if (mCurrentStation != null) {
            intent.putExtra(EXTRA_NOTIFICATION_STATION, mCurrentStation.r20ID);
        }
        // NEW_TASK is required to start an activity from a service context; CLEAR_TOP reuses an
        // existing MainActivity. FLAG_UPDATE_CURRENT updates the station extra in the pending
        // intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews nContent = new RemoteViews(getPackageName(), R.layout.notification);
        // Kept in a field so notificationImageLoaded can add the bitmap to these same views later.
        mNotificationContent = nContent;

        if (mCurrentStation != null) {
            title = mCurrentStation.name;
            nContent.setTextViewText(R.id.notification_station, mCurrentStation.name);
        }

        // TRACK shows artist and title, for example "Artist - Song". COMMERCIAL shows the
        // commercial-break string. Any other known type leaves the text views at the layout's
        // defaults, and null or UNKNOWN blanks them.
        if (mMetadata != null && mMetadata.type != UNKNOWN) {
            if (mMetadata.type == TRACK) {
                message = String.format("%s - %s", mMetadata.artist, mMetadata.title);
                nContent.setTextViewText(R.id.notification_artist, mMetadata.artist);
                nContent.setTextViewText(R.id.notification_songname, mMetadata.title);
            } else if (mMetadata.type == COMMERCIAL) {
                message = getString(R.string.commercial_break);
                nContent.setTextViewText(R.id.notification_artist, "");
                nContent.setTextViewText(R.id.notification_songname, getString(R.string.commercial_break));
            }
        } else {
            nContent.setTextViewText(R.id.notification_artist, "");
            nContent.setTextViewText(R.id.notification_songname, "");
        }

        if (mState != null) {
            // Playing shows pause and skip, or only stop for isOTA() stations. Stopped and paused
            // show only play. Any other state, or no state yet, hides all four buttons.
            switch (mState) {
                case kStatePlaying:
                    nContent.setViewVisibility(R.id.notification_play, View.GONE);
                    if (mCurrentStation.isOTA()) {
                        nContent.setViewVisibility(R.id.notification_pause, View.GONE);
                        nContent.setViewVisibility(R.id.notification_stop, View.VISIBLE);
                        nContent.setViewVisibility(R.id.notification_skip, View.GONE);
                    } else {
                        nContent.setViewVisibility(R.id.notification_pause, View.VISIBLE);
                        nContent.setViewVisibility(R.id.notification_stop, View.GONE);
                        nContent.setViewVisibility(R.id.notification_skip, View.VISIBLE);
                    }
                    break;
                case kStateStopped:
                    nContent.setViewVisibility(R.id.notification_play, View.VISIBLE);
                    nContent.setViewVisibility(R.id.notification_pause, View.GONE);
                    nContent.setViewVisibility(R.id.notification_stop, View.GONE);
                    nContent.setViewVisibility(R.id.notification_skip, View.GONE);
                    break;
                case kStatePaused:
                    nContent.setViewVisibility(R.id.notification_play, View.VISIBLE);
                    nContent.setViewVisibility(R.id.notification_pause, View.GONE);
                    nContent.setViewVisibility(R.id.notification_stop, View.GONE);
                    nContent.setViewVisibility(R.id.notification_skip, View.GONE);
                    break;
                default:
                    nContent.setViewVisibility(R.id.notification_play, View.GONE);
                    nContent.setViewVisibility(R.id.notification_pause, View.GONE);
                    nContent.setViewVisibility(R.id.notification_stop, View.GONE);
                    nContent.setViewVisibility(R.id.notification_skip, View.GONE);
                    break;
            }
        } else {
            nContent.setViewVisibility(R.id.notification_play, View.GONE);
            nContent.setViewVisibility(R.id.notification_pause, View.GONE);
            nContent.setViewVisibility(R.id.notification_stop, View.GONE);
            nContent.setViewVisibility(R.id.notification_skip, View.GONE);
        }

        // The three broadcasts share request code 0, but their different actions keep them as
        // separate PendingIntents.
        PendingIntent mediaClickIntent = PendingIntent.getBroadcast(this, 0, new Intent(NOTIFICATION_MEDIA_ACTION), 0);
        PendingIntent exitClickIntent = PendingIntent.getBroadcast(this, 0, new Intent(NOTIFICATION_EXIT_ACTION), 0);
        PendingIntent skipClickIntent = PendingIntent.getBroadcast(this, 0, new Intent(NOTIFICATION_SKIP_ACTION), 0);
        nContent.setOnClickPendingIntent(R.id.notification_play, mediaClickIntent);
        nContent.setOnClickPendingIntent(R.id.notification_pause, mediaClickIntent);
        nContent.setOnClickPendingIntent(R.id.notification_stop, mediaClickIntent);
        nContent.setOnClickPendingIntent(R.id.notification_exit, exitClickIntent);
        nContent.setOnClickPendingIntent(R.id.notification_skip, skipClickIntent);

        mNotificationBuilder.setContent(nContent);
        mNotificationBuilder.setContentTitle(title).setContentText(message).setContentIntent(pi).setWhen(System.currentTimeMillis());
        Notification notification = mNotificationBuilder.build();

        final Metadata metadata = mMetadata;
        // The image loads only for valid URLs. The copy in metadata lets the callback drop a
        // bitmap that arrives after newer metadata has replaced mMetadata.
        if (metadata != null && metadata.imageURL != null && URLUtil.isValidUrl(metadata.imageURL) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Picasso.get().load(metadata.imageURL).into(mNotificationTarget = new Target() {

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (metadata == mMetadata)
                        notificationImageLoaded(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

            });
        }
        return notification;
    }

    private void notificationImageLoaded(Bitmap bitmap) {
        // The bitmap is applied only while the notification is shown and its parts exist; it
        // re-posts the existing content instead of rebuilding it.
        if (mNotificationBuilder != null && mNotificationContent != null && mNotificationManager != null && mNotificationSet) {
            mNotificationBuilder.setLargeIcon(bitmap);
            mNotificationContent.setImageViewBitmap(R.id.notification_icon, bitmap);
            mNotificationBuilder.setContent(mNotificationContent);
            mNotificationManager.notify(PLAYING_NOTIFICATION, mNotificationBuilder.build());
        }
    }

    /**
     * Called after every state or metadata change; when the notification is turned off it cancels
     * it, so a stale one never stays.
     */
    private void updateNotification() {
        if (!mNotificationSet) {
            mNotificationManager.cancel(PLAYING_NOTIFICATION);
        } else {
            mNotificationManager.notify(PLAYING_NOTIFICATION, buildNotification());
        }
    }

    private void play(StationInfo station) {
        // Locks are taken and old metadata cleared before the stream starts, so clients never see
        // the previous station's track for the new one.
        acquireLocks();
        mMetadata = null;

        Log.d(TAG, String.format("user data: %s", mUserData));

        try {
            if (station.isOTA()) {
                ArrayList<Mountpoint> mountPoints = new ArrayList<>();

                // Builds mount points from mCurrentStation's mounts, skipping null entries and
                // WMA. A format containing "MP3" maps to MP3, and every other format to AAC.
                for (StreamMount sm : mCurrentStation.stream_mounts) {
                    if (sm != null && !sm.format.equals("WMA")) {
                        Format _format = Format.AAC;

                        if (sm.format.contains("MP3")) {
                            _format = Format.MP3;
                        }

                        mountPoints.add(new Mountpoint(sm.mount, sm.bitrate, _format));
                    }
                }

                mRadioLibrary.playLiveRadio(mountPoints, station.callsign, mUserData, station.name);
            } else {
                if (station.r20ID == 63085) {
                    // this station plays a fixed interactive stream
                    mRadioLibrary.playInteractiveRadio(67594, 20739, "new-york-tailgate-jams", "76323", mUserData);
                } else {
                    // Interactive streams are keyed by the station's ids, and after the start the
                    // skip count for the station is sent to clients.
                    mRadioLibrary.playInteractiveRadio(station.r20ID, station.andomediaID, station.callsign, station.tritonId, mUserData);
                }
                sendSkips(SkipHelper.getInstance(getApplicationContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stop() {
        // stopForeground(false) leaves the notification visible so the user can restart from it;
        // the metadata is cleared and analytics is told the user experience is inactive.
        stopForeground(false);
        releaseLocks();
        if (mRadioLibrary != null) {
            mRadioLibrary.stop();
        }
        mMetadata = null;
        comScore.onUxInactive();
    }

    private void pause() {
        // Unlike stop(), pause keeps mMetadata, so the notification still shows the paused track.
        stopForeground(false);
        releaseLocks();
        mRadioLibrary.pause();
    }

    private void unpause() {
        // The stream resumes before the locks are taken again, and the foreground notification is
        // posted again only if it is enabled.
        mRadioLibrary.unpause();
        acquireLocks();

        if (mNotificationSet) {
            startForeground(PLAYING_NOTIFICATION, buildNotification());
        }
    }

    /**
     * Carries a string resource id for a skip error, read back with getResourceId.
     */
    public static final class SkipErrorEvent {
        int mResourceId;

        public SkipErrorEvent(int resourceId) {
            mResourceId = resourceId;
        }

        public int getResourceId() {
            return mResourceId;
        }
    }

    /**
     * Broadcasts the remaining skips in arg1 to every client; nothing is sent when no station is
     * set.
     */
    private void sendSkips(SkipHelper skipHelper) {
        if (mCurrentStation != null) {
            sendClientMessage(INTERACTIVE_SKIPSLEFT, getSkipsLeft(skipHelper, mCurrentStation.r20ID), -1, null);
        }
    }

    /**
     * Clients are told only when SkipHelper.update() returns a positive value, so unchanged counts
     * are not broadcast.
     */
    protected void recalculateSkips(SkipHelper skipHelper) {
        if (skipHelper.update() > 0) {
            sendSkips(skipHelper);
        }
    }

    private int getSkipsLeft(SkipHelper skipHelper, int stationID) {
        // For example, if SkipHelper reports 4 skips used on the station, 6 - 4 = 2 skips are
        // left.
        return MAX_SKIPS - skipHelper.status(stationID);
    }

    /**
     * Checks run in order: skipping allowed, skips left, then whether the player accepts the skip.
     * Each failure sends its own error string id in arg1. A skip is recorded and the new count
     * broadcast only after the player reports success.
     */
    private void skip() {
        final Context context = getApplicationContext();
        final SkipHelper skipHelper = SkipHelper.getInstance(context);

        if (mCurrentStation != null) {
            if (!mCurrentStation.allow_skip) {
                sendClientMessage(INTERACTIVE_SKIPSERROR, R.string.error_noskipping, -1, null);
                return;
            }

            int skipsLeft = getSkipsLeft(skipHelper, mCurrentStation.r20ID);
            if (skipsLeft > 0) {
                if (mRadioLibrary.skip()) {
                    skipHelper.skip(mCurrentStation.r20ID);
                    sendSkips(skipHelper);
                } else {
                    sendClientMessage(INTERACTIVE_SKIPSERROR, R.string.error_trackdoesnotskip, -1, null);
                }
            } else {
                sendClientMessage(INTERACTIVE_SKIPSERROR, R.string.error_nomoreskips, -1, null);
            }
        }
    }

    /**
     * Each call lowers the music stream by a quarter of the volume it had at the first call and
     * schedules itself again 100 ms later. From 12 the steps are 12, 9, 6, 3 and 0, and the fifth
     * call stops playback and restores 12. Below 4 the step is 0, so the volume stays and the
     * seventh call stops playback once the counter passes 5.
     */
    private void fadeOut() {
        numberOfFadeOuts++;

        final int TARGET_VOLUME = 0;
        int vol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // The starting volume is captured only on the first call of a fade, so it can be restored
        // after stop().
        if (initialVolume == -1) {
            initialVolume = vol;
            fadeStepDown = vol / 4;
        }

        if (numberOfFadeOuts > 5 || vol <= TARGET_VOLUME) {
            numberOfFadeOuts = -1;

            stop();

            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initialVolume, 0);
            initialVolume = -1;
            fadeStepDown = -1;
        } else {
            if (vol > TARGET_VOLUME) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol - fadeStepDown, 0);

                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    public void run() {
                        fadeOut();
                    }
                }, 100);
            }
        }
    }

    @Override
    public void onState(State state) {
        mState = state;

        Bundle b = new Bundle();
        b.putSerializable(BUNDLE_STATE, state);
        sendClientMessage(PLAYER_STATE, b);

        // The player may call back off the main thread; the notification update is posted to the
        // main looper, while clients are sent the state at once.
        Handler mainLooper = new Handler(Looper.getMainLooper());
        mainLooper.post(new Runnable() {
            @Override
            public void run() {
                // update notification from the main thread
                updateNotification();
            }
        });
    }

    @Override
    public void onUnlikelyToKeepUp() {
    }

    @Override
    public void onError(Exception exception) {
        exception.printStackTrace();
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // A null metadata object still replaces the cache, but nothing is broadcast for it.
        mMetadata = metadata;

        if (mMetadata != null) {
            Log.d(TAG, "Metadata received of type: " + mMetadata.type);

            final Metadata _metadata = mMetadata;

            long delay = 0;

            // The delay holds delivery back until the player reaches the metadata's timestamp. A
            // timestamp of 15000 with the position at 12000 gives a 3000 ms delay, and a timestamp
            // already passed gives no delay.
            if (mMetadata.timeStamp > 0) {
                long cpp = mRadioLibrary.getPosition();
                long calculatedDelay = mMetadata.timeStamp - cpp;

                if (calculatedDelay > 0) {
                    delay = calculatedDelay;
                }
            }

            // Any pending clear-out from an earlier ad is cancelled, so it cannot blank this newer
            // metadata.
            if (mEmptyHandler != null) {
                mEmptyHandler.removeCallbacks(mEmptyMetadataTask);
                mEmptyHandler = null;
                mEmptyMetadataTask = null;
            }

            // With targetspotSuccess false, every TARGETSPOT item is relabelled COMMERCIAL and its
            // ads parsed, so both types take the commercial path below.
            boolean targetspotSuccess = false;

            if (_metadata.type == COMMERCIAL || (_metadata.type == TARGETSPOT && !targetspotSuccess)) {
                _metadata.type = COMMERCIAL;
                _metadata.parseAds();
            }

            if (_metadata.type == COMMERCIAL || _metadata.type == TARGETSPOT) {
                // An ad lasting 30 s with a 3000 ms delay schedules the clear-out after 30000 +
                // 1000 + 3000 = 34000 ms; it fires only if the player is still playing.
                float mdd = _metadata.duration;
                if (mdd > 0) {
                    mEmptyMetadataTask = new Runnable() {
                        public void run() {
                            if (mRadioLibrary.isPlaying()) {
                                Log.d(TAG, "Sending empty metadata to clean up last ad");
                                sendClientMessage(PLAYER_METADATA, null);
                                updateNotification();
                            }
                        }
                    };

                    mEmptyHandler = new Handler(Looper.getMainLooper());
                    mEmptyHandler.postDelayed(mEmptyMetadataTask, Float.valueOf(mdd * 1000).longValue() + EMPTYMESSAGE_EXTRADELAY + delay);
                }
            }

            if (_metadata.type == TRACK) {
                // Tracks are queued for scrobbling and sent as now playing, with the time in epoch
                // seconds and the duration cut to an int.
                mLastFMClient.queueScrobbleSong();
                mLastFMClient.updateNowPlaying(new LastFMServer.ScrobbleSong(System.currentTimeMillis() / 1000, _metadata.album, _metadata.title, _metadata.artist, (int) _metadata.duration));
            }

            Handler handler = new Handler(Looper.getMainLooper());
            // Clients and the notification get the metadata only after the computed delay, so the
            // display matches what is heard.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Bundle b = new Bundle();
                    b.putSerializable(BUNDLE_METADATA, _metadata);
                    sendClientMessage(MediaPlayerService.PLAYER_METADATA, b);
                    updateNotification();
                }
            }, delay);

            // Skip counts are recalculated only for interactive streams, since only those use
            // skips.
            if (mRadioLibrary.getIsInteractive()) {
                recalculateSkips(SkipHelper.getInstance(getApplicationContext()));
            }

            Log.d("METADATA_SERVICE", "Metadata of type " + _metadata.type + " sent with delay: " + String.valueOf(delay));
        }
    }

    @Override
    public void onLastFMError(LastFMServer.LastFMServiceType requestType, int errorCode, String msg) {
        // Only error code 9 reaches clients, as an authentication error; all other scrobble errors
        // are ignored.
        if (errorCode == 9) {
            sendClientMessage(LASTFM_AUTHENTICATION_ERROR);
        }
    }
}
