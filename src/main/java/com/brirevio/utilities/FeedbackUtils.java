/*
 * Sends user feedback to the app's server. sendFeedback wraps the message, an optional sender
 * address and device and app diagnostics from collectDeviceInfo into a JSON envelope. It then
 * hands that envelope to SendFeedbackAsyncTask, which posts it form-encoded off the main thread.
 * The listener gets one status code: the HTTP status, 500 when the request could not be made, or
 * -1 when the JSON could not be built.
 */
package com.brirevio.utilities;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.brirevio.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackUtils {

    private static final String LOG_TAG = "FeedbackHandler";

    public static void sendFeedback(Context context, String msg, String fromEmail, FeedbackSendListener listener) {
        JSONObject jsonFeedback = new JSONObject();

        try {
            JSONObject jsonData = new JSONObject();
            // The sender key is left out for null or empty addresses.
            if (!TextUtils.isEmpty(fromEmail)) {
                jsonData.put("from", fromEmail);
            }

            jsonData.put("body", msg);
            jsonData.put("device", "Android");

            JSONObject jsonAux = new JSONObject();
            collectDeviceInfo(context, jsonAux);

            jsonData.put("aux", jsonAux);
            jsonFeedback.put("data", jsonData);
            jsonFeedback.put("type", "feedback");

            // Runs asynchronously, so this method returns before the feedback is sent; the
            // listener is called later on the main thread.
            new SendFeedbackAsyncTask(context, listener).execute(jsonFeedback);

        } catch (JSONException e) {
            if (listener != null) {
                listener.feedbackSent(-1);
            }
            e.printStackTrace();
        }
    }

    /**
     * Fills json with the active network type, the MediaPlayerService's active time and crash
     * count, CPU time, the readable Build and Build.VERSION fields, and the app version. Values
     * not found keep a default: "None" for network and 0 for time and crashes.
     */
    public static void collectDeviceInfo(Context context, JSONObject json) {
        ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        String network = "None";
        NetworkInfo activeNetwork = conman.getActiveNetworkInfo();

        if(activeNetwork != null) {
            network = activeNetwork.getTypeName();
        }

        // Service info
        String station = "None";
        String stationurl = "None";
        long activeTime = 0;
        int crashCount = 0;


        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceInfo = am.getRunningServices(Integer.MAX_VALUE);
        // Only the first matching service entry is used; if the service is not running,
        // active_time and crash_count stay 0.
        for(ActivityManager.RunningServiceInfo service: serviceInfo) {
            if(service.service.getClassName().equals("com.brirevio.services.MediaPlayerService")) {
                // activeSince is on the elapsedRealtime clock, so the difference is milliseconds
                // since the service became active.
                activeTime = SystemClock.elapsedRealtime() - service.activeSince;
                crashCount = service.crashCount;

                break;
            }
        }

        // A JSONException stops the remaining puts, so keys written before it stay and later ones
        // are missing.
        try {

            json.put("network", network);
            json.put("station", station);
            json.put("station_url", stationurl);
            json.put("active_time", activeTime);
            json.put("crash_count", crashCount);
            json.put("cpu_time", android.os.Process.getElapsedCpuTime());

            extrapolateFields(json, Build.class.getDeclaredFields());
            extrapolateFields(json, Build.VERSION.class.getDeclaredFields());

            try {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                json.put("versionCode", pinfo.versionCode);
                json.put("versionName", pinfo.versionName);

            } catch (PackageManager.NameNotFoundException e) {
            }
        } catch(JSONException je) {

        }
    }

    /**
     * Reads each field statically and stores its string form under the field's name. Fields that
     * can't be read or stored are skipped, and a later field overwrites an earlier key of the same
     * name.
     */
    private static void extrapolateFields(JSONObject jsonObject, Field fields[]) {
        for (Field f : fields) {
            try {
                jsonObject.put(f.getName(), f.get(null).toString());
            } catch (IllegalArgumentException | IllegalAccessException | JSONException e) {
                continue;
            }
        }
    }

    public static interface FeedbackSendListener {
        public void feedbackSent(int statusCode);
    }

    public static class SendFeedbackAsyncTask extends AsyncTask<JSONObject, Void, Integer> {

        private FeedbackSendListener mListener;
        private Context mContext;

        public SendFeedbackAsyncTask(Context context, FeedbackSendListener listener){
            mListener = listener;
            // Only the application context is kept, so the task holds no reference to the calling
            // activity.
            mContext = context.getApplicationContext();
        }

        @Override
        protected Integer doInBackground(JSONObject... params) {
            // Starts at 500 so an IOException before a response arrives is reported as a server
            // error.
            int statusCode = HttpStatus.SC_INTERNAL_SERVER_ERROR;

            List<NameValuePair> nameValuePairs = new ArrayList<>();

            // The whole JSON document travels as one form field named data, posted to base_url +
            // "/feedback/".
            nameValuePairs.add(new BasicNameValuePair("data", params[0].toString()));
            String baseUrl = mContext.getResources().getString(R.string.base_url);
            String feedbackUrl = String.format("%s/%s", baseUrl, "feedback/");
            HttpPost httpPost = new HttpPost(feedbackUrl);

            try {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                DefaultHttpClient httpClient = SystemUtils.getDefaultHttpClient();

                SystemUtils.setHttpTimeoutParams(httpClient);

                HttpResponse response = httpClient.execute(httpPost);
                statusCode = response.getStatusLine().getStatusCode();

                // Non-200 responses are logged with the full payload but are still returned
                // unchanged.
                if (statusCode != HttpStatus.SC_OK) {
                    Log.e(LOG_TAG, String.format("Send feedback error, json: %s", params[0].toString()));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return statusCode;
        }

        @Override
        protected void onPostExecute(Integer resultStatus) {
            int statusCode = resultStatus;
            if (mListener != null) {
                mListener.feedbackSent(statusCode);
            }
        }
    }

}
