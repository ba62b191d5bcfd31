package com.conviva.apptracker.internal.tracker;

import android.content.Context;
import android.os.Looper;

import com.conviva.apptracker.event.SelfDescribing;
import com.conviva.apptracker.internal.emitter.Executor;
import com.conviva.apptracker.internal.utils.NotificationCenter;
import com.conviva.apptracker.internal.utils.Util;
import com.conviva.apptracker.payload.SelfDescribingJson;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide uncaught exception handler. It reports a crash as a V1 application error event, can
 * also write a V2 JSON payload to disk, and then passes the crash on to the handler it replaced.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static Thread.UncaughtExceptionHandler defaultHandler = null;

    private static ExceptionHandler sInstance;
    private final File crashDir; // directory where crash payloads are written on disk
    private boolean shouldWriteCrashToFile;
    private static final String TAG = ExceptionHandler.class.getSimpleName();
    // defines the maximum time the main thread will block
    // while waiting for the crash event to be handled.
    private static final int MAIN_THREAD_MAX_BLOCKING_TIME_MS = 3 * 1000; // 3 sec
    // defines the maximum time the background thread will block
    // while waiting for the crash event to be handled.
    private static final int BACKGROUND_THREAD_MAX_BLOCKING_TIME_MS = 4 * 1000; // 4 sec

    /**
     * Defines maximum length for
     * exception name: 1024 characters
     * message: 2048 characters
     * stack trace: 8096 characters for V1 and 8192 characters for V2
     * thread name: 1024 characters
     * class name: 1024 characters
     */
    public static final int MAX_EXCEPTION_NAME_LENGTH = 1024;
    public static final int MAX_MESSAGE_LENGTH = 2048;

    public static final int MAX_STACK_LENGTH = 8096; // V1 length
    public static final int MAX_STACK_LENGTH_V2 = 8192; // V2 length

    public static final int MAX_THREAD_NAME_LENGTH = 1024;
    private static final int MAX_CLASS_NAME_LENGTH = 1024;
    public static final String CRASH_REPORTS_PATH = "conviva-crash-reports";

    /**
     * Only the first call installs the handler and captures the previous default; later calls only
     * update the file-write flag on the existing instance. The previous handler is read before it
     * is replaced so it can be chained to and later restored.
     */
    public static ExceptionHandler register(Context applicationContext, boolean shouldWriteCrashToFile) {
        if (sInstance == null) {
            sInstance = new ExceptionHandler(applicationContext);
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(sInstance);
        }
        sInstance.setShouldWriteCrashToFile(shouldWriteCrashToFile);
        return sInstance;
    }

    private void setShouldWriteCrashToFile(boolean shouldWriteCrashToFile) {
        this.shouldWriteCrashToFile = shouldWriteCrashToFile;
    }

    /**
     * The captured handler is restored only if one existed. Clearing sInstance lets a later
     * register call install the handler again.
     */
    public static void deRegister() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
            defaultHandler = null;
        }
        sInstance = null;
    }

    private ExceptionHandler(Context context) {
        this.crashDir = Util.getCrashEventsLocalDirectory(context);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Only the file-write callback counts this down. On the emit-only path nothing releases
        // it, so the wait below runs its full timeout and gives the executor time to emit.
        final CountDownLatch latch = new CountDownLatch(1);

        try {
            String stackTrace = Util.stackTraceToString(throwable);
            // Keeps the first 8192 characters; for example, a 10,000-character trace is cut to
            // 8192.
            stackTrace = truncateString(stackTrace, MAX_STACK_LENGTH_V2); // save crash payload upto 8 KB

            String message = throwable.toString();
            message = truncateString(message, MAX_MESSAGE_LENGTH);
            if(message.isEmpty()) {
                message = "Android Exception. Null or empty message found";
            }

            String exceptionName = throwable.getClass().getName();
            exceptionName = truncateString(exceptionName, MAX_EXCEPTION_NAME_LENGTH);

            long crashTimestampMs = System.currentTimeMillis();
            // Null is returned only if serialization throws. In that case the V1 event is emitted
            // and the method returns without waiting on the latch, but the finally block still
            // chains.
            String br2V2Payload = buildCrashV2Payload(message, stackTrace, exceptionName, crashTimestampMs);
            if (br2V2Payload == null) {
                Logger.e(TAG, "Failed to build JSON payload for exception");
                // If V2 payload building fails, just send the event via V1
                emitApplicationErrorEvent(thread, throwable, message, stackTrace, exceptionName);
                return;
            }

            if (shouldWriteCrashToFile) {
                writeCrashToFileAndSend(thread, throwable, message, stackTrace, exceptionName, latch, br2V2Payload);
            } else {
                emitApplicationErrorEvent(thread, throwable, message, stackTrace, exceptionName);
            }

            // Blocks the crashing thread for up to 4 s off the main looper and 3 s on it, so
            // queued work can finish before the crash reaches the default handler.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                latch.await(BACKGROUND_THREAD_MAX_BLOCKING_TIME_MS, TimeUnit.MILLISECONDS);
            } else {
                latch.await(MAIN_THREAD_MAX_BLOCKING_TIME_MS, TimeUnit.MILLISECONDS);
            }

        } catch (Exception exception) {
            Logger.e(TAG, "Exception while trying to send crash event :: " + exception.getLocalizedMessage());
        } finally {
            // Runs on every path, including exceptions caught above, so the previously installed
            // handler always receives the crash.
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, throwable);
            }
        }
    }

    /**
     * The V1 event is emitted only after the file write succeeds; a failed write is only logged.
     * The latch is released in both cases.
     */
    private void writeCrashToFileAndSend(final Thread thread, final Throwable throwable, final String message, final String stackTrace, final String exceptionName, final CountDownLatch latch, final String br2V2Payload) {
        final String fileName = Util.getCrashEventLocalFileName();

        // Create the callback to handle the file write result
        Util.FileWriteCallback callback = (success, file, errorMessage) -> {
            if (success) {
                Logger.d("Conviva-Crashlytics", "Crash payload for v2 written to file: " + file + " so trying to emit v1 application error event");
                // Emit application error event after successful write
                emitApplicationErrorEvent(thread, throwable, message, stackTrace, exceptionName);
            } else {
                Logger.e("Conviva-Crashlytics", "Failed to write crash payload to file: " + errorMessage);
            }
            latch.countDown(); // Signal that the operation is complete
        };

        // Call the centralized utility method to write the file
        Util.writeCrashPayloadToDisk(crashDir, fileName, br2V2Payload, callback);
    }

    private void emitApplicationErrorEvent(final Thread thread, final Throwable throwable, final String message,
                                           final String stackTrace, final String exceptionName) {
        // The payload is built and posted on a single-thread executor, not on the crashing thread.
        Executor.executeSingleThreadExecutor("emitApplicationErrorEvent", () -> {
            Logger.e("Conviva-Crashlytics", "Trying to emit exception: " + throwable.getMessage() + " with v1 application error event");

            String threadName = thread.getName();
            threadName = truncateString(threadName, MAX_THREAD_NAME_LENGTH);

            long threadId = thread.getId();

            String className = null;
            Integer lineNumber = null;
            // The top frame is the throw site. A trace can be empty, which leaves the class name
            // and line number null.
            if (throwable.getStackTrace().length > 0) {
                StackTraceElement element = throwable.getStackTrace()[0];
                lineNumber = element.getLineNumber();
                // A negative line number means the location is unknown or native, so it is
                // reported as null.
                if (lineNumber < 0) {
                    lineNumber = null;
                }
                className = element.getClassName();
                className = truncateString(className, MAX_CLASS_NAME_LENGTH);
            }

            // Construct the default applicationError payload here
            Map<String, Object> br1Payload = new HashMap<>();
            Util.addToMap("message", message, br1Payload);
            Util.addToMap("stackTrace", stackTrace, br1Payload);
            Util.addToMap("threadName", threadName, br1Payload);
            Util.addToMap("threadId", threadId, br1Payload);
            Util.addToMap("programmingLanguage", "JAVA", br1Payload);
            Util.addToMap("lineNumber", lineNumber, br1Payload);
            Util.addToMap("className", className, br1Payload);
            Util.addToMap("exceptionName", exceptionName, br1Payload);
            Util.addToMap("isFatal", true, br1Payload);// applicationError is not expected to be called for non-fatal crashes

            notifyTrackerToSendCrashRawEvent(br1Payload);
        });
    }

    private void notifyTrackerToSendCrashRawEvent(Map<String, Object> payload) {
        // Wrap payload + schema together
        SelfDescribing event = new SelfDescribing(
                new SelfDescribingJson("sp/ae/1-0-2", payload)
        );

        // The event is handed off as a notification under this name; this class does not send it
        // itself.
        Map<String, Object> data = new HashMap<>();
        data.put("event", event);
        NotificationCenter.postNotification("ConvivaCrashReporting", data);
    }

    /**
     * Cuts the string to at most size UTF-16 chars, and null stays null. For example, "abcdef"
     * with size 4 gives "abcd".
     */
    private String truncateString(final String stringValue, final int size) {
        if (stringValue == null) return null;
        return stringValue.substring(0, Math.min(stringValue.length(), size));
    }

    /**
     * Builds the JSON payload for a crash event.
     * Returns null if JSON serialization fails.
     *
     * @param message Main crash message/reason
     * @param stackTrace Complete stack trace
     * @param exceptionName Exception class name
     * @param timestampMs Timestamp when the crash occurred
     * @return JSON string of the crash payload, or null if serialization fails
     */
    public static String buildCrashV2Payload(String message, String stackTrace, String exceptionName, long timestampMs) {
        // Null arguments are written as JSON null. Example output:
        // {"mg":"java.lang.IllegalStateException:
        // x","st":"...","en":"java.lang.IllegalStateException","tts":1234}.
        try {
            // Use Gson to build the JSON payload
            StringWriter sw = new StringWriter(128);
            JsonWriter jw = new JsonWriter(sw);
            jw.beginObject();
            jw.name("mg"); // Using shortened key
            if(message == null) {
                jw.nullValue();
            } else {
                jw.value(message);
            }
            jw.name("st"); // Using shortened key
            if(stackTrace == null) {
                jw.nullValue();
            } else {
                jw.value(stackTrace);
            }
            jw.name("en"); // Using shortened key
            if(exceptionName == null) {
                jw.nullValue();
            } else {
                jw.value(exceptionName);
            }
            jw.name("tts").value(timestampMs);
            jw.endObject();
            jw.close();
            return sw.toString();
        } catch (IOException e) {
            // Serialization failed
            return null;
        }
    }
}
