/*
 * Builds HTTP requests for a radio backend, sends each on an AsyncTask and turns the JSON replies
 * into model objects for a RegistrationServiceListener. Each public get method wraps a RequestInfo
 * in a ServiceRequestContainer and passes it to runOperation, which picks the URL, verb, query or
 * body and User-Agent. HttpAsyncTask adds the API key and auth token off the main thread, sends
 * the request and hands the reply to requestDone on the main thread. Auth token, expiry, session
 * IDs and the cached genre list are kept in the default SharedPreferences.
 */
package com.brirevio.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.interfaces.RegistrationServiceListener;
import com.brirevio.models.FeaturedItem;
import com.brirevio.models.Genre;
import com.brirevio.models.OnAirInfo;
import com.brirevio.models.StationInfo;
import com.brirevio.models.Track;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.SystemUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioApi {
    public static final String TAG = "RadioApi";
    /**
     * These shared RequestInfo constants are built once, when the class is first initialized, so
     * the URLs they read from RadioConfig and resources are fixed from then on; station history is
     * the exception and gets a fresh RequestInfo per call.
     */
    private static final RequestInfo OP_NOW_PLAYING_GET = new RequestInfo(RegistrationServiceType.GetNowPlaying);
    private static final RequestInfo OP_FEATURED_PAGES_GET = new RequestInfo(RegistrationServiceType.GetFeaturedPages);
    private static final RequestInfo OP_GENRE_LIST_GET = new RequestInfo(RegistrationServiceType.GetGenreList);
    private static final RequestInfo OP_AVAILABLE_GENRE_LIST_GET = new RequestInfo(RegistrationServiceType.GetAvailableGenreList);
    /**
     * A server errorcode of this value makes requestDone call badSession before the usual
     * requestFailed.
     */
    public static final int ERROR_INVALID_CREDENTIALS = 9;
    /**
     * Passed to requestFailed whenever a task ends with no JSON: a non-200 status, a 401 that is
     * not retried, or an I/O or parse exception.
     */
    public static final int ERROR_NETWORK = 1002;
    private RegistrationServiceListener mRsl;
    private Context mContext;
    /**
     * Counts 401 retries and is shared by every task of this instance; it is only reset when a
     * third 401 arrives. Trace: 401 sets it to 1 and retries, 401 sets it to 2 and retries, a
     * third 401 resets it to 0 and the request fails.
     */
    private int mFailedHeaderRequests = 0;
    /**
     * Holds the container most recently passed to runOperation; retryRequest re-sends this one,
     * which may differ from the request that got the 401 if another was started meanwhile.
     */
    private ServiceRequestContainer lastServiceRequest;
    /**
     * Static, so it is shared by all instances; the GetStationHistory branch of the RequestInfo
     * constructor reads it, so it must be set before that RequestInfo is built.
     */
    public static StationInfo mTmpStation;

    /**
     * With no listener, replies are parsed and inner containers still chained, but no result or
     * failure is delivered to anyone.
     */
    public RadioApi(Context context) {
        mContext = context;
    }

    public enum RegistrationServiceType {
        Unknown,
        GetFeaturedPages,
        GetGenreList,
        GetAvailableGenreList,
        GetNowPlaying,
        GetStationHistory
    }

    /**
     * Returns the stored token unless it is missing or its expiry time has passed, in which case
     * it blocks on a new handshake; the result can be null if the handshake does not return status
     * OK.
     */
    private static String getAuthToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long expires = prefs.getLong("sp_goliath_expires", 0);
        String authToken = prefs.getString("sp_goliath_auth_token", null);
        if (expires <= System.currentTimeMillis() || (authToken == null)) {
            authToken = generateAuthToken(context);
        }
        return authToken;
    }

    /**
     * Fetches a token from the handshake proxy with a versioned User-Agent and stores it with its
     * absolute expiry; runs synchronously, so callers block on the network.
     */
    private static String generateAuthToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String authToken = null;
        JSONObject root;
        ArrayList<Pair<String, String>> headers = new ArrayList<>();
        headers.add(new Pair<>("User-Agent",
                String.format(Locale.US, "radio.com/android/%s", SystemUtils.getAppVersion(context))));
        String url = RadioConfig.getInstance().getHandshakeProxyUrl();
        root = SystemUtils.readJSONFeed(url, headers);
        if (root != null) {
            try {
                // Any status other than OK leaves the stored token and expiry untouched and
                // returns null.
                if (root.getString("status").equals("OK")) {
                    authToken = root.getString("authtoken");
                    int tokenExpiresIn = root.getInt("tokenexpiresin");
                    // tokenexpiresin is in seconds: for 3600 the expiry becomes now plus 3,600,000
                    // ms; the long literal keeps the multiplication from overflowing int.
                    long expires = System.currentTimeMillis() + (tokenExpiresIn * 1000L);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("sp_goliath_auth_token", authToken);
                    editor.putLong("sp_goliath_expires", expires);
                    editor.apply();
                }
            } catch (JSONException e) {
                Log.d(TAG, e.getMessage());
            }
        }
        return authToken;
    }

    /**
     * Describes one backend call: the path or absolute URL, HTTP verb, whether a user session and
     * an auth token are needed, and the suffix used by getUrl.
     */
    private static class RequestInfo {
        public String operation;
        public HttpRequestMethod method;
        public boolean requiresLogin;
        RegistrationServiceType serviceType;
        public String format = "json";
        public boolean authRequired = false;

        public RequestInfo(RegistrationServiceType serviceType) {
            switch(serviceType) {
                case GetGenreList:
                    operation = RadioApplication.getInstance().getString(R.string.genres_list_url);
                    method = HttpRequestMethod.GET;
                    requiresLogin = false;
                    authRequired = true;
                    break;
                case GetAvailableGenreList:
                    operation = RadioConfig.getInstance().getAvailableGenresUrl();
                    method = HttpRequestMethod.GET;
                    requiresLogin = false;
                    authRequired = true;
                    break;
                case GetFeaturedPages:
                    // A JVM system property, if set, takes the place of the bundled remote config
                    // URL.
                    operation = System.getProperty("url.remote.config", RadioApplication.getInstance().getString(R.string.remote_config_url));
                    method = HttpRequestMethod.GET;
                    requiresLogin = false;
                    authRequired = true;
                    break;
                case GetNowPlaying:
                    operation = RadioConfig.getInstance().getNowPlayingUrl();
                    method = HttpRequestMethod.GET;
                    requiresLogin = false;
                    authRequired = true;
                    break;
                case GetStationHistory:
                    String stationPlaylistUrl = RadioConfig.getInstance().getStationPlaylistUrl();
                    Integer stationId = mTmpStation.goliathID;
                    // For a goliathID of 42 this yields
                    // "<playlistUrl>?id=42&pagesize=5&sort=playtime:-1"; %d needs a non-null
                    // Integer.
                    operation = String.format("%s?id=%d&pagesize=5&sort=playtime:-1",stationPlaylistUrl,stationId);
                    method = HttpRequestMethod.GET;
                    requiresLogin = false;
                    authRequired = true;
                    break;
                default:
                    Log.e(TAG, String.format("Unknown serviceType: %s", serviceType.toString()));
                    break;
            }
            this.serviceType = serviceType;
        }

        /**
         * Used only when operation does not start with "http"; for an operation "genres" the URL
         * is the registration URL followed by "genres.json".
         */
        public String getUrl() {
            return String.format(Locale.getDefault(), "%s%s.%s", RadioConfig.getInstance().getRegistrationUrl(), operation, format);
        }
    }

    /**
     * One queued call: its id, description and parameters. innerContainer is a follow-up request
     * that requestDone runs after this one succeeds, so containers can form a chain.
     */
    private class ServiceRequestContainer {
        public long requestId;
        public RequestInfo requestInfo;
        public JSONObject postDict;
        public ServiceRequestContainer innerContainer;

        public ServiceRequestContainer(long requestId, RequestInfo requestInfo, JSONObject postDict) {
            this(requestId, requestInfo, postDict, null);
        }

        public ServiceRequestContainer(long requestId, RequestInfo requestInfo, JSONObject postDict, ServiceRequestContainer innerContainer) {
            this.requestId = requestId;
            this.requestInfo = requestInfo;
            this.postDict = postDict;
            this.innerContainer = innerContainer;
        }
    }

    /**
     * The listener receives every parsed result and failure from requestDone.
     */
    public RadioApi(RegistrationServiceListener rsl, Context context) {
        mRsl = rsl;
        mContext = context;
    }

    /**
     * Sends one prepared request off the main thread and reports back through requestDone, or
     * re-runs the same container after a token refresh.
     */
    private class HttpAsyncTask extends AsyncTask<HttpRequestBase, Void, JSONObject> {
        private long requestId;
        private RegistrationServiceType requestType;
        private ServiceRequestContainer containedRequest;
        private boolean retryAfterRefresh;

        public HttpAsyncTask(RegistrationServiceType requestType, long requestId, ServiceRequestContainer containedRequest) {
            this.requestId = requestId;
            this.requestType = requestType;
            this.containedRequest = containedRequest;
        }

        @Override
        protected JSONObject doInBackground(HttpRequestBase... params) {
            JSONObject jsonResponse = null;
            // A new client is made for each request, with the shared timeout settings applied
            // before use.
            DefaultHttpClient httpClient = SystemUtils.getDefaultHttpClient();
            SystemUtils.setHttpTimeoutParams(httpClient);
            try {
                if (containedRequest.requestInfo.authRequired) {
                    // May block on a network handshake, so it runs here on the background thread.
                    String authToken = getAuthToken(mContext);
                    String apiKey = mContext.getString(R.string.api_key);

                    params[0].addHeader("brirevio-apikey",apiKey);
                    params[0].addHeader("brirevio-authtoken",authToken);
                }
                HttpResponse execute = httpClient.execute(params[0]);
                StatusLine status = execute.getStatusLine();
                int statusCode = status.getStatusCode();
                // Only 200 yields a response object; any other code leaves it null, which
                // requestDone reports as ERROR_NETWORK unless a retry is set.
                if (statusCode == 200) {
                    HttpEntity entity = execute.getEntity();
                    jsonResponse = new JSONObject(SystemUtils.stringFromStream(entity.getContent()));
                } else if (statusCode == 401) {
                    // Token rejected: refresh it and retry, giving up after two attempts in a row
                    if (mFailedHeaderRequests >= 2){
                        mFailedHeaderRequests = 0;
                    } else{
                        mFailedHeaderRequests ++;
                        Log.e(TAG, "Token expired");
                        // Refreshes the token on this background thread; onPostExecute then
                        // re-sends this task's own request instead of reporting a failure.
                        generateAuthToken(mContext);
                        retryAfterRefresh = true;
                    }
                } else {
                    Log.e(TAG, String.format("Failed to download file (http code: %s, URL: %s)", statusCode, params[0].getURI().toString()));
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonResponse;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            if (retryAfterRefresh) {
                // Retrying goes back through runOperation, which builds a new request and a new
                // task, since the old request already carries headers.
                runOperation(containedRequest);
            } else {
                requestDone(response, requestType, requestId, containedRequest);
            }
        }
    }

    /**
     * Refreshes the token on the calling thread, blocking it on the handshake, then re-runs
     * whatever container runOperation saw last.
     */
    public void retryRequest() {
        generateAuthToken(mContext);
        runOperation(getLastServiceRequest());
    }

    /**
     * True only when both a session ID and a user ID are stored.
     */
    public static boolean hasSession(Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String sessionID = settings.getString("sp_session_id", null);
        String userID = settings.getString("sp_user_id", null);
        return sessionID != null && userID != null;
    }


    /**
     * Adds the stored user and session IDs as headers; called only for requests that require
     * login.
     */
    private void injectSession(HttpRequestBase httpRequest) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String sessionID = settings.getString("sp_session_id", null);
        String userID = settings.getString("sp_user_id", null);
        httpRequest.addHeader("userID", userID);
        httpRequest.addHeader("sessionID", sessionID);
    }

    /**
     * Records the request for a possible retryRequest call before checking the session, so a request
     * refused for lack of login still becomes the retry target.
     */
    private void runOperation(ServiceRequestContainer containedRequest) {
        setLastServiceRequest(containedRequest);
        // A login-only request without a session ends here: nothing is sent and the listener is
        // not told.
        if (containedRequest.requestInfo.requiresLogin && !hasSession(mContext)) {
            Log.d(TAG, "Tried to run operation that required logged in user");
        } else {
            String url;
            HttpRequestBase request = null;
            // Operations that already hold a full URL, such as the config-derived ones, are used
            // as they are; others are expanded with getUrl.
            if (containedRequest.requestInfo.operation.startsWith("http")) {
                url = containedRequest.requestInfo.operation;
            } else {
                url = containedRequest.requestInfo.getUrl();
            }
            switch (containedRequest.requestInfo.method) {
                case GET:
                    request = new HttpGet();
                    break;
                case POST:
                    request = new HttpPost();
                    break;
                case PUT:
                    request = new HttpPut();
                    break;
                case DELETE:
                    request = new HttpDelete();
                    break;
            }

            if (containedRequest.requestInfo.requiresLogin) {
                injectSession(request);
            }

            // GET sends postDict as query parameters; an empty query string leaves the URL without
            // a '?'.
            if (containedRequest.requestInfo.method == HttpRequestMethod.GET) {
                if (containedRequest.postDict != null) {
                    String queryString = SystemUtils.jsonToQueryParms(containedRequest.postDict);
                    if (queryString.length() > 0)
                        url = String.format("%s?%s", url, queryString);
                }
            } else if (containedRequest.requestInfo.method == HttpRequestMethod.DELETE) {
                // DELETE has no body here, so postDict goes as one URL-encoded json parameter; for
                // {"a":1} the query becomes json=%7B%22a%22%3A1%7D.
                if (containedRequest.postDict != null) {
                    try {
                        String queryString = String.format("json=%s", URLEncoder.encode(containedRequest.postDict.toString(), "UTF8"));
                        if (queryString.length() > 0)
                            url = String.format("%s?%s", url, queryString);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // POST and PUT send postDict as a UTF-8 JSON body, so those requests need a
                // non-null postDict.
                request.addHeader("Content-Type", "application/json");
                HttpEntityEnclosingRequestBase httpEntityRequest = (HttpEntityEnclosingRequestBase) request;
                try {
                    httpEntityRequest.setEntity(new ByteArrayEntity(containedRequest.postDict.toString().getBytes("UTF8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // The URL is set only after any query string is appended.
            request.setURI(URI.create(url));

            // setHeader replaces any User-Agent already present, unlike the addHeader calls used
            // for the other headers.
            request.setHeader("User-Agent",String.format(Locale.getDefault(),"%s%s",mContext.getString(R.string.user_agent_string),SystemUtils.getAppVersion(mContext)));
            // The task takes the container as well as its type and id so it can re-run it after a
            // 401 or chain its inner request.
            HttpAsyncTask getTask = new HttpAsyncTask(containedRequest.requestInfo.serviceType, containedRequest.requestId, containedRequest);
            getTask.execute(request);
        }
    }

    /**
     * Turns a reply into a result for the listener: a null reply is a network failure; otherwise
     * each top-level object is checked for an errorcode, and only if no failure was reported is
     * the reply parsed for the request type and the next chained request started.
     */
    public void requestDone(JSONObject jsonObject, RegistrationServiceType requestType, long requestId, ServiceRequestContainer containedRequest) {
        boolean failureReported = false;
        if (jsonObject == null) {
            if (mRsl != null) {
                mRsl.requestFailed(ERROR_NETWORK, null, requestType);
            }
        } else {
            // Every top-level key is checked, so a reply with several error objects calls
            // requestFailed once per error.
            Iterator<?> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                try {
                    JSONObject keyRoot = jsonObject.getJSONObject(key);
                    if (keyRoot.has("errorcode") && keyRoot.getInt("errorcode") > 0) {
                        if (containedRequest.postDict != null) {
                            Log.e(TAG, String.format("POST parameter causing error: %s", containedRequest.postDict.toString()));
                        }
                        int errorID = keyRoot.getInt("errorcode");
                        if (errorID == ERROR_INVALID_CREDENTIALS) {
                            boolean hadSession = hasSession(mContext);
                            if (mRsl != null) {
                                mRsl.badSession(hadSession);
                            }
                        }
                        // failureReported is set only when a listener exists; with no listener an
                        // error reply still goes on to parsing and chaining.
                        if (mRsl != null) {
                            mRsl.requestFailed(errorID,
                                    keyRoot.has("description") ? keyRoot.getString("description") : null,
                                    requestType
                            );
                            failureReported = true;
                        }
                    }
                } catch (JSONException e) {
                    e.getMessage();
                }
            }

            if (!failureReported) {
                Object result = null;
                JSONArray mJSONArray;
                // Types not handled below leave result null; in the list cases a parse error keeps
                // the items read before it, while GetAvailableGenreList gives null.
                switch (requestType) {
                    case GetStationHistory:
                        ArrayList<Track> trackArray = new ArrayList<Track>();
                        try{
                            mJSONArray = jsonObject.getJSONArray("tracks");
                            for (int i=0; i < mJSONArray.length(); i++) {
                                Track currTrack = new Track();
                                currTrack.convertJSONObject(mJSONArray.getJSONObject(i));
                                trackArray.add(currTrack);
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                        result = trackArray;

                        break;

                    case GetNowPlaying:
                        // Keyed by the station's r20id; stations with no onair object are left
                        // out, so a missing key means nothing is on air.
                        SparseArray<OnAirInfo> onAirInfo = new SparseArray<>();
                        try{
                            mJSONArray = jsonObject.getJSONArray("stations");
                            for (int i=0; i< mJSONArray.length(); i++){
                                JSONObject station = mJSONArray.getJSONObject(i);
                                JSONObject onAir = SystemUtils.getObjectOrNullFromJSON(station,"onair");
                                if ( onAir != null){
                                    int stationId = station.getInt("r20id");
                                    OnAirInfo onAirInst = new OnAirInfo();
                                    onAirInst.setArtist(onAir.getString("artist"));
                                    onAirInst.setImageUrl(SystemUtils.getStringOrNullFromJSON(onAir,"image"));
                                    onAirInfo.append(stationId,onAirInst);
                                }
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                        result = onAirInfo;
                        break;
                    case GetFeaturedPages:

                        ArrayList<FeaturedItem> featuredArray = new ArrayList<>();
                        try {
                            // Featured items come from the homepage_dl array, each parsed by
                            // FeaturedItem itself.
                            mJSONArray = jsonObject.getJSONArray("homepage_dl");
                            for (int i=0; i< mJSONArray.length(); i++){
                                FeaturedItem currGenre = new FeaturedItem();
                                currGenre.convertJSONObject(mJSONArray.getJSONObject(i));
                                featuredArray.add(currGenre);
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                        result = featuredArray;
                        break;
                    case GetGenreList:

                        // Maps each genre id to a map from image key to URL; items without an
                        // images array get no entry.
                        SparseArray<HashMap<String, String>> imageUrls = new SparseArray<>();
                        JSONArray jsonArrayImageUrl;
                        try {
                            JSONArray items = jsonObject.getJSONArray("items");
                            for (int i = 0; i < items.length(); i++) {
                                JSONObject jsonObjectImageUrl = items.getJSONObject(i);
                                int id = jsonObjectImageUrl.getInt("id");
                                if (jsonObjectImageUrl.has("images")) {
                                    jsonArrayImageUrl = jsonObjectImageUrl.getJSONArray("images");
                                    HashMap<String, String> deepImageUrls = new HashMap<>();
                                    for (int j = 0; j < jsonArrayImageUrl.length(); j++) {
                                        jsonObjectImageUrl = jsonArrayImageUrl.getJSONObject(j);
                                        deepImageUrls.put(jsonObjectImageUrl.getString("key"), jsonObjectImageUrl.getString("url"));
                                    }
                                    imageUrls.append(id, deepImageUrls);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        result = imageUrls;
                        break;


                    case GetAvailableGenreList:

                        try {
                            final JSONArray items = jsonObject.getJSONArray("items");
                            ArrayList<Genre> availableGenres = new ArrayList<>();
                            for (int i = 0; i < items.length(); i++) {
                                int id;

                                JSONObject jsonObjectGenre = items.getJSONObject(i);
                                id = jsonObjectGenre.getInt("id");
                                String name = jsonObjectGenre.getString("name");
                                int order = jsonObjectGenre.getInt("order");
                                Genre genre = new Genre(id, name, order);
                                availableGenres.add(genre);
                            }
                            // Genres are ordered by their sort order before being returned and
                            // cached.
                            Collections.sort(availableGenres, new Comparator<Genre>() {
                                public int compare(Genre s1, Genre s2) {
                                    return s1.getSortOrder().compareTo(s2.getSortOrder());
                                }
                            });
                            result = availableGenres;
                            // The sorted list is stored as Gson JSON so getAvailableGenres can
                            // return it without waiting for the network.
                            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
                            SharedPreferences.Editor editor = settings.edit();
                            String jsonFavorites = new Gson().toJson(availableGenres);
                            editor.putString("sp_available_genres", jsonFavorites);
                            editor.apply();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                }
                if (mRsl != null) {
                    mRsl.gotRadioAPIResponse(requestType, result);
                }
                // The next request in a chain starts only after this one succeeded and its result
                // was delivered.
                if (containedRequest != null && containedRequest.innerContainer != null) {
                    runOperation(containedRequest.innerContainer);
                }
            }
        }
    }

    /**
     * The optional custom pair and the fixed filters go into postDict, and since this is a GET
     * they end up as query parameters.
     */
    public void getNowPlayingList(String customHeader, String customValue) {
        JSONObject postDict = new JSONObject();
        try {
            if (customHeader != null){
                postDict.put(customHeader, customValue);
            }
            postDict.put("streamtype", "non-interactive");
            postDict.put("status", "active");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        runOperation(new ServiceRequestContainer(0,
                OP_NOW_PLAYING_GET,
                postDict));
    }

    public void getLastPlayedForStation(StationInfo stationInfo){
        // Must be set before the RequestInfo is built, because its constructor reads the station's
        // goliathID from this field.
        mTmpStation = stationInfo;
        RequestInfo GET_PLAYLIST = new RequestInfo(RegistrationServiceType.GetStationHistory);
        runOperation(new ServiceRequestContainer(0,GET_PLAYLIST,null));

    }

    public void getGenreList() {
        runOperation(new ServiceRequestContainer(0,
                OP_GENRE_LIST_GET, null));
    }

    public void getAvailableGenreList() {
        runOperation(new ServiceRequestContainer(0,
                OP_AVAILABLE_GENRE_LIST_GET, null));
    }

    public void getFeaturedPages() {
        runOperation(new ServiceRequestContainer(0,
                OP_FEATURED_PAGES_GET, null));
    }

    private enum HttpRequestMethod {
        POST,
        GET,
        PUT,
        DELETE
    }

    public ServiceRequestContainer getLastServiceRequest() {
        return lastServiceRequest;
    }

    public void setLastServiceRequest(ServiceRequestContainer lastServiceRequest) {
        this.lastServiceRequest = lastServiceRequest;
    }

    /**
     * Starts a network refresh but returns at once with the list cached by an earlier reply, or an
     * empty list if none was stored; the refresh only updates the cache for later calls.
     */
    public ArrayList<Genre> getAvailableGenres() {
        runOperation(new ServiceRequestContainer(0,
                OP_AVAILABLE_GENRE_LIST_GET, null));
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        ArrayList<Genre> list;

        if (settings.contains("sp_available_genres")) {
            String jsonFavorites = settings.getString("sp_available_genres", null);
            Gson gson = new Gson();
            Genre[] favoriteItems = gson.fromJson(jsonFavorites, Genre[].class);
            List<Genre> genres = Arrays.asList(favoriteItems);
            list = new ArrayList<Genre>(genres);
        } else {
            list = new ArrayList<Genre>();
        }
        return list;
    }
}
