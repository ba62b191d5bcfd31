/*
 * Keeps a local SQLite copy of the station guide: stations, their stream mounts, genres, cities,
 * states and the link rows between them, plus show schedules and their time slots. The open-helper
 * callbacks build the schema on first open; on a version change they drop everything, clear a
 * preference flag and rebuild the schema empty. Each of the two static loaders opens its own
 * helper, takes one shared static lock, wipes the tables it owns and refills them inside a single
 * transaction. A failure inside that transaction ends it unmarked, so the earlier contents stay.
 * Views over the tables expose stations joined to their genres and cities, a combined search list
 * and platform search suggestions.
 */
package com.brirevio.database;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import com.brirevio.R;
import com.brirevio.models.City;
import com.brirevio.models.Genre;
import com.brirevio.models.Station;
import com.brirevio.models.StreamMount;
import com.brirevio.network.schedule.data.Schedule;
import com.brirevio.network.schedule.data.SlotResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Helper class to manage access to the local database.
 */
public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes the framework call onUpgrade on existing installs, which drops
     * every table and recreates them empty, so stored data must be loaded again.
     */
    private static final int DB_VERSION = 6;
    private static final String DB_NAME = "stationguide.sqlite";

    // Indexes
    private static final String INDEX_SORT_INDEX = "sort_index",
            INDEX_CITY = "c_index",
            INDEX_STATE = "c_state",
            INDEX_STATION_NAME = "stationname",
            INDEX_GENRE_UNIQUE = "gs_unique_relation",
            INDEX_GENRE_STATIONS = "gs_reverse_relation",
            INDEX_CITY_UNIQUE = "cs_unique_relation",
            INDEX_CITY_STATIONS = "cs_reverse_relation",
            INDEX_STREAMMOUNTS = "ss_unique_relation",
            INDEX_SHOWNAME = "showname",
            INDEX_SHOW = "show_reverse_relation",
            INDEX_SLOT = "slot_reverse_relation";


    // Tables
    private static final String TABLE_GENRES = "genres",
            TABLE_CITIES = "cities",
            TABLE_STATES = "states",
            TABLE_STATIONS = "stations",
            TABLE_GENRE_STATIONS = "genre_stations",
            TABLE_CITY_STATIONS = "city_stations",
            TABLE_STATION_STREAMMOUNTS = "station_streammounts",
            TABLE_SHOWS = "shows",
            TABLE_SLOTS = "slots";

    // Views
    private static final String VIEW_STATIONS = "stations_augmented",
        VIEW_SEARCH = "search",
        VIEW_SUGGEST_SEARCH = "suggest_search";

    /**
     * Kept only so onUpgrade can reach the default shared preferences; the static loaders build
     * their own helper from the context they are given.
     */
    private Context mContext;

    /**
     * Static, so it serialises schema creation and both loaders across every helper instance; each
     * loader builds a new helper, so a per-instance lock would not keep two loads from
     * interleaving their deletes and inserts.
     */
    private static final Object localDbLock = new Object() {};

    /**
     * Passing a null cursor factory uses the default cursors; the name and version decide when
     * onCreate or onUpgrade runs.
     */
    public SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    /**
     * Called by the framework only when the database file does not exist yet; onUpgrade also calls
     * it after dropping everything.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements are collected first and then run in order in one transaction, so each table
        // exists before its indexes and all tables exist before the views that read them.
        ArrayList<String> createCmds = new ArrayList<>();
        createCmds.add("CREATE TABLE " + TABLE_GENRES + " (_id INTEGER PRIMARY KEY, parent INTEGER, name VARCHAR, sortorder INTEGER)");
        // The unique sortorder index requires every genre row to carry a distinct sort order;
        // populateDatabase gives each genre id its own number to satisfy it.
        createCmds.add("CREATE UNIQUE INDEX " + INDEX_SORT_INDEX + " ON " + TABLE_GENRES + " (sortorder)");

        createCmds.add("CREATE TABLE " + TABLE_CITIES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, city VARCHAR, state_id INTEGER, lat FLOAT, lng FLOAT)");
        // City names must be unique, which is why populateDatabase reuses the first row for a
        // repeated name instead of inserting another.
        createCmds.add("CREATE UNIQUE INDEX " + INDEX_CITY + " ON " + TABLE_CITIES + " (city)");

        createCmds.add("CREATE TABLE " + TABLE_STATES + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, state VARCHAR)");
        createCmds.add("CREATE UNIQUE INDEX " + INDEX_STATE + " ON " + TABLE_STATES + " (state)");

        // _id holds the station's R20 id and goliath_id is unique; both are checked by
        // isStationInDatabase before a station is inserted.
        createCmds.add("CREATE TABLE " + TABLE_STATIONS + " (_id INTEGER PRIMARY KEY, goliath_id INTEGER UNIQUE, slogan VARCHAR, description VARCHAR, newsfeed VARCHAR, allow_skip INTEGER,"
                + " name VARCHAR, station_type VARCHAR, call_sign VARCHAR null, volume_adjust_ts INTEGER, targetspot_id VARCHAR null, andomedia_id INTEGER null, banner_medium VARCHAR null,"
                + " stage_art_url VARCHAR null, admarvel_bannersite_id INT null, admarvel_interstitial_id INT null, admarvel_partner_id VARCHAR null, triton_id VARCHAR null, triton_name VARCHAR null)");
        createCmds.add("CREATE INDEX " + INDEX_STATION_NAME + " ON " + TABLE_STATIONS + " (name)");

        createCmds.add("CREATE TABLE " + TABLE_GENRE_STATIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, genre_id INTEGER, station_id INTEGER)");
        // A station can be linked to a given genre only once; a repeat insert throws a constraint
        // exception.
        createCmds.add("CREATE UNIQUE INDEX " + INDEX_GENRE_UNIQUE + " ON " + TABLE_GENRE_STATIONS + " (genre_id,station_id)");
        createCmds.add("CREATE INDEX " + INDEX_GENRE_STATIONS + " ON " + TABLE_GENRE_STATIONS + " (station_id)");

        createCmds.add("CREATE TABLE " + TABLE_CITY_STATIONS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_id INTEGER, station_id INTEGER)");
        createCmds.add("CREATE UNIQUE INDEX " + INDEX_CITY_UNIQUE + " ON " + TABLE_CITY_STATIONS + " (city_id, station_id)");
        createCmds.add("CREATE INDEX " + INDEX_CITY_STATIONS + " ON " + TABLE_CITY_STATIONS + " (station_id)");

        createCmds.add("CREATE TABLE " + TABLE_STATION_STREAMMOUNTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, station_id INTEGER, bitrate INTEGER, mount_name VARCHAR, format VARCHAR)");
        // At most one mount per station, bitrate and format; populateDatabase catches the
        // constraint error for a repeat and skips just that mount.
        createCmds.add("CREATE UNIQUE INDEX " + INDEX_STREAMMOUNTS + " ON " + TABLE_STATION_STREAMMOUNTS + " (station_id,bitrate, format)");

        createCmds.add("CREATE TABLE " + TABLE_SHOWS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, station_id INTEGER, name VARCHAR, schedule VARCHAR, imageUrl VARCHAR)");
        createCmds.add("CREATE INDEX " + INDEX_SHOWNAME + " ON " + TABLE_SHOWS + " (name)");
        createCmds.add("CREATE INDEX " + INDEX_SHOW + " ON " + TABLE_SHOWS + " (station_id)");

        // Times are minutes since midnight as produced by convertArmyMinutes, or -1 when the
        // source value could not be read.
        createCmds.add("CREATE TABLE " + TABLE_SLOTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, show_id INTEGER, start INTEGER, utc_start INTEGER, end INTEGER, utc_end INTEGER, day INTEGER, utc_day INTEGER)");
        createCmds.add("CREATE INDEX " + INDEX_SLOT + " ON " + TABLE_SLOTS + " (show_id)");

        // Left joins keep stations with no city or genre, with those columns null, and give one
        // row per city-link and genre-link pair; a station with two genres and one city yields two
        // rows.
        createCmds.add("CREATE VIEW " + VIEW_STATIONS + " AS SELECT s.*, gs._id AS gs_id, cs._id AS cs_id, gs.genre_id, g.name AS genrename, cs.city_id, c.city" +
                " FROM " + TABLE_STATIONS + " s" +
                " LEFT JOIN " + TABLE_CITY_STATIONS + " cs ON s._id = cs.station_id" +
                " LEFT JOIN " + TABLE_CITIES + " c ON cs.city_id = c._id" +
                " LEFT JOIN " + TABLE_GENRE_STATIONS + " gs ON s._id = gs.station_id" +
                " LEFT JOIN " + TABLE_GENRES + " g ON gs.genre_id = g._id");
        // UNION merges stations, genres and cities into one list tagged by result_type; it also
        // drops rows that are identical in every column.
        createCmds.add("CREATE VIEW " + VIEW_SEARCH + " AS SELECT _id, slogan, name, 'Station' as result_type FROM " + TABLE_STATIONS +
                " UNION SELECT _id, '' as slogan, name,'Genre' as result_type FROM " + TABLE_GENRES +
                " UNION SELECT _id, '' as slogan, city AS name,'City' as result_type FROM " + TABLE_CITIES);

        // Renames name and slogan to the platform's search suggestion column names so the view can
        // feed search suggestions directly; Locale.US keeps the formatting independent of the
        // device locale.
        createCmds.add(String.format(
                Locale.US,
                "CREATE VIEW " + VIEW_SUGGEST_SEARCH + " AS SELECT _id, name AS %s, "
                        + "slogan AS %s FROM " + TABLE_STATIONS,
                SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_TEXT_2
        ));

        // If any statement throws, setTransactionSuccessful is not reached, so none of the schema
        // is committed.
        synchronized(localDbLock) {
            db.beginTransaction();
            for (String cmd : createCmds) db.execSQL(cmd);
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    /**
     * Interface to insert Schedules of stations onto the database.
     * The schedule is stored in a HashMap mapping station_ids to the Array of Schedules.
     *
     * @param mapSchedule schedules keyed by station id
     * @param context     context used to open the database
     */
    public static void populateSchedule(Map<Integer, ArrayList<Schedule>> mapSchedule, Context context){
        SQLiteDatabase ds = null;

        // Shows and slots are replaced wholesale under the shared lock; station ids come from the
        // map keys and are not checked against the stations table.
        synchronized (localDbLock) {
            try {
                ds = new SQLiteHelper(context).getWritableDatabase();
                /* Wrapping database operation in a transaction. */
                ds.beginTransaction();
                // Both tables are emptied first so that slots of old shows cannot survive next to
                // the new ones.
                ds.execSQL("DELETE FROM " + TABLE_SHOWS);
                ds.execSQL("DELETE FROM " + TABLE_SLOTS);

                for(Integer stationId : mapSchedule.keySet()){
                    ArrayList<Schedule> listSchedule = mapSchedule.get(stationId);
                    for(Schedule ls : listSchedule) {
                        ArrayList<SlotResponse> listSlots = ls.getSlots();
                        ContentValues contentValuesShows = new ContentValues();
                        contentValuesShows.put("station_id", stationId);
                        contentValuesShows.put("name", ls.getName());
                        contentValuesShows.put("schedule", ls.getSchedule());
                        contentValuesShows.put("imageUrl", ls.getImageUrl());
                        // The returned row id links each slot to its show; insert returns -1 when
                        // the row could not be written, and slots would then carry that value.
                        long showId = ds.insert(TABLE_SHOWS, null, contentValuesShows);
                        // A schedule without slots still gets its show row; only the slot loop is
                        // skipped.
                        if(listSlots == null)
                            continue;
                        for(SlotResponse slotResponse : listSlots){
                            ContentValues contentShowSlots = new ContentValues();
                            // Each HHMM string becomes minutes since midnight; for example "1030"
                            // is stored as 630.
                            contentShowSlots.put("end", convertArmyMinutes(slotResponse.getEnd()));
                            contentShowSlots.put("utc_end", convertArmyMinutes(slotResponse.getUtcEnd()));
                            contentShowSlots.put("start", convertArmyMinutes(slotResponse.getStart()));
                            contentShowSlots.put("utc_start", convertArmyMinutes(slotResponse.getUtcStart()));
                            contentShowSlots.put("day", slotResponse.getDay());
                            contentShowSlots.put("utc_day", slotResponse.getUtcDay());
                            contentShowSlots.put("show_id", showId);
                            ds.insert(TABLE_SLOTS, null, contentShowSlots);
                        }
                    }
                }
                // Marking success before ending commits the deletes and inserts together; the
                // finally block then finds no open transaction and only closes the database.
                ds.setTransactionSuccessful();
                ds.endTransaction();
            } catch (SQLiteException e) {
                // On failure the transaction is ended in finally without being marked successful,
                // so the changes are not kept.
                e.printStackTrace();
            } finally {
                // On any exception the transaction is still open here, and ending it without the
                // success mark rolls back every change made in this call.
                if (ds != null) {
                    if (ds.inTransaction()) ds.endTransaction();
                    ds.close();
                }
            }
        }
    }
    /**
     * This method assumes that Army Minutes stores time as HHMM.
     * e.g 1030 military represents 10:30AM.
     * @param armyMin time as HHMM
     * @return minutes since midnight, or -1 if the value cannot be parsed
     */
    private static int convertArmyMinutes(String armyMin){
        // Only exactly four characters are accepted, so "930" returns -1 rather than being read as
        // 9:30.
        if(armyMin.length() != 4)
            return -1;
        String localMin = armyMin.substring(2);
        String localHrs = armyMin.substring(0, 2);
        try {
            int hrs = Integer.parseInt(localHrs);
            int minutes = Integer.parseInt(localMin);
            // The first two characters are hours and the last two minutes: "0745" gives 7*60+45 =
            // 465; non-numeric text falls through to -1.
            return hrs*60 + minutes;
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Matches a row by either the R20 id or the goliath id; populateDatabase clears the stations
     * table first, so a hit here means a station earlier in the same list has one of these ids.
     */
    private static boolean isStationInDatabase(SQLiteDatabase ds, Station station) {
        boolean result;
        String query = "SELECT * FROM " + TABLE_STATIONS + " WHERE "
                + "_id = " + station.getR20Id()
                + " OR goliath_id = " + station.getGoliathId();

        Cursor cursor = ds.rawQuery(query, null);
        result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    /**
     * Transform ArrayList of Stations to Database and populate its data using an SQLiteDatabase.
     *
     * @param context            Context to be used for accessing the database.
     * @param stations           List of stations.
     * @return                   true if the operation was successful, false otherwise.
     */
    public static boolean populateDatabase(Context context, ArrayList<Station> stations) {
        boolean result = true;

        // A null or empty list returns false without opening the database, so existing data is
        // kept.
        if (stations == null || stations.size() == 0) {
            return false;
        }

        SQLiteDatabase ds = null;

        String[] excludeGenres;
        ArrayList<String> excludeGenresList;
        String stationInsert, streammountInsert, genreInsert, genreStationsInsert, cityInsert, stateInsert, cityStationsInsert;

        // The whole refill runs under the shared lock so schema creation and schedule loading
        // cannot run in between.
        synchronized (localDbLock) {

            try {
                ds = new SQLiteHelper(context).getWritableDatabase();

                // Genres whose names appear in this resource array are left out of both the genres
                // table and the genre links.
                excludeGenres = context.getResources().getStringArray(R.array.exclude_genres);
                excludeGenresList = new ArrayList<String>(Arrays.asList(excludeGenres));

                // OR IGNORE drops a row that clashes on _id or goliath_id instead of throwing; the
                // eighteen columns match the eighteen placeholders in the order of the argument
                // array below.
                stationInsert = "INSERT OR IGNORE INTO " + TABLE_STATIONS + " ("
                        + "_id,"
                        + "goliath_id,"
                        + "slogan,"
                        + "description,"
                        + "newsfeed,"
                        + "allow_skip,"
                        + "name,"
                        + "station_type,"
                        + "call_sign,"
                        + "volume_adjust_ts,"
                        + "targetspot_id,"
                        + "andomedia_id,"
                        + "stage_art_url,"
                        + "admarvel_bannersite_id,"
                        + "admarvel_interstitial_id,"
                        + "admarvel_partner_id,"
                        + " triton_id,"
                        + " triton_name"
                        + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                streammountInsert = "INSERT INTO " + TABLE_STATION_STREAMMOUNTS + " ("
                        + "station_id,"
                        + "bitrate,"
                        + "mount_name,"
                        + "format"
                        + ") VALUES (?,?,?,?)";
                genreInsert
                        = "INSERT INTO " + TABLE_GENRES + " (_id, parent, name, sortorder"
                        + ") VALUES (?,?,?,?)";

                genreStationsInsert = "INSERT INTO " + TABLE_GENRE_STATIONS + " ("
                        + "genre_id, station_id"
                        + ") VALUES (?,?)";
                cityInsert = "INSERT INTO " + TABLE_CITIES + " ("
                        + "_id, "
                        + "city, "
                        + "state_id, "
                        + "lat, "
                        + "lng"
                        + ") VALUES (?,?,?,?,?)";
                stateInsert = "INSERT INTO " + TABLE_STATES + " ("
                        + "_id, "
                        + "state"
                        + ") VALUES (?,?)";
                cityStationsInsert = "INSERT INTO " + TABLE_CITY_STATIONS + " ("
                        + "city_id, "
                        + "station_id"
                        + ") VALUES (?,?)";

                /* Wrapping database operation in a transaction. */
                ds.beginTransaction();

                /* We need to delete descriptions of Stations from Database first to avoid inconsistency. */
                ds.execSQL("DELETE FROM " + TABLE_STATIONS);

                /* Same goes for Stream Mounts. */
                ds.execSQL("DELETE FROM " + TABLE_STATION_STREAMMOUNTS);

                /* Genres, Cities, States. */
                ds.execSQL("DELETE FROM " + TABLE_GENRES);
                // Every table this method fills is cleared in the same transaction, so a failed
                // load leaves the earlier guide intact.
                ds.execSQL("DELETE FROM " + TABLE_GENRE_STATIONS);
                ds.execSQL("DELETE FROM " + TABLE_CITIES);
                ds.execSQL("DELETE FROM " + TABLE_STATES);
                ds.execSQL("DELETE FROM " + TABLE_CITY_STATIONS);


                // Genres and cities are collected across all stations first, so each is inserted
                // once before the link rows that refer to it.
                Set<Genre> genreSet = new HashSet<Genre>();
                Set<City> citySet = new HashSet<City>();

                // Starts at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means a
                // genre id not yet numbered.
                int sortOrder = 1;
                SparseIntArray sortArray = new SparseIntArray();

                for (Station s : stations) {
                    if (s.getGenres() != null) {
                        for (Genre g : s.getGenres()) {
                            if (!excludeGenresList.contains(g.getName())) {
                                // A genre keeps the number from its first appearance: ids 7, 3, 7
                                // across the stations give 7 order 1 and 3 order 2, and every
                                // Genre object with that id is stamped with the same number.
                                int currSort = sortArray.get(g.getId());
                                if (currSort == 0) {
                                    sortArray.append(g.getId(), sortOrder);
                                    currSort = sortOrder;

                                    sortOrder++;
                                }
                                g.setSortOrder(currSort);

                                genreSet.add(g);
                            }
                        }
                    }

                    if (s.getCity() != null) {
                        citySet.add(s.getCity());
                    }
                }

                // Genres are stored flat with parent 0 and their first-seen order.
                for (Genre g : genreSet) {
                    ds.execSQL(genreInsert, new Object[]{g.getId(), 0, g.getName(), g.getSortOrder()});
                }

                // States and cities get sequential ids from 1 in the order the set yields them;
                // the maps remember which id each state code and city received.
                int stateId = 1, cityId = 1;
                HashMap<City, Integer> cityMap = new HashMap<City, Integer>();
                HashMap<String, Integer> statesMap = new HashMap<String, Integer>();
                // City names are unique in the table; a second City of the same name links to the
                // row already inserted for that name.
                HashMap<String, Integer> cityNames = new HashMap<String, Integer>();
                // Cities with a null or empty state code are not inserted and get no entry in
                // cityMap.
                for (City c : citySet) {
                    if (c.getState() != null && c.getState().length() > 0) {
                        if (!statesMap.containsKey(c.getState())) {
                            // The state row stores the full state name, while the map is keyed by
                            // the short code, so two cities with code "CA" share state id 1.
                            ds.execSQL(stateInsert, new Object[]{stateId, c.getStateFull()});
                            statesMap.put(c.getState(), stateId++);
                        }
                        // A second City with an already stored name maps to the first row's id,
                        // keeping the unique city index satisfied.
                        if (cityNames.containsKey(c.getName())) {
                            cityMap.put(c, cityNames.get(c.getName()));
                            continue;
                        }
                        ds.execSQL(cityInsert, new Object[]{cityId, c.getName(), statesMap.get(c.getState()),
                                c.getLatitude(), c.getLongitude()});
                        cityNames.put(c.getName(), cityId);
                        cityMap.put(c, cityId++);
                    }
                }

                // Link rows are written per station after the genre, state and city rows exist,
                // using the ids gathered above.
                for (Station s : stations) {

                    /** Skip stations that have already been inserted. */
                    if (isStationInDatabase(ds, s)) {
                        // Skipping here also skips the duplicate's mounts, genre links and city
                        // link, so only the first station with those ids contributes rows.
                        continue;
                    }

                    // A station without a call sign stores its slug in the call_sign column; the
                    // Station object itself is changed too.
                    if (s.getCallSign() == null) {
                        s.setCallSign(s.getSlug());
                    }

                    // allow_skip is stored as 1 or 0, and the image URL goes into stage_art_url.
                    ds.execSQL(stationInsert, new Object[]{s.getR20Id(), s.getGoliathId(), s.getSlogan(), s.getDescription(), s.getNewsfeed(),
                            s.getAllowSkip() ? 1 : 0, s.getName(), s.getStationType(), s.getCallSign(),
                            s.getAdTracking().getVolumeAdjustTS(), s.getAdTracking().getTargetspotID(), s.getAdTracking().getAndomediaID(),
                            s.getImageUrl(), s.getAdTracking().getAdmarvelBannerSiteId(), s.getAdTracking().getAdmarvelInterstitialId(),
                            s.getAdTracking().getAdmarvelPartnerId(), s.getAdTracking().getTritonId(), s.getAdTracking().getTritonName()});

                    // A mount repeating station, bitrate and format throws a constraint exception
                    // that is caught here, so the remaining mounts and the rest of the load
                    // continue.
                    for (StreamMount sm : s.getStreams()) {
                        try {
                            ds.execSQL(streammountInsert, new Object[]{
                                    s.getR20Id(), sm.bitrate, sm.mount, sm.format
                            });
                        } catch (SQLiteConstraintException e) {
                            e.printStackTrace();
                        }
                    }
                    // The same exclusion list as above is applied, so no link points to a genre
                    // that was not inserted; a genre repeated on one station breaks the unique
                    // index and ends the load through the outer catch.
                    if (s.getGenres() != null) {
                        for (Genre g : s.getGenres()) {
                            if (!excludeGenresList.contains(g.getName())) {
                                ds.execSQL(genreStationsInsert, new Object[]{g.getId(), s.getR20Id()});
                            }
                        }
                    }
                    // The city id comes from cityMap, so a city that was skipped for lacking a
                    // state has no id to link.
                    if (s.getCity() != null) ds.execSQL(cityStationsInsert, new Object[]{cityMap.get(s.getCity()), s.getR20Id()});
                }
                // Commits the deletes and all inserts as one unit.
                ds.setTransactionSuccessful();
                ds.endTransaction();
            } catch (SQLiteException e) {
                // Any SQLite error, including an uncaught constraint violation, makes the method
                // return false; the finally block then rolls back.
                e.printStackTrace();
                result = false;
            } finally {
                // Ending the still-open transaction without the success mark discards this call's
                // changes before the database is closed.
                if (ds != null) {
                    if (ds.inTransaction()) ds.endTransaction();
                    ds.close();
                }
            }
        }

        // True only when the list was non-empty and the transaction committed without a SQLite
        // error.
        return result;
    }

    /**
     * Discards all data on any version change instead of migrating it, then rebuilds the current
     * schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Indexes and views are dropped before the tables; IF EXISTS lets this run on a database
        // from any earlier version that lacks some of them.
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_SORT_INDEX);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_CITY);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_STATE);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_STATION_NAME);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_GENRE_UNIQUE);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_GENRE_STATIONS);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_CITY_UNIQUE);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_CITY_STATIONS);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_STREAMMOUNTS);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_SHOWNAME);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_SHOW);
        db.execSQL("DROP INDEX IF EXISTS " + INDEX_SLOT);
        db.execSQL("DROP VIEW IF EXISTS " + VIEW_STATIONS);
        db.execSQL("DROP VIEW IF EXISTS " + VIEW_SEARCH);
        db.execSQL("DROP VIEW IF EXISTS " + VIEW_SUGGEST_SEARCH);
        // All nine tables are removed, so the onCreate call below can create each of them again
        // without name clashes.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GENRES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GENRE_STATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY_STATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATION_STREAMMOUNTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOWS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SLOTS);

        // Stores false under sp_has_database in the default preferences, so code reading that flag
        // treats the local data as absent after the tables are emptied.
        SharedPreferences.Editor prefsEditor = PreferenceManager.getDefaultSharedPreferences(mContext)
                .edit();
        prefsEditor.putBoolean("sp_has_database", false);
        prefsEditor.apply();

        // Recreates tables, indexes and views on the same database handle the framework is
        // upgrading.
        onCreate(db);

    }

}
