/*
 * Downloads the full station list page by page through GoliathClient, and every request carries a
 * token from HandshakeService. fetchStations sends one page, and its callback adds that page to
 * mStations, posts a progress percentage and asks for the next page, so pages run one after
 * another. After the last page it posts StationFetchEvent, writes the stations to the database,
 * records the download in shared preferences and starts the schedule fetch. A 401 failure rebuilds
 * the client and retries the same page.
 */
package com.brirevio.network.goliath;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brirevio.R;
import com.brirevio.database.SQLiteHelper;
import com.brirevio.models.Station;
import com.brirevio.network.BaseService;
import com.brirevio.network.goliath.data.GoliathStations;
import com.brirevio.network.goliath.events.StationFetchErrorEvent;
import com.brirevio.network.goliath.events.StationFetchEvent;
import com.brirevio.network.goliath.events.StationProgressEvent;
import com.brirevio.network.handshake.HandshakeService;
import com.brirevio.network.schedule.ScheduleService;
import com.brirevio.remoteconfig.RadioConfig;
import com.brirevio.utilities.SystemUtils;

import de.greenrobot.event.EventBus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class GoliathService extends BaseService {

	private static final String TAG = GoliathService.class.getSimpleName();
	private static GoliathService mInstance = null;

	private String mGoliathEndpoint;
	/**
	 * Collects stations across the pages of one download; it is cleared when page 0 starts and
	 * handed to the database after the last page.
	 */
	private ArrayList<Station> mStations = new ArrayList<Station>();

	private GoliathClient mGoliathClient = null;

	private GoliathService() {

		super();

		// This client has no header interceptor; getInstance replaces it straight away through
		// regenerateHeaders.
		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(getGoliathEndpoint())
				.setConverter(new GsonConverter(mGson)) 
				.build();

		mGoliathClient = restAdapter.create(GoliathClient.class);
	}

	public static GoliathService getInstance() {

		if (mInstance == null) {
			mInstance = new GoliathService();
			// Swaps in a client whose interceptor adds the API key, token and User-Agent to each
			// request.
			mInstance.regenerateHeaders();
			mInstance.mFailedHeaderRequests = 0;
		}

		return mInstance;
	}

	/*
	 * Interceptor methods
	 */

	private void regenerateHeaders() {

		// The interceptor runs per request, so the token is read at send time, not when the client
		// is built.
		RequestInterceptor requestInterceptor = new RequestInterceptor() {
			public void intercept(RequestFacade request) {
				addAuthHeaders(request);
			}
		};

		RestAdapter restAdapter = new RestAdapter.Builder()
				.setEndpoint(getGoliathEndpoint())
				.setConverter(new GsonConverter(mGson))
				.setRequestInterceptor(requestInterceptor)
				.build();

		mGoliathClient = restAdapter.create(GoliathClient.class);
	}

	private String getGoliathEndpoint() {

		// Cached after the first call, so the configured URL is read only once.
		if (mGoliathEndpoint  == null) {
			String goliathSyncUrl = RadioConfig.getInstance().getGoliathSyncUrl();
			String path = "";

			try {		
				URL url = new URL(goliathSyncUrl);
				path = url.getPath();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			// Keeps the text before the path, that is the scheme, host and any port, because the
			// interface's paths start at the root. If parsing fails, path stays empty, indexOf
			// returns 0 and the endpoint is empty.
			mGoliathEndpoint = goliathSyncUrl.substring(0,
					goliathSyncUrl.indexOf(path));
		}

		return mGoliathEndpoint;
	}

	private void addAuthHeaders(RequestInterceptor.RequestFacade request) {

		String token =  HandshakeService.getInstance().getAuthToken();

		// fetchStations posts the error event and sends nothing when the token is missing; a token
		// lost after that check still posts the event here.
		if (token == null) {
			EventBus.getDefault().post(new StationFetchErrorEvent(null));
		}

		request.addHeader("brirevio-apikey", mContext.getString(R.string.api_key));
		request.addHeader("brirevio-authtoken", token);

		request.addHeader("User-Agent", String.format(Locale.US, "radio.com/android/%s", SystemUtils.getAppVersion(mContext)));
	}

	private boolean isTokenExpired(RetrofitError error) {

		boolean isExpired = false;

		// Allows at most two 401 retries in a row. Each failure while the count is below 2
		// increments it, and the third resets it to 0 and reports no expiry, so handleError runs.
		// Failures without a 401 also count toward the limit.
		if (mFailedHeaderRequests < 2) {

			Response response = error.getResponse();

			if (response != null) {
				if (response.getStatus() == 401) {
					isExpired = true;
					// Rebuilds the client so the retried request goes through a new interceptor.
					regenerateHeaders();
				}
			}

			mFailedHeaderRequests++;			
		} else {
			mFailedHeaderRequests = 0;
		}

		return isExpired;
	}

	private void handleError(RetrofitError error) {

		if (error.getMessage() != null) {
			Log.d(TAG, error.getMessage());
		}

		Response response = error.getResponse();

		// Failures with no HTTP response, such as network errors, are logged and also post an event.
		EventBus.getDefault().post(new StationFetchErrorEvent(error));
	}

	public void fetchStations(Integer pageIndex) {

		if (HandshakeService.getInstance().getAuthToken() == null) {
			EventBus.getDefault().post(new StationFetchErrorEvent(null));
			return;
		}

		// Page 0 starts a new download, so stations left from an earlier run are dropped.
		if (pageIndex == 0) {
			mStations.clear();
		}

		Integer pageSize = mContext.getResources().getInteger(R.integer.goliath_page_size);

		// The callback keeps its own page size and index, so success can work out the next page
		// and failure can retry the same one.
		mGoliathClient.fetchStations(pageSize, pageIndex,
				new GoliathStationsCallback(pageSize, pageIndex));
	}

	/*
	 * Callback handlers
	 */

	private class GoliathStationsCallback implements Callback<GoliathStations> {

		private final Integer pageSize;
		private final Integer pageIndex;

		public GoliathStationsCallback(Integer pageSize, Integer pageIndex) {
			this.pageSize = pageSize;
			this.pageIndex = pageIndex;
		}

		@Override
		public void success(GoliathStations goliathStations, Response response) {

			Integer totalCount = goliathStations.getTotalCount();
			// Example: 45 stations with page size 20 give ceil(2.25) = 3 calls. Pages 0, 1 and 2
			// report 33, 66 and 100 percent, and page 2 is the last.
			Integer totalCalls = new Integer((int) Math.ceil((double) totalCount / pageSize));
			Integer currentIndex = pageIndex + 1;

			mStations.addAll(goliathStations.getStations());
			Integer percentage = (int) ((double) currentIndex / totalCalls * 100.0);
			EventBus.getDefault().post(new StationProgressEvent(percentage));

			if (currentIndex < totalCalls) {
				// Calling fetchStations from the callback chains the pages one at a time and
				// checks the token again before each page.
				fetchStations(currentIndex);
			} else {
				//last call
				EventBus.getDefault().post(new StationFetchEvent());

				// The completion event is posted before this write, so subscribers hear of success
				// before the database is filled.
				SQLiteHelper.populateDatabase(mContext, mStations);

				// Runs only after the last page, once the database is filled.
				SharedPreferences.Editor sharedPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
				sharedPreferenceEditor.putBoolean("sp_has_database", true);
				sharedPreferenceEditor.putLong("sp_last_downloaded_db", System.currentTimeMillis());
				sharedPreferenceEditor.apply();

				ScheduleService.getInstance().fetchSchedules();
			}
		}

		@Override
		public void failure(RetrofitError error) {
			if (isTokenExpired(error)) {
				// Retries the same page. Unless that page is 0, fetchStations keeps the stations
				// already collected.
				fetchStations(pageIndex);
			} else {
				handleError(error);
			}
		}			
	}
}
