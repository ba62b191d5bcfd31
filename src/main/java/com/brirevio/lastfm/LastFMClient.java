/*
 * Sends now-playing updates and batched scrobbles to Last.fm through LastFMServer, and keeps
 * pending scrobbles in SharedPreferences as a JSON object whose songs array persists between runs.
 * updateNowPlaying remembers the current song, and queueScrobbleSong later appends it to the
 * stored queue if enough of it was heard, then arms a handler. Every five minutes while a session
 * exists, the handler sends the queue and records how many entries went out; onLastFMSuccess then
 * removes that many from the front. scrobbleQueueLock guards the stored queue and that count
 * across these steps.
 */
package com.brirevio.lastfm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brirevio.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LastFMClient implements LastFMServer.LastFMServerListener {

    public interface LastFMClientInterface {
        void onLastFMError(LastFMServer.LastFMServiceType requestType, int errorStateCode, String errorMessage);
    }

    private static final String LOG_TAG = "LastFMClient";

    private static final int SCROBBLE_INTERVAL_TIME = 60 * 1000 * 5; // 5 minutes

    // Scrobble data
    private static final int HANDLER_SCROBBLE = 100;
    private static final String SCROBBLE_PREFS_NAME = "scrobble_queue";
    private static final String SCROBBLE_QUEUE_KEY = "scrobbleQueue";

    // Scrobble stuff
    private Object scrobbleQueueLock = new Object();
    private SharedPreferences scrobblePrefs;
    private SharedPreferences.Editor scrobbleEdit;
    private LastFMServer lfmServer;

    private LastFMClientInterface mListener;

    private LastFMServer.ScrobbleSong lastSong;

    // Number of stored queue entries in the batch last sent, guarded by scrobbleQueueLock.
    private int sentSongCount = 0;

    /**
     * The server gets this object as its listener, so its login, error and success callbacks land
     * in the methods below.
     */
    public LastFMClient(Context context, LastFMClientInterface listener) {
        lfmServer = new LastFMServer(
                context.getString(R.string.lastfm_apikey),
                context.getString(R.string.lastfm_secret),
                context,
                this);
        scrobblePrefs = context.getSharedPreferences(SCROBBLE_PREFS_NAME, 0);
        scrobbleEdit = scrobblePrefs.edit();

        mListener = listener;
    }

    /**
     * Does nothing while scrobbling is disabled; otherwise the song becomes the candidate that the
     * next queueScrobbleSong call decides on.
     */
    public void updateNowPlaying(LastFMServer.ScrobbleSong song) {
        if (!lfmServer.scrobbleEnabled()) {
            return;
        }
        Log.d(LOG_TAG, String.format("updateNowPlaying %s", song.track));
        lfmServer.updateNowPlaying(song);
        lastSong = song;
    }

    public void queueScrobbleSong() {
        if (!lfmServer.scrobbleEnabled()) {
            return;
        }
        // Dividing currentTimeMillis by 1000 gives whole seconds, which are compared directly with
        // the song's timestamp and duration.
        final long currentTime = System.currentTimeMillis() / 1000;
        if (lastSong != null) {
            // A song qualifies once more than half its duration has passed since its timestamp:
            // with duration 240, 130 elapsed passes because 130 > 120, while 100 does not.
            if ((currentTime - lastSong.timestamp) > 0.5 * lastSong.duration) {
                synchronized (scrobbleQueueLock) {
                    Log.d(LOG_TAG, String.format("queueScrobbleSong %s", lastSong.track));
                    try {
                        JSONObject scrobbleDict = new JSONObject(scrobblePrefs.getString(SCROBBLE_QUEUE_KEY, "{}"));
                        JSONArray scrobbleList;
                        // A missing or non-array songs value starts a fresh list instead of
                        // failing the whole append.
                        try {
                            scrobbleList = scrobbleDict.getJSONArray("songs");
                        } catch (JSONException e) {
                            scrobbleList = new JSONArray();
                        }
                        scrobbleList.put(lastSong.toJSON());
                        scrobbleDict.put("songs", scrobbleList);
                        scrobbleEdit.putString(SCROBBLE_QUEUE_KEY, scrobbleDict.toString());
                    } catch (JSONException e) {
                        // If the stored JSON cannot be read, the queue is reset to empty and this
                        // song is not kept.
                        scrobbleEdit.putString(SCROBBLE_QUEUE_KEY, "{}");
                        e.printStackTrace();
                    }
                    scrobbleEdit.commit();
                }
                // Only one batch message is pending at a time, so repeated queueing does not stack
                // timers; the handler re-arms itself after each run.
                if (!scrobbleHandlerEvent.hasMessages(HANDLER_SCROBBLE)) {
                    Log.d(LOG_TAG, "No scrobble message stored, sending one");
                    Message msg = new Message();
                    msg.what = HANDLER_SCROBBLE;
                    scrobbleHandlerEvent.sendMessageDelayed(msg, SCROBBLE_INTERVAL_TIME);
                }
            }
            // Cleared whether or not the song qualified, so each song is judged once.
            lastSong = null;
        }
    }

    /**
     * A Handler built without a Looper runs handleMessage on the looper of the thread that created
     * this client.
     */
    @SuppressLint("HandlerLeak")
    private Handler scrobbleHandlerEvent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_SCROBBLE:
                    synchronized (scrobbleQueueLock) {
                        // Without a session nothing is sent and no new message is posted, so
                        // batching stops until queueScrobbleSong arms it again.
                        if (lfmServer.hasSession()) {
                            // scrobbleList is a JSONArray of JSONObjects of each song.ScrobbleSong
                            Log.d(LOG_TAG, "Scrobble: checker fired...");
                            try {
                                {
                                    JSONObject scrobbleDict = new JSONObject(scrobblePrefs.getString(SCROBBLE_QUEUE_KEY, "{}"));
                                    JSONArray scrobbleList;
                                    try {
                                        scrobbleList = scrobbleDict.getJSONArray("songs");
                                    } catch (JSONException e) {
                                        scrobbleList = new JSONArray();
                                    }
                                    ArrayList<LastFMServer.ScrobbleSong> scrobbleArrayList = new ArrayList<>();
                                    // Populate scrobbleArrayList by unpacking JSON
                                    for (int i = 0; i < scrobbleList.length(); ++i) {
                                        try {
                                            // An entry that fails to decode is skipped here but is
                                            // still counted in sentSongCount below.
                                            scrobbleArrayList.add(LastFMServer.ScrobbleSong.fromJSON(scrobbleList.getJSONObject(i)));
                                        } catch (JSONException j) {
                                            j.printStackTrace();
                                        }
                                    }
                                    LastFMServer.ScrobbleSong[] songs = new LastFMServer.ScrobbleSong[scrobbleArrayList.size()];
                                    scrobbleArrayList.toArray(songs);
                                    if (scrobbleArrayList.size() > 0) {
                                        Log.d(LOG_TAG, String.format("Scrobble: sending %d songs", scrobbleArrayList.size()));
                                        for (int i = 0; i < scrobbleArrayList.size(); ++i) {
                                            Log.d(LOG_TAG, String.format("Scrobble: Scrobbling %s by %s", scrobbleArrayList.get(i).track, scrobbleArrayList.get(i).artist));
                                        }
                                        // Counts raw stored entries, not decoded songs, so
                                        // onLastFMSuccess removes exactly the prefix that was read
                                        // here, undecodable ones included.
                                        sentSongCount = scrobbleList.length();
                                        lfmServer.scrobble(songs);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Message newMsg = new Message();
                            newMsg.what = HANDLER_SCROBBLE;
                            // Re-armed inside the session branch, so the queue is checked every
                            // five minutes whether or not this batch was empty.
                            sendMessageDelayed(newMsg, SCROBBLE_INTERVAL_TIME);
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    };

    @Override
    public void onLastFMLogin() {
    }

    @Override
    public void onLastFMError(LastFMServer.LastFMServiceType requestType, int errorCode, String errorMsg) {
        if (mListener != null) {
            mListener.onLastFMError(requestType, errorCode, errorMsg);
        }
    }

    /**
     * A success removes only the entries of the batch last sent; songs added later stay queued.
     */
    @Override
    public void onLastFMSuccess() {
        synchronized (scrobbleQueueLock) {
            // Zero means no batch is outstanding, so a success with nothing sent leaves the queue
            // alone.
            if (sentSongCount == 0) {
                return;
            }
            try {
                JSONObject scrobbleDict = new JSONObject(scrobblePrefs.getString(SCROBBLE_QUEUE_KEY, "{}"));
                JSONArray scrobbleList = scrobbleDict.optJSONArray("songs");
                JSONArray remaining = new JSONArray();
                if (scrobbleList != null) {
                    // Keeps the entries from index sentSongCount on: with 3 sent and 2 queued
                    // since, the list of 5 keeps its last 2.
                    for (int i = sentSongCount; i < scrobbleList.length(); ++i) {
                        remaining.put(scrobbleList.get(i));
                    }
                }
                scrobbleDict.put("songs", remaining);
                scrobbleEdit.putString(SCROBBLE_QUEUE_KEY, scrobbleDict.toString());
            } catch (JSONException e) {
                scrobbleEdit.putString(SCROBBLE_QUEUE_KEY, "{}");
                e.printStackTrace();
            }
            // Reset so a second success callback cannot trim songs that were never sent.
            sentSongCount = 0;
            scrobbleEdit.commit();
        }
    }

}
