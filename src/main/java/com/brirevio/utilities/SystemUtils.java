/*
 * Helpers of the older screens and services: app version, connectivity, error dialogs, HTTP
 * client set-up and JSON feeds, hashing, the station-guide queries for popular stations and the
 * nearest city or state, and fire-and-forget messages to the playback service.
 */
package com.brirevio.utilities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.util.Patterns;
import android.view.View;

import com.brirevio.R;
import com.brirevio.application.RadioApplication;
import com.brirevio.providers.StationGuideContentProvider;
import com.brirevio.services.MediaPlayerService;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static helpers; the private constructor keeps it from being instantiated, and one
 * timeout constant serves both HTTP stacks it sets up.
 */
public final class SystemUtils {
    /**
     * Fifteen seconds, used for both the connect and the read timeout by setHttpTimeoutParams and
     * openConnection.
     */
    private static final int HTTP_TIMEOUT_MS = 15000;

    private SystemUtils() {
    }

    public static String getAppVersion(Context context) {
        try {
            // versionName as the manifest declares it; an empty string stands for the case where
            // the package manager cannot find the app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The app's version code (LauncherActivity compares it with the one it stored). */
    public static int getAppCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 signals that the lookup failed; real version codes are positive.
            return -1;
        }
    }

    public static boolean isNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline; only a
        // network that reports isConnected counts as online.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public static Dialog createErrorDialog(Context context, String message) {
        // The OK button has no listener, so a tap just dismisses the dialog; it is created but not
        // shown, which leaves show() to the caller.
        return new AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static DefaultHttpClient getDefaultHttpClient() {
        // A fresh client on each call, with the library's default parameters; callers pass it to
        // setHttpTimeoutParams to bound its waits.
        return new DefaultHttpClient();
    }

    public static void setHttpTimeoutParams(DefaultHttpClient httpClient) {
        HttpParams params = httpClient.getParams();
        // The connection timeout bounds setting up the socket and the socket timeout bounds each
        // wait for data, both set to HTTP_TIMEOUT_MS.
        HttpConnectionParams.setConnectionTimeout(params, HTTP_TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(params, HTTP_TIMEOUT_MS);
    }

    public static URLConnection openConnection(URL url) throws IOException {
        // Only creates the connection object; no traffic happens until the caller connects or
        // reads, so request properties can still be set on the result.
        URLConnection connection = url.openConnection();
        connection.setConnectTimeout(HTTP_TIMEOUT_MS);
        connection.setReadTimeout(HTTP_TIMEOUT_MS);
        return connection;
    }

    public static String stringFromStream(InputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips the line terminator, so each line, the last included, gets one
                // '\n' back: "a\r\nb" becomes "a\nb\n". The try-with-resources closes the reader
                // and, with it, the caller's stream.
                builder.append(line).append('\n');
            }
        }
        return builder.toString();
    }

    /** The JSON object at the URL, sent with the given headers; null on any failure. */
    public static JSONObject readJSONFeed(String url, List<Pair<String, String>> headers) {
        if (url == null) {
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) openConnection(new URL(url));
            // Headers go on before getResponseCode, which is what connects; request properties
            // cannot be set once the connection is made.
            if (headers != null) {
                for (Pair<String, String> header : headers) {
                    connection.setRequestProperty(header.first, header.second);
                }
            }
            try {
                // Integer division keeps only the status class: 200 and 204 give 2 and go on,
                // while 304 gives 3 and 404 gives 4, and both return null.
                if (connection.getResponseCode() / 100 != 2) {
                    return null;
                }
                return new JSONObject(stringFromStream(connection.getInputStream()));
            } finally {
                // Runs on every exit from the inner block, including the early null return and a
                // parse failure.
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            // A malformed URL (MalformedURLException is an IOException), a network error or a body
            // that is not a JSON object all end up as null.
            return null;
        }
    }

    /** "a=1&b=x%20y" from the object's keys, URL-encoded; empty for an empty object. */
    public static String jsonToQueryParms(JSONObject json) {
        List<String> parts = new ArrayList<>();
        // Keys follow the object's own iteration order. optString turns numbers into text, so
        // {"a":1,"b":"x y"} gives "a=1&b=x+y", because URLEncoder form-encodes a space as '+'.
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                parts.add(URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(json.optString(key), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new IllegalStateException(e);
            }
        }
        // Joining an empty list yields "", the result for an object without keys.
        return android.text.TextUtils.join("&", parts);
    }

    public static JSONObject getObjectOrNullFromJSON(JSONObject json, String key) {
        // isNull is true both for an absent key and for an explicit JSON null; a value that is
        // present but not an object still comes back null from optJSONObject.
        return json != null && !json.isNull(key) ? json.optJSONObject(key) : null;
    }

    public static String getStringOrNullFromJSON(JSONObject json, String key) {
        // The null fallback replaces optString's default empty string, so only a present, non-null
        // value yields text; numbers and booleans come back in string form.
        return json != null && !json.isNull(key) ? json.optString(key, null) : null;
    }

    /** The JSON object in the raw resource or asset file of that name; empty when it cannot be read. */
    public static JSONObject fileToJsonObject(Context context, String fileName) throws JSONException {
        // Assets are tried first, and only an IOException there, such as a missing file, leads on
        // to the raw resources. A JSONException from either source goes to the caller.
        try (InputStream in = context.getAssets().open(fileName)) {
            return new JSONObject(stringFromStream(in));
        } catch (IOException e) {
            // getIdentifier looks the name up as a raw resource and returns 0 when there is none;
            // an empty object is then returned instead of an error.
            int id = context.getResources().getIdentifier(fileName, "raw", context.getPackageName());
            if (id == 0) {
                return new JSONObject();
            }
            try (InputStream in = context.getResources().openRawResource(id)) {
                return new JSONObject(stringFromStream(in));
            } catch (IOException e2) {
                return new JSONObject();
            }
        }
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        File dir = new File(context.getCacheDir(), uniqueName);
        // The directory is created on first use under the app's private cache directory, together
        // with any missing parents.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The first non-loopback address, IPv4 only when useIPv4; empty when there is none. */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Interfaces and addresses are scanned in the order the system lists them, and the
            // first match wins; with useIPv4 false an IPv6 address may come back in scoped form,
            // such as "fe80::1%wlan0".
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (!useIPv4 || address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /** Hex digest of the text with the named algorithm ("MD5", "SHA-1" ...). */
    public static String cryptoHash(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x on a byte prints its unsigned value in two digits, so -1 gives "ff" and 10
                // gives "0a"; a 16-byte MD5 digest becomes 32 characters.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name becomes an unchecked exception that carries the name.
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    public static boolean isEmailValid(String email) {
        // null is rejected before matching, and the platform pattern must match the whole string,
        // not just part of it.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static CharSequence setTextStyleItalic(CharSequence text) {
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text; EXCLUSIVE_EXCLUSIVE keeps it from spreading over text
        // inserted at either end.
        spannable.setSpan(new StyleSpan(Typeface.ITALIC), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void toggleView(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    /**
     * The popular (featured) stations as parts of a station-guide query: part 0 is the selection,
     * part 1 its arguments, part 2 a sort key that puts them first in their listed order.
     */
    public static String[] popularStationsToSQL(int part) {
        // All three parts read the same resource array, so the placeholders of part 0 and the
        // arguments of part 1 line up one for one and must be passed together.
        int[] ids = featuredStationIds();
        switch (part) {
            case 0: {
                // With no featured ids, the selection "0" is false for every row, so the query
                // returns nothing instead of using an empty IN list.
                if (ids.length == 0) {
                    return new String[]{"0"};
                }
                StringBuilder selection = new StringBuilder("_id IN (");
                for (int i = 0; i < ids.length; i++) {
                    // Example: ids {12, 7, 30} give "_id IN (?,?,?)", with part 1 as {"12", "7",
                    // "30"}.
                    selection.append(i == 0 ? "?" : ",?");
                }
                return new String[]{selection.append(')').toString()};
            }
            case 1: {
                String[] args = new String[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    args[i] = String.valueOf(ids[i]);
                }
                return args;
            }
            // Any part other than 0 or 1 lands here.
            default: {
                StringBuilder order = new StringBuilder("CASE _id");
                for (int i = 0; i < ids.length; i++) {
                    order.append(String.format(Locale.US, " WHEN %d THEN %d", ids[i], i));
                }
                // For {12, 7, 30} the sort key is "CASE _id WHEN 12 THEN 0 WHEN 7 THEN 1 WHEN 30
                // THEN 2 ELSE 3 END", so featured rows sort by their position in the array and all
                // other rows after them; with no ids the constant "0" imposes no ordering.
                return new String[]{ids.length == 0 ? "0" : order.append(" ELSE ").append(ids.length).append(" END").toString()};
            }
        }
    }

    /** As popularStationsToSQL, limited to music stations unless talk is included. */
    public static String[] popularMusicStationsToSQL(int part, boolean includeTalk) {
        String[] popular = popularStationsToSQL(part);
        // Only the selection gains a condition; the added clause has no placeholders, so the
        // arguments and sort key from popularStationsToSQL still fit.
        if (part != 0 || includeTalk) {
            return popular;
        }
        // With no featured ids this gives "0 AND station_type != 'talk'", which still matches no
        // row.
        return new String[]{popular[0] + " AND station_type != 'talk'"};
    }

    /** The station-guide id of the city nearest to the device, or -1 without a location or cities. */
    public static int getCorrectCityId(Context context) {
        // Takes the last known fix through LocationUtils, so without a location permission or a
        // fix the result is -1.
        Location location = LocationUtils.getInstance().getLocation();
        int[] nearest = nearestCity(context, location);
        return nearest == null ? -1 : nearest[0];
    }

    /** The state of the city nearest to the location, or -1 when there is no city. */
    public static int getNearestStateId(Context context, Location location) {
        // Same search as getCorrectCityId, but on a location the caller supplies, returning the
        // second element.
        int[] nearest = nearestCity(context, location);
        return nearest == null ? -1 : nearest[1];
    }

    /**
     * Binds the older playback service, sends it one message and unbinds; commands such as 21
     * (audio quality), 51 (cover-art click) and 100 to 102 (call state) are read by its handler.
     */
    public static void bindFireAndForget(Context context, final int what, final int arg1, final int arg2, final Bundle data) {
        if (context == null) {
            return;
        }
        // Binding through the application context ties the connection to the app rather than to
        // the calling component, which may be gone before the service connects.
        final Context appContext = context.getApplicationContext();
        appContext.bindService(new Intent(appContext, MediaPlayerService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The Message has no target handler; the Messenger built on the service's binder
                // delivers it to the service's handler. data may be null.
                Message message = Message.obtain(null, what, arg1, arg2);
                message.setData(data);
                try {
                    new Messenger(service).send(message);
                } catch (RemoteException ignored) {
                    // the service is gone; the message has no one to reach
                }
                // Unbinding right after the send, whether it succeeded or not, keeps each call to
                // one short-lived binding.
                appContext.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private static int[] featuredStationIds() {
        Context context = RadioApplication.getInstance();
        // Without an application instance the list is empty, which turns the query parts into
        // their match-nothing forms.
        return context == null ? new int[0] : context.getResources().getIntArray(R.array.featured_stations);
    }

    /** {cityId, stateId} of the nearest city, by squared distance on lat/lng. */
    private static int[] nearestCity(Context context, Location location) {
        if (context == null || location == null) {
            return null;
        }
        Uri uri = Uri.withAppendedPath(StationGuideContentProvider.CONTENT_URI, "cities");
        int[] best = null;
        double bestDistance = Double.MAX_VALUE;
        // Column indexes 0 to 3 follow this projection's order; try-with-resources skips closing
        // when query returns null, and the loop condition covers that case too.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_id", "state_id", "lat", "lng"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                double dLat = cursor.getDouble(2) - location.getLatitude();
                double dLng = cursor.getDouble(3) - location.getLongitude();
                // Squared difference in degrees, compared without a square root because only the
                // order matters. From (40.0, -74.0), a city at (40.5, -74.0) scores 0.25 and one
                // at (39.8, -73.7) scores 0.04 + 0.09 = 0.13, so the second wins.
                double distance = dLat * dLat + dLng * dLng;
                // Strict less-than keeps the first city met on a tie; when the query yields no
                // rows, best stays null and the callers return -1.
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new int[]{cursor.getInt(0), cursor.getInt(1)};
                }
            }
        }
        return best;
    }
}
