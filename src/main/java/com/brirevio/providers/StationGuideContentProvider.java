/*
 * Serves the local station-guide SQLite data to other components as a read-only content provider.
 * Each incoming URI under the authority is matched to one of the integer codes below. query then
 * turns that code into a table name and a selection, and for single-item and per-station URIs it
 * builds the selection from the id in the path. The helper is created once in onCreate, and every
 * query asks it for a readable database. Each returned cursor is registered for change
 * notifications on the URI that was queried, and all write operations and getType throw.
 */
package com.brirevio.providers;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.brirevio.database.SQLiteHelper;

public class StationGuideContentProvider extends ContentProvider {
    /**
     * Codes that sURIMatcher returns and query switches on, so each one must be distinct.
     */
    public static final int GENRES = 100;

    public static final int CITIES = 110;
    public static final int CITY_SINGLE = 111;

    public static final int STATES = 120;

    public static final int STATIONS = 130;
    public static final int STATIONS_AUGMENTED = 132;
    public static final int STATIONS_SINGLE = 131;
    public static final int STATION_STREAMMOUNTS = 150;
    public static final int STATION_SHOWS = 151;
    public static final int STATION_GENRES = 152;

    public static final int SEARCH = 140;

    public static final int SLOTS = 160;

    private static final String AUTHORITY = "com.brirevio.providers.StationGuideContentProvider";
    private static final String SG_BASE_PATH = "stationguide";
    /**
     * Base URI for clients, to which a sub-path is appended, for example CONTENT_URI +
     * "/stations/5/" to select one station.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + SG_BASE_PATH);

    /**
     * With NO_MATCH as the root code, any unregistered URI matches as -1 and falls through to the
     * default branch of query, which throws.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/genres", GENRES);
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/cities", CITIES);
        // "#" matches only a numeric segment, so stationguide/cities/12 maps to CITY_SINGLE while
        // stationguide/cities/abc matches nothing.
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/cities/#/", CITY_SINGLE);
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/states", STATES);
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/stations", STATIONS);
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/stations-augmented", STATIONS_AUGMENTED);
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/stations/#/", STATIONS_SINGLE);
        // streammounts, shows and genres are only available for a single station
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/stations/#/streammounts/", STATION_STREAMMOUNTS);
        // In these per-station patterns the station id is the third path segment, not the last
        // one, which is why query reads it by index.
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/stations/#/shows/", STATION_SHOWS);
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/stations/#/genres/", STATION_GENRES);
        sURIMatcher.addURI(AUTHORITY, SG_BASE_PATH + "/slots/#/", SLOTS);
        // Registered at the authority root with the SearchManager suggestion path rather than
        // under SG_BASE_PATH.
        sURIMatcher.addURI(AUTHORITY, SearchManager.SUGGEST_URI_PATH_QUERY, SEARCH);
    }

    /**
     * Set in onCreate and null before it; every query branch dereferences it.
     */
    private SQLiteHelper mHelper;

    /**
     * The framework instantiates providers through a public no-argument constructor, so setup
     * waits for onCreate.
     */
    public StationGuideContentProvider() {}

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Every mutation entry point throws unconditionally, so clients can only read through this
        // provider.
        throw new RuntimeException("delete is not supported for StationGuideContentProvider");
    }

    @Override
    public String getType(Uri uri) {
        throw new RuntimeException("getType is not supported for StationGuideContentProvider");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new RuntimeException("insert is not supported for StationGuideContentProvider");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new RuntimeException("update is not supported for StationGuideContentProvider");
    }

    @Override
    public boolean onCreate() {
        // Only the helper is built here; a database is requested per query through
        // getReadableDatabase.
        mHelper = new SQLiteHelper(getContext());

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c;
        // A fresh builder is used per call because setTables changes its state.
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        switch (sURIMatcher.match(uri)) {
            case GENRES:
                queryBuilder.setTables("genres");
                // For list URIs the caller's selection, args and sort order pass through
                // unchanged, with no groupBy or having.
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CITIES:
                queryBuilder.setTables("cities");
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case CITY_SINGLE:
                queryBuilder.setTables("cities");
                // The caller's selection and args are ignored here; for example, .../cities/12
                // becomes "_id = ?" with {"12"}.
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            case STATIONS:
                queryBuilder.setTables("stations");
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case STATIONS_AUGMENTED:
                queryBuilder.setTables("stations_augmented");
                // Grouping by _id collapses rows that share an _id into one row per station.
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, "_id", null, sortOrder);
                break;
            case STATIONS_SINGLE:
                queryBuilder.setTables("stations");
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                break;
            // Stations augmentation
            case STATION_STREAMMOUNTS:
                queryBuilder.setTables("station_streammounts");
                // For stationguide/stations/42/streammounts the segments are [stationguide,
                // stations, 42, streammounts], so index 2 gives "42", whereas getLastPathSegment
                // would give "streammounts".
                String streamMountsArg[] = new String[]{uri.getPathSegments().get(2)};
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, "station_id = ?", streamMountsArg, null, null, sortOrder);
                break;
            case STATION_SHOWS:
                queryBuilder.setTables("shows");
                String showArg[] = new String[]{uri.getPathSegments().get(2)};
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, "station_id = ?", showArg, null, null, sortOrder);
                break;
            case STATION_GENRES:
                queryBuilder.setTables("genre_stations");
                String stationGenresArg[] = new String[]{uri.getPathSegments().get(2)};
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, "station_id = ?", stationGenresArg, null, null, sortOrder);
                break;
            case STATES:
                queryBuilder.setTables("states");
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case SLOTS:
                queryBuilder.setTables("slots");
                // The slot URI ends with the id, and it filters on show_id, so
                // stationguide/slots/7 returns slots whose show_id is 7.
                String slotsArg[] = new String[]{uri.getLastPathSegment()};
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, "show_id = ?", slotsArg, null, null, sortOrder);
                break;
            case SEARCH:
                // The first argument is wrapped in wildcards, so "rock" becomes "%rock%" and a
                // LIKE comparison in the caller's selection matches anywhere in the text; this
                // writes into the caller's array.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    selectionArgs[0] = "%" + selectionArgs[0] + "%";
                }
                queryBuilder.setTables("suggest_search");
                // The caller's sortOrder is replaced, so suggestions always come back ordered by
                // suggest_text_1.
                c = queryBuilder.query(mHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, "suggest_text_1 ASC");
                break;
            default:
                // Reached for NO_MATCH (-1) as well as for any code that has no branch here.
                throw new IllegalArgumentException(String.format("Unknown URI: %s", uri.toString()));
        }

        if (c != null) {
            // The cursor is told about changes to this URI that are announced through the content
            // resolver; this provider never announces any itself, since it does not write.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return c;
    }
}
