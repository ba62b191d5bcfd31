/*
 * Parses a JSON station feed with Gson, writes the stations through SQLiteHelper.populateDatabase,
 * and then reads them back through the app's ContentResolver at StationGuideContentProvider's
 * URIs, with Robolectric supplying the Android runtime. Each test populates the database first and
 * only then queries it. Every cursor is opened in try-with-resources, so it is closed even when an
 * assertion fails.
 */
package com.brirevio.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.brirevio.models.Station;
import com.brirevio.providers.StationGuideContentProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/** The older station guide: the feed's stations go into SQLiteHelper's tables and the provider answers its URIs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StationGuideDatabaseTest {
    /**
     * Both stations are in Riverton, Oregon. The first has a call sign and one stream; the second
     * has only a slug and no streams. Its genres are Talk (11) and Rock (10), and Rock (10) is
     * also the first station's genre.
     */
    private static final String FEED = "["
            + "{\"id\":1,\"r20id\":101,\"name\":\"River Rock\",\"callsign\":\"KRVR\",\"streamtype\":\"live\",\"slogan\":\"rock\","
            + "\"genres\":[{\"id\":10,\"name\":\"Rock\"}],\"market\":{\"name\":\"Riverton\",\"state\":\"OR\",\"statefull\":\"Oregon\"},"
            + "\"adtracking\":{},\"streams\":[{\"bitrate\":64,\"mount\":\"KRVRFM\",\"mounttype\":\"AAC\"}]},"
            + "{\"id\":2,\"r20id\":102,\"name\":\"Harbor Talk\",\"slug\":\"harbor-talk\",\"streamtype\":\"live\","
            + "\"genres\":[{\"id\":11,\"name\":\"Talk\"},{\"id\":10,\"name\":\"Rock\"}],\"market\":{\"name\":\"Riverton\",\"state\":\"OR\",\"statefull\":\"Oregon\"},"
            + "\"adtracking\":{},\"streams\":[]}]";

    @Test
    public void feedStationsAreServedThroughContentUris() {
        Application app = RuntimeEnvironment.getApplication();
        // The anonymous TypeToken subclass keeps the element type ArrayList<Station>, which Gson
        // needs in order to build Station objects rather than maps.
        ArrayList<Station> stations = new Gson().fromJson(FEED, new TypeToken<ArrayList<Station>>() {}.getType());
        // An empty list makes populateDatabase return false. The second call, with two stations,
        // returns true.
        assertFalse(SQLiteHelper.populateDatabase(app, new ArrayList<Station>()));
        assertEquals(true, SQLiteHelper.populateDatabase(app, stations));

        ContentResolver resolver = app.getContentResolver();
        Uri base = StationGuideContentProvider.CONTENT_URI;
        // Sorted by name, Harbor Talk comes before River Rock, so the first row is the station
        // that has no call sign.
        try (Cursor c = resolver.query(Uri.parse(base + "/stations"), null, null, null, "name")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            // a station without a call sign is stored under its slug
            assertEquals("harbor-talk", c.getString(c.getColumnIndexOrThrow("call_sign")));
        }
        // Rock is listed on both stations but counts once, so genres 10 and 11 give two rows.
        try (Cursor c = resolver.query(Uri.parse(base + "/genres"), null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
        // The path uses 101, the r20id of River Rock, and not its feed id of 1. Its single stream
        // supplies the mount name.
        try (Cursor c = resolver.query(Uri.parse(base + "/stations/101/streammounts/"), null, null, null, null)) {
            c.moveToFirst();
            assertEquals("KRVRFM", c.getString(c.getColumnIndexOrThrow("mount_name")));
        }
        // Station 102 (Harbor Talk) carries two genres, and this path returns one row for each.
        try (Cursor c = resolver.query(Uri.parse(base + "/stations/102/genres/"), null, null, null, null)) {
            assertEquals(2, c.getCount());
        }
        // Both stations share the market Riverton, OR, so one city row is expected.
        try (Cursor c = resolver.query(Uri.parse(base + "/cities"), null, null, null, null)) {
            assertEquals(1, c.getCount());
        }
        // The authority is written out in full and followed by the search-suggestion path segment.
        // Of the two stations, only one is expected to answer the argument "harbor".
        try (Cursor c = resolver.query(Uri.parse("content://com.brirevio.providers.StationGuideContentProvider/"
                + SearchManager.SUGGEST_URI_PATH_QUERY), null, "suggest_text_1 LIKE ?", new String[]{"harbor"}, null)) {
            assertEquals(1, c.getCount());
        }
    }

    /** Two feed markets of the same name (Riverton, Oregon and Riverton, Wyoming) share one city row; both stations are stored. */
    @Test
    public void stationsOfTwoCitiesWithTheSameNameAreBothServed() {
        Application app = RuntimeEnvironment.getApplication();
        // The two markets have the same name but different states and coordinates, which the query
        // below filters on by name alone.
        String feed = "["
                + "{\"id\":1,\"r20id\":101,\"name\":\"River Rock\",\"callsign\":\"KRVR\",\"streamtype\":\"live\",\"adtracking\":{},\"streams\":[],"
                + "\"market\":{\"name\":\"Riverton\",\"state\":\"OR\",\"statefull\":\"Oregon\",\"latlong\":[44.0,-123.0]}},"
                + "{\"id\":3,\"r20id\":103,\"name\":\"Wind River Country\",\"callsign\":\"KWRC\",\"streamtype\":\"live\",\"adtracking\":{},\"streams\":[],"
                + "\"market\":{\"name\":\"Riverton\",\"state\":\"WY\",\"statefull\":\"Wyoming\",\"latlong\":[43.0,-108.4]}}]";
        ArrayList<Station> stations = new Gson().fromJson(feed, new TypeToken<ArrayList<Station>>() {}.getType());
        assertEquals(true, SQLiteHelper.populateDatabase(app, stations));

        // Sorting by name puts "River Rock" before "Wind River Country", and the cursor walk below
        // checks exactly that order.
        try (Cursor c = app.getContentResolver().query(Uri.parse(StationGuideContentProvider.CONTENT_URI + "/stations-augmented"),
                null, "city = ?", new String[]{"Riverton"}, "name")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("River Rock", c.getString(c.getColumnIndexOrThrow("name")));
            c.moveToNext();
            assertEquals("Wind River Country", c.getString(c.getColumnIndexOrThrow("name")));
        }
    }
}
