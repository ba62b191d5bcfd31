/*
 * Builds the key-value payload of a diagnostic event from a component name, a message, an optional
 * throwable and optional extra JSON, cutting long text to fixed limits. When
 * updateRemoteConfigInfo has attached a RemoteConfigState, getDataPayload also copies that state's
 * version, timing and sampling fields into the same map. The nested EventLimiter is a lazily
 * created shared instance. It lets events through only while enabled and under a per-minute cap.
 * Its pushDiagnosticEvent attaches the limiter's own remote config state to an event before
 * posting it through NotificationCenter.
 */
package com.conviva.apptracker.event;

import android.text.TextUtils;

import com.conviva.apptracker.internal.tracker.Logger;
import com.conviva.apptracker.internal.tracker.RemoteConfigState;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.internal.utils.Util;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * This is to hold information about the error information usc and exception stack trace if there is any
 */

public class DiagnosticInfo extends AbstractSelfDescribing {

    private final String source;
    private final String message;
    private final Throwable throwable;
    private final JSONObject extraData;
    public static final int MAX_MESSAGE_LENGTH = 1024;
    public static final int MAX_STACK_LENGTH = 2048;

    public static final int MAX_EXCEPTION_NAME_LENGTH = 1024;
    /**
     * Null until updateRemoteConfigInfo is called, and while null no remote config keys are added
     * to the payload.
     */
    private RemoteConfigState remoteConfigState;
    private final static String TAG = DiagnosticInfo.class.getSimpleName();

    /**
     * @param source, This is filled with the name of the component i.e. webview,collector etc
     * @param message This is filled with the custom message listed in Diagnostics
     * @param throwable This is the exception which has occurred
     * @param extraData Any json string which as some additional information to be passed
     */
    public DiagnosticInfo(String source, String message, Throwable throwable, JSONObject extraData) {
      this.source = source;
      this.message = message;
      this.throwable = throwable;
      this.extraData = extraData;
    }

    // Interface Implementation

    @Override
    public Map<String, Object> getDataPayload() {
        String formattedMessage = truncate(message, MAX_MESSAGE_LENGTH);
        // truncate returns null for a null or empty message, so both end up as the placeholder
        // text; a 1500-character message is cut to its first 1024 characters.
        formattedMessage = TextUtils.isEmpty(formattedMessage) ? "Empty message found" : formattedMessage;

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("cn", this.source);
        payload.put("msg", formattedMessage);
        // Extra data is added only when it has at least one key, so an empty JSONObject leaves
        // "ed" out.
        if (extraData != null && extraData.length() > 0) {
            payload.put("ed", extraData);
        }
        // The stack trace and the exception class name are sent only when there is a throwable,
        // and each is capped at its own limit.
        if(throwable != null) {
            payload.put("st", truncate(Util.stackTraceToString(throwable), MAX_STACK_LENGTH));
            payload.put("en", truncate(this.throwable.getClass().getName(), MAX_EXCEPTION_NAME_LENGTH));
        }
        addRemoteConfigInfoToPayload(payload);

        return payload;
    }

    private void addRemoteConfigInfoToPayload(HashMap<String, Object> payload) {
        if(remoteConfigState != null){
            payload.put("rcv", remoteConfigState.remoteConfigVersion);
            payload.put("cat", remoteConfigState.currentConfigAppliedTime);

            try {
                DecimalFormat f = new DecimalFormat("#.##");
                // The interval is sent in minutes, rounded to at most two decimals: 100 seconds
                // gives 1.666…, which is formatted as "1.67" and parsed back to 1.67.
                double minutesQuotient = remoteConfigState.cacheRefreshIntervalInSec/60d;
                payload.put("cri", Double.valueOf(f.format(minutesQuotient)));
            } catch (Exception e) {
                payload.put("cri", remoteConfigState.cacheRefreshIntervalInSec/60d);
                Logger.e(TAG,"Error while formatting cri : "+ e.getLocalizedMessage());
            }
            payload.put("csrc", remoteConfigState.configSource);
            payload.put("srn", remoteConfigState.samplingRandomNumber);
            payload.put("ss", remoteConfigState.samplingStatus);
            payload.put("sd", remoteConfigState.samplingDecision);
            payload.put("spr", remoteConfigState.samplingPercentage);
        }
    }

    public void updateRemoteConfigInfo(RemoteConfigState remoteConfigState){
        this.remoteConfigState = remoteConfigState;
    }

  @Override
  public String getSchema() {
    return "iglu:com.conviva/di/jsonschema/1-0-4";
  }

  /**
   * Returns null rather than the input for null or empty strings; otherwise it keeps at most the
   * first length characters.
   */
  public String truncate(String string, int length) {
      if (TextUtils.isEmpty(string)) {
          return null;
      }
      return string.length() <= length ? string : string.substring(0, length);
  }

  public static class EventLimiter {

        private final static long EVENT_CAP_TIME_IN_MILLIS = 1000*60;

        private final String TAG = EventLimiter.class.getSimpleName();

        private int eventCap = 30;
        private long limitStartTime = System.currentTimeMillis();
        private int eventCounter;
        private final AtomicBoolean trackingEnabled = new AtomicBoolean(false);
        private static EventLimiter eventLimiter;
        private RemoteConfigState remoteConfigState;

        private EventLimiter() {}

        public static EventLimiter getInstance(){
            if(eventLimiter == null)
                eventLimiter = new EventLimiter();
            return eventLimiter;
        }

        /**
         * Counts within fixed one-minute windows, not a sliding one, and a window restarts only
         * when a call arrives 60000 ms or more after its start. With a cap of 30, the 31st call
         * inside a window returns false, and the first call after expiry resets the counter and
         * counts as 1. Refused calls, and all calls while tracking is disabled (the starting
         * state), do not touch the counter.
         */
        public boolean isEventAllowed() {
            if(trackingEnabled.get()) {
                long currentTime = System.currentTimeMillis();
                if(currentTime-limitStartTime >= EVENT_CAP_TIME_IN_MILLIS){
                    limitStartTime = currentTime;
                    eventCounter = 0;
                    Logger.v(TAG, "Event Counter is reset and its value is "+eventCounter);
                }
                if(eventCounter < eventCap){
                    eventCounter++;
                    Logger.v(TAG, "Event is allowed. Event counter is "+eventCounter);
                    return true;
                }
                Logger.v(TAG, "Event is not allowed. Event counter is "+eventCounter);
            }
            return false;
        }
        /**
         * Replaces the cap but keeps the current window and counter; a cap of zero or less refuses
         * every event while enabled.
         */
        public void setDiagnosticInfo(boolean isEnabled, int eventCap){
            this.trackingEnabled.set(isEnabled);
            this.eventCap = eventCap;
        }

        public void setRemoteConfigState(RemoteConfigState remoteConfigState){
            this.remoteConfigState = remoteConfigState;
        }

        public void pushDiagnosticEvent(DiagnosticInfo event){
            Map<String, Object> metadata = new HashMap<>();
            event.updateRemoteConfigInfo(remoteConfigState);
            metadata.put("event",event);
            NotificationCenter.postNotification("ConvivaDiagnosticInfoEvent", metadata);
        }

        /**
         * Drops the shared instance, so the next getInstance builds a fresh one with tracking
         * disabled, a cap of 30 and no remote config state.
         */
        public static void stop(){
            if(eventLimiter != null){
                eventLimiter = null;
            }
        }
    }
}
