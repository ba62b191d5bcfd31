/*
 * Obtains and caches the auth token that GoliathService sends with each station request.
 * getAuthToken reads the token and its expiry time from shared preferences. When either is missing
 * or past, it returns null and starts an asynchronous fetchToken. The callback stores the new
 * token with an absolute expiry in milliseconds and posts GoliathTokenEvent, or retries up to
 * three times before posting GoliathTokenErrorEvent.
 */
package com.brirevio.network.handshake;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brirevio.network.BaseService;
import com.brirevio.network.handshake.data.GoliathToken;
import com.brirevio.network.handshake.events.GoliathTokenErrorEvent;
import com.brirevio.network.handshake.events.GoliathTokenEvent;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

import java.util.Locale;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class HandshakeService  extends BaseService {
	
	/**
	 * Read once, when the class initializes, from RadioConfig.
	 */
	private static final String HANDSHAKE_ENDPOINT = RadioConfig.getInstance().getHandshakeProxyUrl();
	
	private static HandshakeService mInstance = null;

	private HandshakeClient mHandshakeClient = null;
	
	private HandshakeService() {
				
		super();
	
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(HANDSHAKE_ENDPOINT)
				.setConverter(new GsonConverter(mGson)) 
				.build();
	
		mHandshakeClient = restAdapter.create(HandshakeClient.class);
	}
	
	public static HandshakeService getInstance() {
		
		if (mInstance == null) {
			mInstance = new HandshakeService();
			mInstance.regenerateHeaders();
			mInstance.mFailedHeaderRequests = 0;
		}
		
		return mInstance;
	}
	
	/*
	 * Interceptor methods
	 */
	
	private void regenerateHeaders() {
		
		RequestInterceptor requestInterceptor = new RequestInterceptor() {
			public void intercept(RequestFacade request) {
				addAuthHeaders(request);
			}
		};
		
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(HANDSHAKE_ENDPOINT)
				.setConverter(new GsonConverter(mGson))
				.setRequestInterceptor(requestInterceptor)
				.build();
	
		mHandshakeClient = restAdapter.create(HandshakeClient.class);
	}
	
	private void addAuthHeaders(RequestInterceptor.RequestFacade request) {
		
		// Only a User-Agent header is added here, in the same format GoliathService uses.
		request.addHeader("User-Agent", String.format(Locale.US, "radio.com/android/%s", SystemUtils.getAppVersion(mContext)));
	}
	
	public void fetchToken() {
				
		mHandshakeClient.fetchToken(new GoliathTokenCallback());
	}
	
	public String getAuthToken() {
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
		
		long expires =  sp.getLong("sp_goliath_expires", 0);
		String token =  sp.getString("sp_goliath_auth_token", null);
		
		// A missing expiry reads as 0, which is already past, so the first call counts as expired.
		// The caller gets null while the fetch runs, and the new token can only be read after
		// GoliathTokenEvent is posted.
		if (expires <= System.currentTimeMillis() || token == null) {
			token = null;
			fetchToken();
		}
		
		return token;
	}
	
	/***********************************
	 * Callback handlers
	 ***********************************/
	
	private class GoliathTokenCallback implements Callback<GoliathToken> {
		
		@Override
		public void success(GoliathToken goliathToken, Response response) {
			
			mFailedHeaderRequests = 0;

			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("sp_goliath_auth_token", goliathToken.getAuthToken());
			long expires = goliathToken.getTokenExpiresIn();
			// The lifetime is given in seconds: for example, 3600 gives an expiry one hour after
			// now.
			long ms = System.currentTimeMillis() + (expires * 1000);
			editor.putLong("sp_goliath_expires", ms);			
			editor.apply();
				
			EventBus.getDefault().post(new GoliathTokenEvent());
		}

		@Override
		public void failure(RetrofitError error) {
			
			// The count starts at 0. The first three failures each rebuild the client and retry,
			// and the fourth posts the error event. Only success resets the count, so after that
			// every further failure posts at once.
			if (mFailedHeaderRequests < 3) {
				regenerateHeaders();
				fetchToken();
				mFailedHeaderRequests++;
			} else {
				EventBus.getDefault().post(new GoliathTokenErrorEvent(error));
			}
		}		
	}

}
