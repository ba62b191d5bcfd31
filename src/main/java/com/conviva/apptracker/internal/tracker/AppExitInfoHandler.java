/*
 * Reads the platform's recorded process exit reasons on Android 11 and later, turns native crashes
 * and ANRs newer than the last stored check into custom events, and separately replays crash
 * payloads saved as files. register creates the single instance and deRegister drops it.
 * logAppExitInfoDetails queues the exit-reason scan on Executor and schedules syncCrashData ten
 * seconds later under a named timer, which deRegister stops. The scan compares each record's
 * timestamp with two times kept in SharedPreferences and moves both to the current time when it
 * finishes, so later scans only pick up newer records. Both paths end in sendCrashEvent, which
 * posts an UnStructured event to NotificationCenter.
 */
package com.conviva.apptracker.internal.tracker;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.conviva.apptracker.event.UnStructured;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.utils.ConvivaTimerManager;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.internal.utils.Util;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AppExitInfoHandler {
    private static final String TAG = AppExitInfoHandler.class.getSimpleName();
    /**
     * Shared instance returned by register; deRegister resets it to null so the next register
     * builds a fresh one.
     */
    private static AppExitInfoHandler sInstance = null;

    private final ActivityManager am;
    private final File crashDir;
    private final SharedPreferences preferences;
    private final String packageName;
    /**
     * Delay before syncCrashData runs after a scan is queued; CRASH_SYNC_TIMER names that timer so
     * deRegister can stop it.
     */
    private static final long CRASH_REPORTS_SYNC_DELAY_SECONDS = 10;
    private static final String CRASH_SYNC_TIMER = "syncCrashDataTimer";
    /**
     * The context is used only when no instance exists yet, so a later call with a different
     * context gets the first instance back.
     */
    public static AppExitInfoHandler register(Context context) {
        if (sInstance == null) {
            sInstance = new AppExitInfoHandler(context);
        }
        return sInstance;
    }

    public static void deRegister(final Context context) {
        deRegister(context, false);
    }

    /**
     * Stops the pending crash-file sync first, then, if asked, deletes every saved crash payload
     * in the crash directory, and finally drops the instance.
     */
    public static void deRegister(final Context context, final boolean deleteAllLeftCrashFiles) {
        ConvivaTimerManager.stopTimer(CRASH_SYNC_TIMER);
        if(deleteAllLeftCrashFiles)
        {
            File crashEventsLocalDirectory = Util.getCrashEventsLocalDirectory(context);
            Util.deleteCrashPayloadFiles(crashEventsLocalDirectory);
        }
        if (sInstance != null) {
            sInstance = null;
        }
    }

    private AppExitInfoHandler(Context context) {
        this.am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.crashDir = Util.getCrashEventsLocalDirectory(context);
        this.packageName = context.getPackageName();
        this.preferences = context.getSharedPreferences("Conviva", Context.MODE_PRIVATE);
    }

    /**
     * Returns null for null input or a negative limit, otherwise the first maxLength characters:
     * "abcdef" with 3 gives "abc", and with 10 gives the whole string.
     */
    public String truncateString(String input, int maxLength) {
        if (input == null || maxLength < 0) {
            return null;
        }
        return input.substring(0, Math.min(input.length(), maxLength));
    }

    /**
     * Maps an exit reason to the event type written into the payload; any other reason yields null
     * and that record is skipped.
     */
    private String getEventType(int reason) {
        switch (reason) {
            case ApplicationExitInfo.REASON_ANR:
                return "anr";
            case ApplicationExitInfo.REASON_CRASH_NATIVE:
                return "native-crash";
            case ApplicationExitInfo.REASON_CRASH:
                return "crash";
            case ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE:
                return "excessive-resource-usage";
            case ApplicationExitInfo.REASON_LOW_MEMORY:
                return "low-memory";
            default:
                return null;
        }
    }

    public void logAppExitInfoDetails() {
        // getHistoricalProcessExitReasons exists only from API 30, so older versions log and
        // return before the sync timer is scheduled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Logger.e(TAG, "unsupported Android version.");
            return;
        }
        Executor.executeSingleThreadExecutor(TAG, () -> {
            if (am == null) {
                Logger.e(TAG, "ActivityManager is null, cannot retrieve exit info.");
                return;
            }
            // Passing pid 0 and maxNum 0 asks for every retained exit record of this package.
            List<ApplicationExitInfo> exitInfoList = am.getHistoricalProcessExitReasons(packageName, 0, 0);
            if (exitInfoList.isEmpty()) {
                Logger.d(TAG, "No historical process exit reasons found.");
                return;
            }
            // Both times default to 0 when never stored, so on the first scan every matching
            // record counts as new.
            long crashLastAccessedDate = getLastAccessedDate(preferences, "aei_crash_lad");
            long anrLastAccessedDate = getLastAccessedDate(preferences, "aei_anr_lad");
            for (ApplicationExitInfo exitInfo : exitInfoList) {
                String eventType = getEventType(exitInfo.getReason());
                // Only native crashes newer than the crash mark and ANRs newer than the ANR mark
                // are sent; the other mapped reasons match neither check.
                if (eventType != null && (shouldProcessCrashEvent(exitInfo, crashLastAccessedDate) ||
                        (exitInfo.getReason() == ApplicationExitInfo.REASON_ANR &&
                                shouldProcessAnrEvent(exitInfo, anrLastAccessedDate)))) {
                    getDetailedInfoAndSendEvent(exitInfo, eventType);
                }
            }
            // Runs after the loop whether or not anything was sent; the empty-list return above
            // leaves both marks unchanged.
            updateLastAccessedDates(preferences);
        });
        ConvivaTimerManager.schedule(CRASH_SYNC_TIMER, CRASH_REPORTS_SYNC_DELAY_SECONDS, TimeUnit.SECONDS, this::syncCrashData);
    }

    private boolean shouldProcessAnrEvent(ApplicationExitInfo exitInfo, long lastAccessedDate) {
        return exitInfo.getReason() == ApplicationExitInfo.REASON_ANR &&
                shouldProcessEvent(exitInfo.getTimestamp(), lastAccessedDate);
    }

    private boolean shouldProcessCrashEvent(ApplicationExitInfo exitInfo, long lastAccessedDate) {
        return exitInfo.getReason() == ApplicationExitInfo.REASON_CRASH_NATIVE &&
                shouldProcessEvent(exitInfo.getTimestamp(), lastAccessedDate);
    }

    private void updateLastAccessedDates(SharedPreferences preferences) {
        if (preferences == null) {
            Logger.e(TAG, "SharedPreferences is null, cannot update last accessed dates.");
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Each key stores the time of this update, not the timestamp of the newest record seen.
        editor.putLong("aei_crash_lad", System.currentTimeMillis());
        editor.putLong("aei_anr_lad", System.currentTimeMillis());
        editor.apply();
    }

    private long getLastAccessedDate(SharedPreferences preferences,String key) {
        // A missing preferences object behaves like a first run and returns 0.
        return preferences != null ? preferences.getLong(key, 0) : 0;
    }

    private void getDetailedInfoAndSendEvent(ApplicationExitInfo exitInfo, String eventType) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Logger.e(TAG, "Unsupported Android version.");
            return;
        }

        try {
            // An unavailable trace comes back as an empty string, which later keeps the "st" field
            // out of the payload.
            String stackTrace = readStackTrace(exitInfo);
            Logger.d(TAG, "Reason: " + exitInfo.getReason() +
                    ", Description: " + exitInfo.getDescription() +
                    ", Timestamp: " + exitInfo.getTimestamp() +
                    ", Status:" + exitInfo.getStatus());
            Logger.d(TAG, "Stack trace:\n" + stackTrace);

            JSONObject jsonObject = buildExitEventPayload(exitInfo, eventType, stackTrace);
            // ANR records go out under the ANR event name; every other type reaching here uses the
            // crash name.
            String crashEventKey = (android.app.ApplicationExitInfo.REASON_ANR == exitInfo.getReason()) ? "conviva_anr_v2" : "conviva_crash_v2";
            sendCrashEvent(crashEventKey, jsonObject.toString());
        } catch (Exception e) {
            Logger.e(TAG, "Error while processing ApplicationExitInfo: " + e.getMessage());
        }
    }

    /**
     * Caps the stack trace at 8096 characters and the description at 2048, adding each only when
     * non-empty. ANR payloads carry the exit time as "sts" plus a fixed "dur" of 5000; others
     * carry the event type as "en" and the exit time as "tts". A JSONException leaves the fields
     * already added in place.
     */
    private JSONObject buildExitEventPayload(ApplicationExitInfo exitInfo, String eventType, String stackTrace) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || exitInfo == null) {
            Logger.e(TAG, "Unsupported Android version.");
            return new JSONObject();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(stackTrace)) {
                jsonObject.put("st", truncateString(stackTrace, 8096));
            }
            if (!TextUtils.isEmpty(exitInfo.getDescription())) {
                jsonObject.put("mg", truncateString(exitInfo.getDescription(), 2048));
            }

            if(ApplicationExitInfo.REASON_ANR == exitInfo.getReason())
            {
                jsonObject.put("sts",exitInfo.getTimestamp());
                jsonObject.put("dur",5000);
            }
            else {
                jsonObject.put("en", eventType);
                jsonObject.put("tts", exitInfo.getTimestamp());
            }
        } catch (JSONException e) {
            Logger.e(TAG, "Error while creating JSON: " + e.getMessage());
        }
        return jsonObject;
    }

    private String readStackTrace(ApplicationExitInfo exitInfo) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || exitInfo == null) {
            return "";
        }
        // try-with-resources closes the trace stream; any failure, including a null stream, ends
        // as an empty string.
        try (InputStream inputStream = exitInfo.getTraceInputStream()) {
            return readStackTraceFromStream(inputStream);
        } catch (Exception e) {
            return "";
        }
    }

    private String readStackTraceFromStream(InputStream inputStream) {
        if (inputStream == null) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder stackTrace = new StringBuilder();
            String line;
            // Each line gets a trailing newline, so a two-line trace "a" and "b" becomes "a\nb\n".
            while ((line = reader.readLine()) != null) {
                stackTrace.append(line).append('\n');
            }
            return stackTrace.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Queues a pass over saved crash payload files: each is parsed as JSON with Gson,
     * re-serialized, sent as a crash event and then deleted.
     */
    public void syncCrashData() {
        Executor.executeSingleThreadExecutor(TAG, () -> {
            try {
                List<File> files = Util.getListOfCrashPayloadFiles(this.crashDir);
                if (files.isEmpty()) {
                    Logger.d("Conviva-Crashlytics", "No crash files found in the directory");
                    return; 
                }

                for (File file : files) {
                    try (FileReader reader = new FileReader(file)) {
                        JsonObject jsonObject = Util.GSON.fromJson(reader, JsonObject.class);
                        String crashData = jsonObject.toString();
                        // The file is deleted only after sendCrashEvent returns; if parsing or
                        // sending throws, the catch below deletes it too, so an unreadable file is
                        // not retried on the next sync.
                        sendCrashEvent("conviva_crash_v2",crashData);
                        Util.deleteCrashEventFile(file);
                        Logger.d("Conviva-Crashlytics", "Found crash file :: " + crashData);
                    }
                    catch (Exception e)
                    {
                        Logger.e(TAG,"Exception in reading crash file :: "+e.getLocalizedMessage());
                        Util.deleteCrashEventFile(file);
                    }
                }
            }
            catch (Exception e)
            {
                Logger.e("Conviva-Crashlytics","Error in syncing crash data :: "+ e.getLocalizedMessage());
            }
        });
    }

    /**
     * Wraps the name and JSON string in an UnStructured event and posts it under the key "event"
     * on the "ConvivaCustomEvent" notification.
     */
    private void sendCrashEvent(String eventName,String crashContext)
    {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("event",new UnStructured(eventName, crashContext));
        NotificationCenter.postNotification("ConvivaCustomEvent", eventData);
    }

    /**
     * Strictly later wins: with a stored time of 1000, a record at 1000 is skipped and one at 1001
     * is processed.
     */
    private boolean shouldProcessEvent(long eventTimestamp,long lastAccessDate) {
        return eventTimestamp > lastAccessDate;
    }
}
