package com.brirevio.library.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/** The radio library's small helpers: its cache folders and its HTTP connections. */
public class SystemUtils {

    private static final int TIMEOUT_MS = 15000;

    /** A folder of that name in the external cache when storage is mounted, else the app's cache. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cache = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalCacheDir() != null
                ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(cache, uniqueName);
    }

    /** An unconnected connection to the URL with the library's timeouts. */
    public static URLConnection openConnection(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }
}
