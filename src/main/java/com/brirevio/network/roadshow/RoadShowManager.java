/*
 * Singleton that issues RoadShow requests through Retrofit and republishes each outcome on the
 * default EventBus: successes as RoadShowEvent or VoteResultEvent, failures as RoadShowErrorEvent.
 * All requests share one roadShowClient field. The fetch methods use whatever client that field
 * currently holds. voteForPoll and submitAudio overwrite it with a client aimed at a URL derived
 * from the base endpoint. getInstance rebuilds the base client on every call, so a fetch made
 * through a fresh getInstance call targets the configured endpoint again.
 */
package com.brirevio.network.roadshow;

import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brirevio.network.roadshow.data.RoadShowResponse;
import com.brirevio.network.roadshow.data.VoteResult;
import com.brirevio.network.roadshow.events.RoadShowErrorEvent;
import com.brirevio.network.roadshow.events.RoadShowEvent;
import com.brirevio.network.roadshow.events.VoteResultEvent;
import com.brirevio.remoteconfig.RadioConfig;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedFile;

public class RoadShowManager {

    private static final String TAG = RoadShowManager.class.getSimpleName();

    private static RoadShowManager instance = null;
    /**
     * Read once when the class is initialized, so later changes in RadioConfig do not reach this
     * class.
     */
    private static final String ROADSHOW_ENDPOINT = RadioConfig.getInstance().getRoadShowUrl();
    private RoadShowClient roadShowClient = null;
    private Gson gson;

    private RoadShowManager() {
        // Timestamps must look like yyyy-MM-dd'T'HH:mm:ss followed by a numeric zone offset such
        // as +0000 to be parsed into Date fields.
        gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        resetEndPoint();
    }

    public static RoadShowManager getInstance() {
        if (instance == null) {
            instance = new RoadShowManager();
        }
        // Runs on every call, not only on creation, so a client left pointing at a submission URL
        // by voteForPoll or submitAudio is replaced by one for the base endpoint.
        instance.resetEndPoint();
        return instance;
    }

    private void resetEndPoint() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(ROADSHOW_ENDPOINT).setConverter(new GsonConverter(gson)).build();
        roadShowClient = restAdapter.create(RoadShowClient.class);
    }

    /**
     * The station value goes out as the avalon_id query parameter, and the decoded reply is posted
     * unchanged inside a RoadShowEvent.
     */
    public void fetchPolls(String station) {
        roadShowClient.getPollsForStation(station, new Callback<RoadShowResponse>() {
            @Override
            public void success(RoadShowResponse roadShowResponse, Response response) {
                EventBus.getDefault().post(new RoadShowEvent(roadShowResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new RoadShowErrorEvent(error));
            }
        });
    }

    /**
     * Same flow as fetchPolls but with no station filter and with soundoff=true added to the
     * query.
     */
    public void fetchPollsStations() {
        roadShowClient.getPollsForStations(new Callback<RoadShowResponse>() {
            @Override
            public void success(RoadShowResponse roadShowResponse, Response response) {
                EventBus.getDefault().post(new RoadShowEvent(roadShowResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                EventBus.getDefault().post(new RoadShowErrorEvent(error));
            }
        });
    }

    public void voteForPoll(String submissionUri) {
        String url = ROADSHOW_ENDPOINT;
        // Cuts the last eight characters, the length of "/api/v3" plus one trailing character, so
        // an endpoint "x/api/v3/" becomes "x" before submissionUri is appended; the endpoint must
        // be at least eight characters long or substring throws.
        url = url.substring(0, url.length() - "/api/v3".length() - 1);
        url += submissionUri;
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(url).setConverter(new GsonConverter(gson)).build();
        // Replaces the shared client, so fetches made without calling getInstance first go to this
        // submission URL.
        roadShowClient = restAdapter.create(RoadShowClient.class);
        roadShowClient.voteForPoll(new Callback<List<VoteResult>>() {
            @Override
            public void success(List<VoteResult> voteResults, Response response) {
                Log.d(TAG, "Vote success");
                EventBus.getDefault().post(new VoteResultEvent(voteResults));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "Vote failure");
                EventBus.getDefault().post(new RoadShowErrorEvent(error));
            }
        });
    }

    public void submitAudio(String name, String email, String submissionUri) {

        // The recording is expected at the fixed path sound.wav in the external storage root;
        // File.length reports 0 when that file does not exist.
        File audioFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sound.wav");
        String mimeType = "audio/wav";
        TypedFile typedFile = new TypedFile(mimeType, audioFile);
        String url = ROADSHOW_ENDPOINT;
        url = url.substring(0, url.length() - "/api/v3".length() - 1);
        url += submissionUri;
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(url).setConverter(new GsonConverter(gson)).build();
        // Name and email travel both as multipart parts and as headers, and the size header
        // carries the file length in bytes.
        Map<String, Object> data = new HashMap<>();
        data.put("comment", typedFile);
        data.put("name", name);
        data.put("email", email);
        roadShowClient = restAdapter.create(RoadShowClient.class);
        long len = audioFile.length();
        roadShowClient.submitAudio(data, name, email, String.valueOf(len), new Callback<Object>() {
            @Override
            public void success(Object object, Response response) {
                Log.d(TAG, "Audio submission success");
                // Posts a RoadShowEvent built with the no-arg constructor, so subscribers get null
                // from getRoadShowResponse after an upload.
                EventBus.getDefault().post(new RoadShowEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "Audio submission failure");
                EventBus.getDefault().post(new RoadShowErrorEvent(error));
            }
        });

    }
}
