/* Stand-in for the app tracker's helpers (not in the checkout; its 1.2.6 is not served) that the crash reporting
 * uses: stack traces as text, map entries set only when there is a value, and crash payload files under the app's
 * files directory (ExceptionHandler.CRASH_REPORTS_PATH), one file a crash. */
package com.conviva.apptracker.internal.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Util {
    public static final Gson GSON = new Gson();
    private static final String CRASH_FILE_SUFFIX = ".crash.json";

    public interface FileWriteCallback {
        void onResult(boolean success, File file, String errorMessage);
    }

    private Util() {
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter text = new StringWriter();
        throwable.printStackTrace(new PrintWriter(text));
        return text.toString();
    }

    public static void addToMap(String key, Object value, Map<String, Object> map) {
        if (key != null && value != null && !"".equals(value)) {
            map.put(key, value);
        }
    }

    public static File getCrashEventsLocalDirectory(Context context) {
        File dir = new File(context.getFilesDir(), com.conviva.apptracker.internal.tracker.ExceptionHandler.CRASH_REPORTS_PATH);
        dir.mkdirs();
        return dir;
    }

    public static String getCrashEventLocalFileName() {
        return System.currentTimeMillis() + "-" + UUID.randomUUID() + CRASH_FILE_SUFFIX;
    }

    public static void writeCrashPayloadToDisk(File dir, String fileName, String payload, FileWriteCallback callback) {
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(payload.getBytes(StandardCharsets.UTF_8));
            callback.onResult(true, file, null);
        } catch (IOException e) {
            callback.onResult(false, file, e.getMessage());
        }
    }

    public static List<File> getListOfCrashPayloadFiles(File dir) {
        List<File> files = new ArrayList<>();
        File[] found = dir == null ? null : dir.listFiles((d, name) -> name.endsWith(CRASH_FILE_SUFFIX));
        if (found != null) {
            for (File file : found) files.add(file);
        }
        return files;
    }

    public static void deleteCrashEventFile(File file) {
        file.delete();
    }

    public static void deleteCrashPayloadFiles(File dir) {
        for (File file : getListOfCrashPayloadFiles(dir)) {
            deleteCrashEventFile(file);
        }
    }
}
