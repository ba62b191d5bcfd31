/*
 * Singleton client for the account backend that signs each request, runs account, Facebook-link
 * and favorites calls asynchronously, and keeps the signed-in user's session and profile in the
 * default SharedPreferences. Calls tied to an account read the stored session id (and often the
 * user id), call BrooklynClient through Retrofit, and report results mainly by posting events on
 * the default EventBus rather than returning them. A request interceptor adds cached HMAC-signed
 * headers to every call. Failures go through isTokenExpired, which decides whether to re-sign and
 * repeat the same call; the rest go to handleError or a specific error event. Cached headers, the
 * auth-failure count, the favorites list and the history and favorites caches all live on the one
 * shared instance. Station history and favorites are also kept locally as JSON and read back
 * through an in-memory cache.
 */
package com.brirevio.network.brooklyn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.network.BaseService;
import com.brirevio.network.brooklyn.data.Login;
import com.brirevio.network.brooklyn.data.UpdateUser;
import com.brirevio.network.brooklyn.data.UserSettings;
import com.brirevio.network.brooklyn.data.request.AddFavoriteRequest;
import com.brirevio.network.brooklyn.data.request.ChangePasswordRequest;
import com.brirevio.network.brooklyn.data.request.ConnectFacebookRequest;
import com.brirevio.network.brooklyn.data.request.DeactivateUserRequest;
import com.brirevio.network.brooklyn.data.request.LoginFacebookRequest;
import com.brirevio.network.brooklyn.data.request.LoginRequest;
import com.brirevio.network.brooklyn.data.request.RemoveFavoriteRequest;
import com.brirevio.network.brooklyn.data.request.ResendVerificationEmailRequest;
import com.brirevio.network.brooklyn.data.request.UnlinkFacebookRequest;
import com.brirevio.network.brooklyn.data.request.UpdateUserRequest;
import com.brirevio.network.brooklyn.data.request.UserRequest;
import com.brirevio.network.brooklyn.events.ChangePasswordEvent;
import com.brirevio.network.brooklyn.events.ConnectFacebookErrorEvent;
import com.brirevio.network.brooklyn.events.ConnectFacebookEvent;
import com.brirevio.network.brooklyn.events.CreateUserEvent;
import com.brirevio.network.brooklyn.events.ErrorEvent;
import com.brirevio.network.brooklyn.events.LoginEvent;
import com.brirevio.network.brooklyn.events.LoginFacebookEvent;
import com.brirevio.network.brooklyn.events.LogoutEvent;
import com.brirevio.network.brooklyn.events.PasswordResetEvent;
import com.brirevio.network.brooklyn.events.ThirdPartyUserErrorEvent;
import com.brirevio.network.brooklyn.events.ThirdPartyUserEvent;
import com.brirevio.network.brooklyn.events.TokenExpiredEvent;
import com.brirevio.network.brooklyn.events.UnlinkFacebookEvent;
import com.brirevio.network.brooklyn.events.UpdateFavoriteEvent;
import com.brirevio.network.brooklyn.events.UpdateUserEvent;
import com.brirevio.network.brooklyn.events.UserDeactivatedEvent;
import com.brirevio.network.brooklyn.events.UserFavoritesEvent;
import com.brirevio.network.brooklyn.events.UserSettingsEvent;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.AnalyticsUtils;
import com.brirevio.utilities.SystemUtils;
import com.urbanairship.UAirship;

import de.greenrobot.event.EventBus;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class BrooklynService extends BaseService {
    /**
     * Sent as the registration URL in both the password-reset call and the verification-email
     * request.
     */
    public static final String REGISTRATION_URL = "http://station-portal.example";
    /**
     * Compared with the response status in passwordReset's failure path; a match sends a
     * verification email instead of reporting an error.
     */
    private static final int RESEND_PASSWORD_VERIFICATION_STATUS = 3;
    
    /**
     * Computed once at class load from the remote config. substring drops the last character of
     * the registration URL, so a value ending in a slash is used without it. An empty URL would
     * make substring(0, -1) throw during class initialisation.
     */
    private static final String BROOKLYN_ENDPOINT = RadioConfig.getInstance().getRegistrationV2Url().substring(0,RadioConfig.getInstance().getRegistrationV2Url().length() - 1);

    /**
     * Created lazily by getInstance; every async callback and retry works on this one object's
     * state.
     */
    private static BrooklynService instance = null;
    /**
     * When true, the next intercepted request builds a fresh nonce, timestamp and signature;
     * otherwise the cached headers are reused. getInstance sets it on creation, isTokenExpired
     * sets or clears it, and addAuthHeaders clears it after signing.
     */
    private boolean regenerateHeaders;
    /**
     * In-memory favorite station ids. userFavorites fills this list, and addFavorites,
     * removeFavorite and destroySession change it in place, so the reference handed out by
     * getFavorites stays current.
     */
    private ArrayList<Integer> favorites = new ArrayList<Integer>();
    private BrooklynClient brooklynClient = null;
    /**
     * Cached header values by slot: 0 User-Agent, 1 access key, 2 signature, 3 timestamp, 4 nonce.
     * All five are filled together in addAuthHeaders, so they always belong to the same signing.
     */
    private String[] headers = new String[5];
    /**
     * Cached favorites and history lists. Null means not loaded yet, so getStoredData reads
     * preferences; updateCache and destroySession set these fields.
     */
    private ArrayList<Integer> mCachedFavorites = null;
    private ArrayList<Integer> mCachedHistory = null;
    // Current count of consecutive 4xx failures
    private int mFailedHeaderRequests = 0;
    
    // json vars
    private static final String JSON_DATA_KEY = "station_ids";
    
    // tag
    private static final String LOG_TAG = BrooklynService.class.getSimpleName();
    /**
     * Tag for handleError and the cache log lines. It takes BrooklynClient's simple name, while
     * LOG_TAG takes this class's.
     */
    private static final String TAG = BrooklynClient.class.getSimpleName();

    private BrooklynService(){

        // Builds a client without the signing interceptor. getInstance calls setUpRequest straight
        // after construction, which replaces brooklynClient with an intercepted one.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(BROOKLYN_ENDPOINT)
                .setConverter(new GsonConverter(mGson))
                .build();
        this.brooklynClient = restAdapter.create(BrooklynClient.class);
    }

    /**
     * Creates the singleton on first use, installs the signing client and forces the first request
     * to sign.
     */
    public static BrooklynService getInstance(){
        if(instance == null){
            instance = new BrooklynService();
            instance.setUpRequest();
            // Must be true before the first call, because the headers array starts with five nulls
            // that addAuthHeaders would otherwise pass as header values.
            instance.regenerateHeaders = true;
        }
        
        // Reset network failure count whenever the service is fetched
        instance.mFailedHeaderRequests = 0;
        
        return instance;
    }

    /**
     * Returns the live list, not a copy. Callers see later changes, and any change they make
     * alters this service's list.
     */
    public ArrayList<Integer> getFavorites(){
        return this.favorites;
    }


    /**
     * Clears stored identity, profile and cached-list keys, and the in-memory favorites. It also
     * clears mCachedFavorites and mCachedHistory, which getStoredData returns before reading
     * preferences.
     */
    public void destroySession(Context ctx){
        // apply updates the in-memory preferences at once, so hasSession reports false as soon as
        // this method returns, even though the disk write finishes later.
        SharedPreferences.Editor settingsEditor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
        settingsEditor.remove("sp_session_id");
        settingsEditor.remove("sp_user_id");
        settingsEditor.remove("sp_user_firstname");
        settingsEditor.remove("sp_user_lastname");
        settingsEditor.remove("sp_user_zipcode");
        settingsEditor.remove("sp_user_age");
        settingsEditor.remove("sp_user_city");
        settingsEditor.remove("sp_user_gender");
        settingsEditor.remove("sp_user_emails_enabled");
        settingsEditor.remove("sp_user_scrobble_enabled");
        settingsEditor.remove("sp_user_favorites");
        settingsEditor.remove("sp_user_history");
        settingsEditor.remove("sp_user_has_data");
        settingsEditor.remove("sp_user_has_settings");
        settingsEditor.remove("sp_user_lasfmsessionkey");
        settingsEditor.remove("sp_user_lasfmusername");
        settingsEditor.remove("sp_user_lasfmenabled");
        settingsEditor.apply();
        // Cleared in place, so anyone holding the list from getFavorites sees it emptied.
        favorites.clear();
        mCachedFavorites = null;
        mCachedHistory = null;
    }
    
    public void setUserSettings(UserSettings userSettings){
        // Writes only the name, postcode, age, gender and LastFM fields; the city and email keys
        // removed by destroySession are not written here. isScrobbleEnabled is stored under
        // sp_user_lasfmenabled, not sp_user_scrobble_enabled.
        SharedPreferences.Editor settingsEditor = PreferenceManager.getDefaultSharedPreferences(RadioApplication.getInstance().getApplicationContext()).edit();
        settingsEditor.putString("sp_user_firstname", userSettings.getFirstName());
        settingsEditor.putString("sp_user_lastname", userSettings.getLastName());
        settingsEditor.putString("sp_user_zipcode", userSettings.getZipCode());
        settingsEditor.putString("sp_user_age", userSettings.getAge());
        settingsEditor.putString("sp_user_gender", userSettings.getGender());
        settingsEditor.putString("sp_user_lasfmsessionkey", userSettings.getLastFMSessionKey());
        settingsEditor.putString("sp_user_lasfmusername", userSettings.getLastFMUserName());
        settingsEditor.putBoolean("sp_user_lasfmenabled", userSettings.isScrobbleEnabled());
        settingsEditor.apply();
    }
    
    public UserSettings getUserSettings() {
        // Missing keys come back as empty strings and false rather than null.
        UserSettings userSettings = new UserSettings();
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RadioApplication.getInstance().getApplicationContext());
        userSettings.setFirstName(preferences.getString("sp_user_firstname", ""));
        userSettings.setLastName(preferences.getString("sp_user_lastname", ""));
        userSettings.setZipCode(preferences.getString("sp_user_zipcode", ""));
        userSettings.setAge(preferences.getString("sp_user_age",""));
        userSettings.setGender(preferences.getString("sp_user_gender", ""));
        userSettings.setLastFMSessionKey(preferences.getString("sp_user_lasfmsessionkey", ""));
        userSettings.setLastFMUserName(preferences.getString("sp_user_lasfmusername", ""));
        userSettings.setScrobbleEnabled(preferences.getBoolean("sp_user_lasfmenabled", false));
        return userSettings;
    }

    private void setUpRequest(){
        // Every request made through the rebuilt client passes through addAuthHeaders before it is
        // sent.
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                addAuthHeaders(request);
            }
        };

        // LogLevel.NONE means Retrofit logs neither the request nor its signed headers.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(BROOKLYN_ENDPOINT)
                .setConverter(new GsonConverter(mGson))
                .setRequestInterceptor(requestInterceptor)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        // Replaces the client made by the constructor; only calls made after this line carry the
        // auth headers.
        this.brooklynClient = restAdapter.create(BrooklynClient.class);
    }



    /**
     * Adds the five auth headers to an outgoing request. A new signature is made only when
     * regenerateHeaders is set. Otherwise the last nonce, timestamp and signature are sent again,
     * so a retry after a plain 401 repeats the same headers.
     */
    private void addAuthHeaders(RequestInterceptor.RequestFacade request){
        if (regenerateHeaders) {
            // Each request is signed: send Access Key, Timestamp, Nonce and Signature
            // Access key is same for all calls, saved into the strings folder under brooklyn_api_key.  Nonce is local random number.
            // X-Timestamp in seconds since the Unix epoch
            
            final String accessKey = mContext.getString(R.string.brooklyn_api_key);
            // Both keys come from string resources through mContext, so mContext must be set
            // before the first signed request.
            final String secretKey = mContext.getString(R.string.brooklyn_secret_key);
            // Create the Nonce of 10 digits
            String NONCE_ALLOWED_CHARS="1234567890";
            // Each of the ten slots gets a decimal digit drawn uniformly by SecureRandom, so the
            // nonce is always exactly ten characters and may begin with 0.
            char[] NONCE = new char[10];
            SecureRandom rnd = new SecureRandom();
            for (int i = 0; i < 10; ++i) {
                int randomListIndex = rnd.nextInt( NONCE_ALLOWED_CHARS.length() );
                char c = NONCE_ALLOWED_CHARS.charAt( randomListIndex );
                NONCE[i] = c;
            }
            
            // Whole seconds: integer division drops the milliseconds, so 12345678 ms gives
            // "12345". Locale.US keeps the digits ASCII.
            String mTimestamp = String.format(Locale.US, "%d", System.currentTimeMillis()/1000);

            // build the message to be authenticated for this request
            String toAuthString = String.format("access_key=%s&timestamp=%s&nonce=%s", accessKey, mTimestamp, new String(NONCE));
            
            // compute the signature of the message
            String XAUTHSIG = new String();
            // The signed message fixes the order access_key, timestamp, nonce. Any failure in this
            // block, whether an unknown algorithm name, a bad key or the encoding, is rethrown as
            // IllegalArgumentException out of the interceptor. Because the signing is not
            // finished, regenerateHeaders stays true and the cached headers are untouched.
            try {
                Mac MacD=Mac.getInstance("HMAC-SHA256");
                // The HMAC key is the access key and secret key joined by "&". The signature is
                // the Base64 of the HMAC-SHA256 of the message, on one line (a header value holds
                // no line break).
                SecretKeySpec MessageKey=new SecretKeySpec(String.format("%s&%s", accessKey,secretKey).getBytes(), "HMAC-SHA256");
                MacD.init(MessageKey);
                // The message bytes are UTF-8, while the key bytes on the line above use the
                // platform default charset.
                byte[] rawHmac = MacD.doFinal(toAuthString.getBytes("UTF8"));
                // HMAC-SHA256 yields 32 bytes, which Base64 turns into 44 characters ending in one
                // '='.
                XAUTHSIG = new String(Base64.encode(rawHmac, Base64.NO_WRAP));
            } catch (Exception e) {
                throw new IllegalArgumentException("accessKey", e);
            }
            // The User-Agent carries the app version from SystemUtils. It is cached with the rest,
            // so it is recomputed only when the signature is.
            headers[0] = String.format(Locale.US, "station-portal.example/android/%s", SystemUtils.getAppVersion(mContext));
            headers[1] = accessKey;
            headers[2] = XAUTHSIG;
            headers[3] = mTimestamp;
            headers[4] = new String(NONCE);
            
            // Cleared only after all five slots are filled, so later requests reuse this exact set
            // until isTokenExpired asks for a new one.
            regenerateHeaders = false;
        }
        
        // send the headers 
        request.addHeader("User-Agent",headers[0]);
        // The headers come from the cache on every request, whether or not a new signature was
        // made above.
        request.addHeader("X-Access-Key",headers[1]);
        request.addHeader("X-Auth-Sig",headers[2]);
        request.addHeader("X-Timestamp",headers[3]);
        request.addHeader("X-Nonce",headers[4]);

    }
    
    /**
     * Returns the value of the first header named exactly "X-Message" (case-sensitive), or an
     * empty string when there is none, so callers can compare with equals without a null check.
     */
    private String extractXMessage(Response response){
        List<Header> headerList = response.getHeaders();
        for (Header header : headerList) {
            String name = header.getName();
            if (name != null) {
            	if (name.equals("X-Message")) {
                	return header.getValue();
            	}
            }
        }
        return "";
    }
    
    /**
     * Decides whether a failed call should be repeated, counting auth failures in
     * mFailedHeaderRequests and giving up after two. A first 401 moves the count from 0 to 1 and
     * returns true, a second moves it from 1 to 2 and returns true, and a third returns false, so
     * the caller reports the error and handleError resets the count to 0.
     */
    private boolean isTokenExpired(RetrofitError error) {
        boolean isExpired = false;
        // Any failure clears a pending re-sign first, so only the two branches below can ask for
        // fresh headers.
        regenerateHeaders = false;
        // Stop retrying after repeated signature failures
        if (mFailedHeaderRequests < 2) {
            Response response = error.getResponse();
            if (response != null) {
                // Unauthorized
                if (response.getStatus() == 401) {
                    // A 401 always counts as expired and is retried. Without the timestamp
                    // message, the retry resends the cached signature unchanged.
                    isExpired = true;
                    mFailedHeaderRequests++;
                    // Only regenerate the signed headers when the timestamp was rejected
                    if (extractXMessage(response).equals("timestamp is invalid")) {
                        regenerateHeaders = true;
                    }
                } else if (response.getStatus() == 400) {
                    // A 400 is retried only for this exact message; any other 400 is handled as an
                    // ordinary error.
                    if (extractXMessage(response).equals("X-Access-Key header not found in the request")) {
                        isExpired = true;
                        regenerateHeaders = true;
                        mFailedHeaderRequests++;
                    }
                }
            }
        }
        
        return isExpired;
    }
    
    /**
     * True only for a 404 whose X-Message contains "User not found". A missing response, as on a
     * network failure, gives false.
     */
    private boolean isUserNotFoundError(RetrofitError error) {
        boolean method = false;
        Response response = error.getResponse();
        if (response != null) {
            // Not found
            if (response.getStatus() == 404) {
                if (extractXMessage(response).contains("User not found")) {
                    method = true;
                }
            }
        }

        return method;
    }
    
    /**
     * Reports a failure that will not be retried: it logs the message if there is one, posts an
     * ErrorEvent for subscribers, and resets the auth-failure count so the next call gets two
     * fresh retries.
     */
    private void handleError(RetrofitError error) {
        if (null != error.getMessage()) {
            Log.d(TAG, error.getMessage());
        }
        EventBus.getDefault().post(new ErrorEvent(error));
        mFailedHeaderRequests = 0;
    }

    //////////////////////////////////////////////////////////////////////////////
    // async method calls
    //////////////////////////////////////////////////////////////////////////////

    public void createUser(String email, String password, String confirmPassword, String dob, String gender, String ZipCode) {
    	// Registers a new account. Success posts CreateUserEvent and stores nothing locally. A
    	// failure that is not an auth failure wipes any stored session before reporting the error,
    	// and an auth failure repeats the call with the same arguments.
    	this.brooklynClient.createUser(new UserRequest(email, password, confirmPassword, dob, gender, ZipCode), new Callback<UserSettings>() {
            @Override
            public void success(UserSettings userSettings, Response response) {
    			EventBus.getDefault().post(new CreateUserEvent(userSettings));
            }

            @Override
            public void failure(RetrofitError error) {
            	if (!isTokenExpired(error)) {
                    destroySession(mContext);
            		handleError(error);
            	} else {
                    createUser(email, password, confirmPassword, dob, gender, ZipCode);
                }
            }
    	});
    }
    
    //////////////////////////////////////////////////////////////////////////////
    // Support Facebook login/registration
    
    public void getThirdPartyUser(String thirdPartyId, final String source) {
        // Looks up the account linked to a third-party id. A 404 "User not found" is an expected
        // answer, posted as ThirdPartyUserErrorEvent without touching the session or the failure
        // count. Other failures report the error, clear the local session and, when source equals
        // "facebook" ignoring case, also log out of Facebook.
        this.brooklynClient.getThirdPartyUser(thirdPartyId, source, new Callback<UserSettings>() {
            @Override
            public void success(UserSettings UserSettings, Response response) {
                EventBus.getDefault().post(new ThirdPartyUserEvent(UserSettings));
            }

            @Override
            public void failure(RetrofitError error) {
                // This is used a check user when converting to facebook registration
                if (isUserNotFoundError(error)) {
                   EventBus.getDefault().post(new ThirdPartyUserErrorEvent());
                } else {
                	
                    if (!isTokenExpired(error)) {
                        handleError(error);
                        destroySession(mContext);
                        if (source.equalsIgnoreCase("facebook")) 
                            LoginManager.getInstance().logOut();                          
                    } else {
                        getThirdPartyUser(thirdPartyId, source);
                    }
                }

            }
        });
    }
    
    //////////////////////////////////////////////////////////////////////////////
    // update user info

    public void updateUser(UpdateUserRequest updateUserRequest) {
    	 // Sends profile changes with the stored session id. Unlike the other calls, an auth
    	 // failure is not retried: a TokenExpiredEvent is posted instead, and any re-sign that
    	 // isTokenExpired requested applies to the next request.
    	 SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
    	 String sessionID = settings.getString("sp_session_id", null);
    	 brooklynClient.updateUser(sessionID, updateUserRequest, new Callback<UpdateUser>() {

             @Override
             public void success(UpdateUser updateUser, retrofit.client.Response response) {
                 EventBus.getDefault().post(new UpdateUserEvent(updateUser));
             }

             @Override
             public void failure(RetrofitError error) {
            	 if (isTokenExpired(error)) {
            		 EventBus.getDefault().post(new TokenExpiredEvent(error));
            	 } else {
            		 handleError(error);
            	 }
             }	
     	});
    }
    
    //////////////////////////////////////////////////////////////////////////////
    // fetch user id given a session id

    public void userId() {
       // Resolves the numeric user id for the stored session. It must run after createSessionId,
       // as login and loginFacebook arrange, because it sends whatever sp_session_id holds, null
       // included.
       SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
       String sessionID = settings.getString("sp_session_id", null);
        this.brooklynClient.userId(sessionID, new Callback<Integer>() {
            @Override
            public void success(final Integer result, final Response response) {
            	// The id is stored as a string, which completes hasSession. The settings fetch is
            	// started but not awaited, so LoginEvent is posted before UserSettingsEvent can
            	// arrive.
            	createUserId(Integer.toString(result));
            	
            	// Fetch User Settings
            	userSettings(Integer.toString(result));
    	        EventBus.getDefault().post(new LoginEvent());
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
            	    handleError(error);
                } else {
                    userId();
                }
            }
        });
    }

    /**
     * Fetches the profile for a user id. On success it posts UserSettingsEvent first, then writes
     * the values to preferences through setUserSettings.
     */
    public void userSettings(final String id) {
        this.brooklynClient.userSettings(id, new Callback<UserSettings>() {
            @Override
            public void success(UserSettings settings, Response response) {
                EventBus.getDefault().post(new UserSettingsEvent(settings));
                // Going through getInstance also resets the auth-failure count, as every
                // getInstance call does.
                BrooklynService.getInstance().setUserSettings(settings);
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    userSettings(id);
                }
            }
        });
    }

    /**
     * Changes the password for the stored user. newPassword is sent twice, as the new value and as
     * its confirmation, so the two always match.
     */
    public void changePassword(final String currentPassword, final String newPassword) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String userID = settings.getString("sp_user_id", null);
        String sessionID = settings.getString("sp_session_id", null);

        this.brooklynClient.changePassword(sessionID, new ChangePasswordRequest(userID, currentPassword, newPassword, newPassword), new Callback<Object>() {
            @Override
            public void success(Object success, Response response) {
                EventBus.getDefault().post(new ChangePasswordEvent());
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    changePassword(currentPassword, newPassword);
                }
            }
        });

    }

    /**
     * Requests a password-reset email for the address, passing REGISTRATION_URL. A failure whose
     * HTTP status equals RESEND_PASSWORD_VERIFICATION_STATUS switches to resendVerificationEmail
     * for the same address, whose success also posts PasswordResetEvent.
     */
    public void passwordReset(final String email) {
        this.brooklynClient.passwordReset(email, REGISTRATION_URL, new Callback<Object>() {
            @Override
            public void success(Object success, Response response) {
                EventBus.getDefault().post(new PasswordResetEvent());
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    if (error.getResponse() != null && error.getResponse().getStatus() == RESEND_PASSWORD_VERIFICATION_STATUS) {
                        resendVerificationEmail(email);
                    } else {
                        handleError(error);
                    }
                } else {
                    passwordReset(email);
                }
            }
        });
    }

    /**
     * Signs in with email and password. On success the session id must be stored before userId
     * runs, because userId reads it from preferences, and apply makes the value readable at once.
     * LoginEvent comes from userId, not from here.
     */
    public void login(String email, String password, String userAgent, String deviceToken){
        brooklynClient.login(new LoginRequest(email, password, userAgent, deviceToken), new Callback<Login>() {
            @Override
            public void success(Login login, Response response) {
                // Clears the previous user's keys, favorites and caches first, so data from
                // another account does not mix with the new session.
                destroySession(mContext);
                createSessionId(login.getSessionId());
                userId();
                // Also set the tag for Airship
                Set<String> tags = UAirship.shared().getPushManager().getTags();
                tags.add("registered_user");
                UAirship.shared().getPushManager().setTags(tags);

                AnalyticsUtils.getInstance().trackEvent("Account", "Account_Login", "Account_Login_station-portal.example");
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    // A rejected login leaves no session behind, not even one from an earlier
                    // sign-in.
                    destroySession(mContext);
                    handleError(error);
                } else {
                    login(email, password, userAgent,deviceToken);
                }
            }
        });
    }

    /**
     * Ends the server session. Local data and the Facebook login are cleared only on success; a
     * reported failure keeps the local session, so hasSession stays true.
     */
    public void logout(){
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        final String sessionID = settings.getString("sp_session_id", null);
        brooklynClient.logout(sessionID, new Callback<Object>() {
            @Override
            public void success(Object object, Response response) {
                // Force logout from Facebook
                LoginManager.getInstance().logOut();
                // Also clear out local preferences
                destroySession(mContext);
                EventBus.getDefault().post(new LogoutEvent());

                AnalyticsUtils.getInstance().trackEvent("Account", "Account_Logout", "Account_Logout");
            }
            
            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    logout();
                }
            }	
    	});
    }

    /**
     * Signs in with a Facebook token, passing yob to setDob. Success follows the same order as
     * login but posts LoginFacebookEvent before userId starts. A reported failure logs out of
     * Facebook and clears the local session.
     */
    public void loginFacebook(String facebookToken , String userAgent, String yob, String gender, String zipCode){
    	LoginFacebookRequest loginFacbookRequest = new LoginFacebookRequest(facebookToken, userAgent);
        loginFacbookRequest.setDob(yob);
        loginFacbookRequest.setGender(gender);
        loginFacbookRequest.setZipCode(zipCode);
        
        brooklynClient.loginFacebook(loginFacbookRequest, new Callback<Login>() {
            @Override
            public void success(Login login, Response response) {
                destroySession(mContext);
                createSessionId(login.getSessionId());
                EventBus.getDefault().post(new LoginFacebookEvent(login));
                // Also Fetch User Id
                userId();

                AnalyticsUtils.getInstance().trackEvent("Account", "Account_Login", "Account_Login_Facebook");
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                    // Force logout from Facebook
                    LoginManager.getInstance().logOut();
                    destroySession(mContext);
                } else {
                    loginFacebook(facebookToken, userAgent, yob, gender, zipCode);
                }
            }
        });
    }

    /**
     * Links a Facebook token to the stored user. Failures are posted as ConnectFacebookErrorEvent
     * rather than going through handleError, so they do not reset the auth-failure count. A
     * reported failure also logs out of Facebook.
     */
    public void connectFacebook(final String facebookToken) {
    	SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String sessionID = settings.getString("sp_session_id", null);
        String userID = settings.getString("sp_user_id", null);

        this.brooklynClient.connectFacebook(userID, sessionID, new ConnectFacebookRequest(facebookToken), new Callback<Object>() {
            @Override
            public void success(Object success, Response response) {
                EventBus.getDefault().post(new ConnectFacebookEvent());
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    EventBus.getDefault().post(new ConnectFacebookErrorEvent(error));
                    // Force logout from Facebook
                    LoginManager.getInstance().logOut();
                } else {
                    connectFacebook(facebookToken);
                }
            }
        });

    }

    /**
     * Unlinks Facebook from the stored user. logout must be non-null, because it is unboxed on
     * success; when it is true, a server logout follows the UnlinkFacebookEvent.
     */
    public void unlinkFacebook(final Boolean logout) {     
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String sessionID = settings.getString("sp_session_id", null);
        String userID = settings.getString("sp_user_id", null);

        this.brooklynClient.unlinkFacebook(sessionID, new UnlinkFacebookRequest(userID), new Callback<Object>() {
            @Override
            public void success(Object success, Response response) {
                // Force logout from Facebook
                LoginManager.getInstance().logOut();
                EventBus.getDefault().post(new UnlinkFacebookEvent());
                if (logout) {
                    logout();
                }
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    unlinkFacebook(logout);
                }
            }
        });

    }

    /**
     * Replaces the in-memory favorites with the server's list but keeps the same list object; a
     * null body leaves it empty. UserFavoritesEvent carries that live list, not a copy.
     */
    public void userFavorites(){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String sessionID = settings.getString("sp_session_id", null);
        String userID = settings.getString("sp_user_id", null);

        brooklynClient.userFavorites(userID, sessionID, new Callback<ArrayList<Integer>>() {
            @Override
            public void success(ArrayList<Integer> favoritesResponse, Response response) {
                favorites.clear();
                if (favoritesResponse != null) {
                    favorites.addAll(favoritesResponse);
                }
                EventBus.getDefault().post(new UserFavoritesEvent(favorites));
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    userFavorites();
                }
            }
        });

    }

    /**
     * Adds station ids on the server, then appends locally each id not already present, keeping
     * order and dropping duplicates within ids as well. For example, favorites [5, 9] plus ids [9,
     * 12, 12] gives [5, 9, 12].
     */
    public void addFavorites(final ArrayList<Integer> ids){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String sessionID = settings.getString("sp_session_id", null);
        String userID = settings.getString("sp_user_id", null);

        brooklynClient.addFavorites(userID,sessionID,new AddFavoriteRequest(ids),new Callback<Object>() {
            @Override
            public void success(Object success, Response response) {
                for (Integer stationID : ids) {
                    if (!favorites.contains(stationID)) {
                        favorites.add(stationID);
                    }
                }
                EventBus.getDefault().post(new UpdateFavoriteEvent());
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    addFavorites(ids);
                }
            }

        });

    }

    /**
     * Removes one station on the server; the id is sent as a string.
     */
    public void removeFavorite(final Integer stationID){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String sessionID = settings.getString("sp_session_id", null);
        String userID = settings.getString("sp_user_id", null);

        brooklynClient.removeFavorites(userID,sessionID,new RemoveFavoriteRequest(Integer.toString(stationID)),new Callback<Object>() {
            @Override
            public void success(Object success, Response response) {
                if (favorites.contains(stationID)) {
                    // stationID is an Integer, so this calls remove(Object) and deletes the first
                    // entry equal to it, not the entry at that index.
                    favorites.remove(stationID);
                }
                EventBus.getDefault().post(new UpdateFavoriteEvent());
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    removeFavorite(stationID);
                }
            }
        });

    }

    /**
     * Asks for a new verification email for an unconfirmed address, passing REGISTRATION_URL.
     * Success posts PasswordResetEvent, the same event passwordReset uses.
     */
    public void resendVerificationEmail(final String email){

    	ResendVerificationEmailRequest resendVerificationEmailRequest = new ResendVerificationEmailRequest();
    	resendVerificationEmailRequest.setRegistrationURL(REGISTRATION_URL);
    	resendVerificationEmailRequest.setUnconfirmedEmail(email);
    	
        brooklynClient.resendVerificationEmail(resendVerificationEmailRequest, new Callback<Object>() {
    
        	@Override
            public void success(Object success, Response response) {
    			EventBus.getDefault().post(new PasswordResetEvent());
            }

            @Override
            public void failure(final RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    resendVerificationEmail(email);
                }
            }	
    	});
    }

    /**
     * Deactivates the account with the stored session id. On success the Facebook login, the local
     * session and the caches are all cleared before UserDeactivatedEvent is posted.
     */
    @SuppressLint("UseValueOf")
    public void deactivateUser(final DeactivateUserRequest deactivateUserRequest){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String sessionID = settings.getString("sp_session_id", null);

        brooklynClient.deactivateUser(sessionID, deactivateUserRequest, new Callback<UpdateUser>() {
        	
            @Override
            public void success(UpdateUser updateUser, retrofit.client.Response response) {
                // Also clear out local preferences
                LoginManager.getInstance().logOut();
                destroySession(mContext);
                EventBus.getDefault().post(new UserDeactivatedEvent());
            }

            @Override
            public void failure(RetrofitError error) {
                if (!isTokenExpired(error)) {
                    handleError(error);
                } else {
                    deactivateUser(deactivateUserRequest);
                }
            }	
    	});
    }


    //////////////////////////////////////////////////////////////////////////////
    // SHARED PREFERENCES
    //////////////////////////////////////////////////////////////////////////////

    public void createSessionId(String sessionId){
        // Stores the session id from a login response; apply makes it visible to readers at once
        // while the disk write finishes later.
        SharedPreferences.Editor settingsEditor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        settingsEditor.putString("sp_session_id", sessionId);
        settingsEditor.apply();
    }

    /**
     * Stores the user id as a string; together with createSessionId it makes hasSession true.
     */
    public void createUserId(String userId){
        SharedPreferences.Editor settingsEditor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
        settingsEditor.putString("sp_user_id", userId);
        settingsEditor.apply();
    }

    /**
     * Signed in only when both ids are stored. Empty strings count as present, since only null is
     * checked.
     */
    public boolean hasSession() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
    	String sessionID = settings.getString("sp_session_id", null);
        String userID = settings.getString("sp_user_id", null);
        return ((sessionID != null) && ((userID != null)));
    }

    /**
     * Builds query parameters from the stored settings, with the country fixed to US. Gender "O"
     * becomes "0" and other values are lowercased, so postcode "12345", age "30" and gender "F"
     * give "&postalcode=12345&country=US&age=30&gender=f".
     */
    public String buildUserData() {
        UserSettings userSettings = getUserSettings();
        String userDataFormat = "&postalcode=%s&country=US&age=%s&gender=%s";
        String s = userSettings.getGender().equals("O") ? "0" : userSettings.getGender().toLowerCase();
        String userData = String.format(userDataFormat, userSettings.getZipCode(), userSettings.getAge(), s);
        Log.d(LOG_TAG, "userData: " + userData);
        return userData;
    }


    /**
     * Selects which local list updateCache and getStoredData handle. Only Favorites and History
     * have storage, and getStoredData treats every value other than Favorites as History.
     */
    public enum DataType {
        Popular,
        Favorites,
        History
    }

    /**
     * Replaces a whole stored list, both the in-memory cache and the preference key, with ids in
     * the given order. Null ids, Popular, and Favorites without a session change nothing.
     */
    private void updateCache(final Integer[] ids, final DataType dType) {
        // Process arrays if we have local storage.
        if (ids != null) {
            String settingsKey;

            // Process, according to the nature of the item.
            if (dType == DataType.Favorites) {
                // For Favorites, only process if the user is signed in.
                if (hasSession()) {
                    // The cache gets its own copy, so later changes to the ids array do not reach
                    // it.
                    mCachedFavorites = new ArrayList<Integer>(Arrays.asList(ids));
                    settingsKey = "sp_user_favorites";
                } else {
                    // Not signed-in. We are done then.
                    return;
                }
            } else if (dType == DataType.History) {
                mCachedHistory = new ArrayList<Integer>(Arrays.asList(ids));
                settingsKey = "sp_user_history";
            } else {
                // Do nothing.
                return;
            }

            SharedPreferences.Editor settingsEditor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
            // Stored as a JSON object with the ids under JSON_DATA_KEY, the form getStoredData
            // parses back. For example, ids [4, 7] become {"station_ids":[4,7]}.
            JSONObject localIDs = new JSONObject();
            JSONArray jsonIDs = new JSONArray();

            for (Integer curID : ids) {
                jsonIDs.put(curID.intValue());
            }

            try {
                localIDs.put(JSON_DATA_KEY, jsonIDs);
                settingsEditor.putString(settingsKey, localIDs.toString());
                settingsEditor.apply();

                Log.d(TAG, String.format("Updated favorites to: %s", localIDs.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a new array of the history ids, oldest first because addHistory appends. It returns
     * null when nothing is stored or the stored JSON cannot be parsed.
     */
    public Integer[] getStoredHistory() {
        return getStoredData(DataType.History);
    }

    /**
     * Records a play by moving the station to the end of the history, so the last element is
     * always the most recent.
     */
    public void addHistory(final int stationId) {
        // Add a new history item
        Integer[] currentIdsArray = getStoredHistory();
        if (currentIdsArray != null) {
            // The (Integer) casts below pick remove(Object), which removes the first equal id;
            // without them remove(int) would treat the station id as an index. With history [3, 7,
            // 5], adding 7 gives [3, 5, 7].
            ArrayList<Integer> currentIds = new ArrayList<Integer>(Arrays.asList(currentIdsArray));
            // Look for existing item and remove it (turn it into an insert action into a Set)
            currentIds.remove((Integer)stationId);

            currentIds.add((Integer)stationId);

            currentIdsArray = currentIds.toArray(new Integer[currentIds.size()]);
        } else {
            // Empty history. Add new item to a new array.
            currentIdsArray = new Integer[] { stationId };
        }

        // There is no length limit; each distinct station stays in the history until
        // destroySession clears it.
        updateCache(currentIdsArray, DataType.History);
    }

    /**
     * Returns a fresh array from the cached list, loading the cache from preferences on first use.
     */
    private Integer[] getStoredData(final DataType dType) {
        String settingsKey;
        ArrayList<Integer> dataList;

        if (dType == DataType.Favorites) {
            dataList = mCachedFavorites;
            settingsKey = "sp_user_favorites";
        } else {
            dataList = mCachedHistory;
            settingsKey = "sp_user_history";
        }

        // Only a null cache triggers a read, so a list already loaded, even an empty one, is
        // returned without touching preferences.
        if (dataList == null) {
            // Locate the local storage & process if available.
            String storedData = PreferenceManager.getDefaultSharedPreferences(mContext).getString(settingsKey, null);

            if (null != storedData) {
                try {
                    // A parse failure is printed and leaves dataList null, so the method returns
                    // null and reads preferences again on the next call.
                    JSONArray idJSONList = (new JSONObject(storedData)).getJSONArray(JSON_DATA_KEY);
                    Integer ids[] = new Integer[idJSONList.length()];

                    for (int i = 0; i < idJSONList.length(); ++i) {
                        ids[i] = idJSONList.getInt(i);
                    }

                    dataList = new ArrayList<Integer>(Arrays.asList(ids));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        Integer[] outArray = null;
        if (dataList != null) {
            // Copying into a new array keeps callers from changing the cached list.
            outArray = new Integer[dataList.size()];
            dataList.toArray(outArray);
        }

        if (dType == DataType.Favorites) {
            // Stores whatever was found back into the cache, including null when nothing was
            // stored, so an absent key is read again on each call.
            mCachedFavorites = dataList;
        } else {
            mCachedHistory = dataList;
        }

        return outArray;
    }
}
