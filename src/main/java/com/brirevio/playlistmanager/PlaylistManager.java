/*
 * Persists the recently played track list to SharedPreferences as JSON after every change, so the
 * history survives restarts. getInstance restores the singleton by deserializing the whole
 * PlaylistManager from that JSON, or creates an empty one when nothing is stored. As a
 * registration listener, it replaces the list with a station-history reply and then posts
 * LastPlayedTracksEvent.
 */
package com.brirevio.playlistmanager;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.brirevio.application.RadioApplication;
import com.brirevio.interfaces.RegistrationServiceListener;
import com.brirevio.models.Track;
import com.brirevio.network.RadioApi;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * PlaylistManager holds information about track history. Also provides access to history.
 */
public class PlaylistManager implements RegistrationServiceListener {

    private static PlaylistManager mInstance;

    private static final String LOG_TAG = PlaylistManager.class.getSimpleName();

    /**
     * The only instance field, and so the only state written to JSON, since Gson skips static
     * fields by default.
     */
    private ArrayList<Track> mLastPlayedTracks = new ArrayList<>();

    //Singleton
    public static synchronized PlaylistManager getInstance() {
        if (mInstance == null) {
            mInstance = playlistManager();
        }
        return mInstance;
    }

    public static PlaylistManager playlistManager() {

        // Mode 0 is Context.MODE_PRIVATE; the preference file and key here must match the ones
        // archive writes.
        SharedPreferences mPrefs=RadioApplication.getInstance().getApplicationContext().getSharedPreferences("PREFS_SHARED_PLAYLIST", 0);;
        Gson gson = new Gson();
        String json = mPrefs.getString("PREFS_PLAYLIST", null);
        PlaylistManager playlistManager = null;
        if (json != null) {
            // Gson builds the object through the default constructor and then fills
            // mLastPlayedTracks from the stored JSON.
            playlistManager = gson.fromJson(json, PlaylistManager.class);
        } else {
            playlistManager = new PlaylistManager();
        }
        return playlistManager;
    }

    private void archive() {
        SharedPreferences mPrefs=RadioApplication.getInstance().getApplicationContext().getSharedPreferences("PREFS_SHARED_PLAYLIST", 0);;
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(this);
        prefsEditor.putString("PREFS_PLAYLIST", json);
        // commit writes synchronously on the calling thread, so every add or clear performs a disk
        // write.
        prefsEditor.commit();
    }

    public void addTrack(Track track) {
        // getLastPlayedTracks returns the live list, so changes made directly on it are not
        // archived until a later add or clear.
        getLastPlayedTracks().add(track);
        archive();
    }

    public void addTrackAtFirstPosition(Track track) {
        // Inserts at index 0, so this track comes before all the older entries.
        getLastPlayedTracks().add(0, track);
        archive();

    }

    public void addTracks(ArrayList<Track> tracks) {
        getLastPlayedTracks().addAll(tracks);
        archive();
    }

    public void clearTracks() {
        getLastPlayedTracks().clear();
        archive();
    }

    public ArrayList<Track> getLastPlayedTracks() {
        return mLastPlayedTracks;
    }

    @Override
    public void gotRadioAPIResponse(RadioApi.RegistrationServiceType type, Object response) {
        // Runs before the type check, so a response of any type empties the history and archives
        // the empty list.
        clearTracks();
        Log.d(LOG_TAG, "last played request succeeded");
        if (type == RadioApi.RegistrationServiceType.GetStationHistory) {

            // Unchecked cast: a GetStationHistory response must be an ArrayList of Track, or a
            // ClassCastException is thrown at runtime.
            ArrayList<Track> tracks = (ArrayList<Track>) response;

            addTracks(tracks);

            EventBus.getDefault().post(new LastPlayedTracksEvent());
        }
    }

    @Override
    public void requestFailed(int errno, String errorDescription, RadioApi.RegistrationServiceType serviceType) {
        // The stored history is left as it was when the request fails.
        Log.d(LOG_TAG, "Failed to fetch tracks");
    }

    @Override
    public void badSession(boolean hadSession) {
        //no-op
    }
}
