/*
 * OkHttp interceptor that times each call, collects request and response details into a map, and
 * posts them as a self-describing "cv/nr/1-0-5" event on the "ConvivaNetworkEvent" notification.
 * intercept records a nanosecond start and a wall-clock timestamp before proceeding, then calls
 * parseRequestResponseAndNotify on both success and failure; a failure is reported with its
 * message and then rethrown. Building the map sits inside nested try blocks, so exceptions while
 * reporting are logged instead of reaching the network call.
 */
package com.conviva.apptracker.internal.tracker;

import android.net.TrafficStats;

import com.conviva.apptracker.event.SelfDescribing;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.payload.SelfDescribingJson;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Deprecated
public class ConvivaOkHttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        // Tags socket traffic from this thread for TrafficStats; the finally block clears it so
        // the tag does not stay on a thread reused for other work.
        TrafficStats.setThreadStatsTag(0x1000);
        // t0 feeds the precise duration; requestTimestamp is the wall-clock start sent in the
        // event and the fallback source for duration.
        long t0 = System.nanoTime();
        Long requestTimestamp = System.currentTimeMillis();
        Request originalRequest = chain.request();
        try {
            response = chain.proceed(originalRequest);
            parseRequestResponseAndNotify(originalRequest, response, t0, requestTimestamp, null);
        } catch (Exception e) {
            parseRequestResponseAndNotify(originalRequest, null, t0, requestTimestamp, e.getMessage());
            // Rethrown after reporting so the caller still sees the failure; with no response the
            // event records status code 0 and carries the exception message.
            throw e;
        } finally {
            TrafficStats.clearThreadStatsTag();
        }

        return response;
    }

    /**
     * Extracts the required data from a request/response and sends it to the Tracker
     *
     * @param request Request object of the http request
     * @param response Response object for the http request
     * @param t0 Time before the request is made to get response
     * @param requestTimestamp Time at which request was made to get response
     * @param responseStatusText Response Status text if an exception occurs
     */
    private void parseRequestResponseAndNotify(Request request, Response response, Long t0, Long requestTimestamp, String responseStatusText) {
        try {
            long t1 = System.nanoTime();
            Long responseTimestamp = System.currentTimeMillis();

            int responseStatusCode = 0;
            long responseSize = 0;
            try {
                if (response != null) {
                    responseStatusCode = response.code();
                    // contentLength is -1 when OkHttp does not know the size, and the >= 0 check
                    // below leaves such values out of the map.
                    if (response.body() != null)
                        responseSize = response.body().contentLength();
                }
            } catch (Exception e) {
                Logger.e("ConvivaOkHttpInterceptor", "Exception caught in parseRequestResponseAndNotify :: " + e.getLocalizedMessage());
            }

            // Wall-clock difference in milliseconds, kept if formatting or parsing throws;
            // normally replaced by the nanoTime difference in milliseconds rounded to three
            // decimals, e.g. 12,345,678 ns becomes 12.346.
            double duration = (double) (responseTimestamp - requestTimestamp);
            try {
                DecimalFormat decimalFormat = new DecimalFormat("#.###");
                duration = Double.parseDouble(decimalFormat.format(((double) t1 - t0) / (1000d * 1000d)));
            } catch (Exception ignored) {

            }

            String targetUrl = null;
            String method = null;
            String contentType = null;
            long requestSize = 0;

            try {
                if (request != null) {
                    targetUrl = request.url().toString();
                    method = request.method();
                    if (request.body() != null) {
                        requestSize = request.body().contentLength();
                        if (request.body().contentType() != null)
                            contentType = request.body().contentType().toString();
                    }
                }
            } catch (Exception e) {
                Logger.e("ConvivaOkHttpInterceptor", "Exception caught in Request block :: " + e.getLocalizedMessage());
            }

            // Only known values go into the map; null strings and negative sizes are omitted so
            // the event carries just what was measured.
            Map<String, Object> data = new HashMap<>();

            data.put("requestTimestamp", requestTimestamp);

            if (t1 != -1)
                data.put("responseTimestamp", responseTimestamp);

            if (targetUrl != null)
                data.put("targetUrl", targetUrl);

            if (method != null)
                data.put("method", method);

            if (requestSize >= 0)
                data.put("requestSize", requestSize);

            if (contentType != null)
                data.put("contentType", contentType);

            if (duration != -1)
                data.put("duration", duration);

            if (responseStatusCode >= 0)
                data.put("responseStatusCode", responseStatusCode);

            if (responseSize >= 0)
                data.put("responseSize", responseSize);

            if (responseStatusText != null)
                data.put("responseStatusText", responseStatusText);

            sendNetworkRequestEvent(data);
        } catch (Exception e) {
            Logger.e("ConvivaOkHttpInterceptor", "Exception caught in data block :: " + e.getLocalizedMessage());
        }
    }

    /**
     * Event creation and posting run in a task handed to Executor rather than inline in intercept.
     */
    private static void sendNetworkRequestEvent(final Object dataMap) {
        Executor.executeSingleThreadExecutor("sendNetworkRequestEvent", () -> {
            SelfDescribing selfDescribingEvent = new SelfDescribing(new SelfDescribingJson("cv/nr/1-0-5", dataMap));
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("event", selfDescribingEvent);
            NotificationCenter.postNotification("ConvivaNetworkEvent", eventData);
        });
    }
}
