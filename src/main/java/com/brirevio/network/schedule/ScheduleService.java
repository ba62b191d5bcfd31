/*
 * Lazily created singleton that fetches the schedule on each fetchSchedules call and hands the
 * decoded map to SQLiteHelper.populateSchedule for storage. The Retrofit client is built once in
 * the constructor, using the inherited mGson converter and the endpoint captured at class load.
 * Failures are only logged, and no event is posted.
 */
package com.brirevio.network.schedule;

import android.util.Log;

import com.brirevio.database.SQLiteHelper;
import com.brirevio.network.BaseService;
import com.brirevio.network.schedule.data.Schedule;
import com.brirevio.remoteconfig.RadioConfig;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class ScheduleService extends BaseService {
    private static final String TAG = ScheduleService.class.getSimpleName();

    private static final String SCHEDULE_ENDPOINT = RadioConfig.getInstance().getScheduleUrl();

    private static ScheduleService mInstance = null;

    private ScheduleClient mScheduleClient = null;

    private ScheduleService() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(SCHEDULE_ENDPOINT).setConverter(new GsonConverter(mGson)).build();
        mScheduleClient = restAdapter.create(ScheduleClient.class);
    }

    public static ScheduleService getInstance() {
        if (null == mInstance) {
            mInstance = new ScheduleService();
            // The failure counter inherited from BaseService is zeroed only when the instance is
            // first created.
            mInstance.mFailedHeaderRequests = 0;
        }
        return mInstance;
    }

    public void fetchSchedules() {
        mScheduleClient.fetchSchedules(new ScheduleCallback());
    }

    private class ScheduleCallback implements Callback<Map<Integer, ArrayList<Schedule>>> {
        @Override
        public void success(Map<Integer, ArrayList<Schedule>> mapSchedule, Response response) {

            // mContext comes from BaseService and is passed as is to the database helper.
            SQLiteHelper.populateSchedule(mapSchedule, mContext);
        }

        @Override
        public void failure(RetrofitError error) {
            // Only logs, so callers get no notice of the failure, and this call leaves stored
            // schedule data untouched.
            Log.d(TAG, error.getMessage());
        }
    }

}
