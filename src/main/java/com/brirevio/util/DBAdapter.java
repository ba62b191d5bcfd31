/*
 * Keeps the app's local SQLite data: favorites, per-station skip counts, cached station, city,
 * genre and featured lists, a default station and user settings. One adapter per process is handed
 * out by getInstance, and every instance method works through the static db handle that the
 * constructor opens. On first open, the inner DatabaseHelper creates twelve tables and seeds the
 * city coordinates and the setting row. Most save methods replace a table by deleting it and then
 * inserting rows one by one. close clears the static handle, helper and instance, so a later
 * getInstance builds and reopens them.
 */
package com.brirevio.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brirevio.vo.City;
import com.brirevio.vo.Genre;
import com.brirevio.vo.Setting;
import com.brirevio.vo.SkipInfo;
import com.brirevio.vo.Station;
import com.brirevio.vo.StationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Instance methods only work between getInstance and close, because they use the static db field,
 * which close sets to null.
 */
public class DBAdapter {

	/**
	 * Set only once per process, because close never clears it; a reopen after close reuses the
	 * first Context passed in and ignores later ones.
	 */
	private static Context context;	
	/**
	 * Shared by every caller; the constructor creates the helper and handle only when these are
	 * null, which happens on first use or after close.
	 */
	private static DatabaseHelper dbHelper;	
	private static SQLiteDatabase db;
	private static DBAdapter dbAdapter;

	private static final String DATABASE_NAME = "BrireVio.db";
	private static final String FAVORITE_TABLE = "favorite";
	private static final String SKIP_NUM_TABLE = "skip_info";
	private static final String All_STATION_TABLE="all_station";
	private static final String CITY_LOCATION_TABLE="city_location";
	private static final String GENRE_TABLE="genre";
	private static final String CITY_TABLE="city";
	private static final String ALL_FEATURED_TABLE="all_featured";
	private static final String MUSIC_FEATURED_TABLE="music_featured";
	private static final String NEWS_FEATURED_TABLE="news_featured";
	private static final String SPORT_FEATURED_TABLE="sport_featured";
	private static final String DEFAULT_STATION="default_station";
	private static final String SETTING="setting";
	
	/**
	 * Favorites keep the time they were saved as TEXT, so the ordering and min() used on timestamp
	 * compare strings rather than numbers.
	 */
	private static final String FAVORITE_CREATE = "create table "+FAVORITE_TABLE
			+"(stationId TEXT,name TEXT,source TEXT,description TEXT,stationSlogan TEXT,timestamp TEXT);";
	
	/**
	 * No unique constraint on stationId; saveOrUpdateSkipInfo checks for an existing row before
	 * inserting to keep one row per station.
	 */
	private static final String SKIP_INFO_CREATE = "create table "+SKIP_NUM_TABLE
			+"(stationId INTEGER,skipTimes INTEGER,firstSkipTime INTEGER);";
	
	/**
	 * The same three columns are used by all_station, each featured table and default_station, so
	 * one Station mapping fits all of them.
	 */
	private static final String All_STATION_CREATE="create table "+All_STATION_TABLE
			+"(stationId INTEGER,stationName TEXT,stationSlogan TEXT);";
	
	/**
	 * A declared type of double gives the column REAL affinity in SQLite, so the coordinates come
	 * back intact through getDouble.
	 */
	private static final String CITY_LOCATION="create table "+CITY_LOCATION_TABLE
			+"(cityName TEXT,latitude double,longitude double);";
	
	private static final String GENRE_CREATE="create table "+GENRE_TABLE
			+"(genreId INTEGER,genreName TEXT);";
	
	private static final String CITY_CREATE="create table "+CITY_TABLE
			+"(cityName TEXT);";
	
	private static final String ALL_FEATURED_CREATE="create table "+ALL_FEATURED_TABLE
			+"(stationId INTEGER,stationName TEXT,stationSlogan TEXT);";
	
	private static final String MUSIC_FEATURED_CREATE="create table "+MUSIC_FEATURED_TABLE
			+"(stationId INTEGER,stationName TEXT,stationSlogan TEXT);";
	
	private static final String NEWS_FEATURED_CREATE="create table "+NEWS_FEATURED_TABLE
			+"(stationId INTEGER,stationName TEXT,stationSlogan TEXT);";
	
	private static final String SPORT_LOCATION_CREATE="create table "+SPORT_FEATURED_TABLE
			+"(stationId INTEGER,stationName TEXT,stationSlogan TEXT);";
	
	private static final String DEFAULT_STATION_CREATE="create table "+DEFAULT_STATION
			+"(stationId INTEGER,stationName TEXT,stationSlogan TEXT);";
	
	/**
	 * One row of flags; initSetting seeds it with Y/N strings, and saveSetting replaces it whole.
	 */
	private static final String SETTING_CREATE="create table "+SETTING
			+"(facebook TEXT,twitter TEXT,audio TEXT,station  TEXT);";
	/**
	 * Each static is filled only when null, so after close the old context is kept but a new
	 * helper and handle are made.
	 */
	private DBAdapter(Context ctx) {

		if (context == null)
			context = ctx;

		if (dbHelper == null)
			dbHelper = new DatabaseHelper(context);

		// On the first run getWritableDatabase calls DatabaseHelper.onCreate, while db is still
		// null; that is why the seeding methods take the database as a parameter.
		if (db == null)
			db = dbHelper.getWritableDatabase();
	}

	/**
	 * The outer check skips the lock once the instance exists. The inner check stops a thread that
	 * was waiting on the lock from building a second adapter.
	 */
	public static DBAdapter getInstance(Context ctx) {
		if (dbAdapter == null) {
			synchronized (DBAdapter.class) {
				if (dbAdapter == null)
					dbAdapter = new DBAdapter(ctx);
			}
		}
		return dbAdapter;
	}

	/**
	   * close sqlite database
	   */
	public void close() {
		// Exceptions from closing are swallowed so the statics below are always reset, even if the
		// handle was already closed.
		try {
			if (db.isOpen())
				db.close();
		} catch (Exception e) {
		}

		try {
			dbHelper.close();
		} catch (Exception e) {
		}

		// A reference obtained before close no longer works after this, because db is null;
		// callers must call getInstance again.
		db = null;
		dbHelper = null;
		dbAdapter = null;

	}

	/**
	 * 
	 * Check whether the table is exist.
	 * 
	 * @param tabName
	 * 
	 *            table name
	 * @param db
	 *            sqlite SQLiteDatabase
	 * 
	 * @return true representative table is exist ,false is no exist
	 */
	public boolean isTableExist(String tabName, SQLiteDatabase db) {

		// Uses the db passed in, not the field, so it also works on the database given to onCreate
		// or onUpgrade. Any sqlite_master row whose tbl_name matches counts, including an index on
		// that table.
		boolean ret = false;

		String sql = "select * from sqlite_master where tbl_name=?";

		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(tabName)});

		if (cur != null && cur.moveToFirst()) {
			ret = true;
		}

		cur.close();

		return ret;
	}
	
	

	
	/**
	 * save user add favorite
	 * 
	 * @param stationInfo
	 * @return
	 */
	public long addFavorite(StationInfo stationInfo) {
		ContentValues initialVaulues = new ContentValues();
		return db
				.insert(FAVORITE_TABLE, 
						null, initialVaulues);
	}
	
	/**
	 * get all user add favorites
	 * 
	 */
	public ArrayList<StationInfo> getAllFavorites() {
		// Newest first, by the text of timestamp; an empty table gives an empty list. The
		// timestamp itself is not copied into StationInfo.
		String sql = "select * from "+FAVORITE_TABLE+" order by timestamp desc";
		
		Cursor cur = db.rawQuery(sql, null);
		
		ArrayList<StationInfo> stationList=new ArrayList<StationInfo>();
		
		if(cur!=null && cur.moveToFirst()){
			do{
				StationInfo stationInfo=new StationInfo();
				stationInfo.setStationId(cur.getString(cur.getColumnIndex("stationId")));
				stationInfo.setName(cur.getString(cur.getColumnIndex("name")));
				stationInfo.setSource(cur.getString(cur.getColumnIndex("source")));
				stationInfo.setDescription(cur.getString(cur.getColumnIndex("description")));
				stationInfo.setStationSlogan(cur.getString(cur.getColumnIndex("stationSlogan")));
				stationList.add(stationInfo);
			}while(cur.moveToNext());
		}
		cur.close();
		return stationList;
	}
	/**
	 * get all user add favorites Id
	 * 
	 */
	public ArrayList<String>    getAllFavoritesId() {
		// Uses the same ordering as getAllFavorites, so position i in both lists refers to the
		// same favorite.
		String sql = "select stationId from "+FAVORITE_TABLE+" order by timestamp desc";
		Cursor cur = db.rawQuery(sql, null);
		ArrayList<String> stationIdList=new ArrayList<String>();
		if(cur!=null && cur.moveToFirst()){
			do{
				stationIdList.add(cur.getString(cur.getColumnIndex("stationId")));
			}while(cur.moveToNext());
		}
		cur.close();
		return stationIdList;
	}
	
	/**
	 * Query SkipTimes Info ByStationId
	 * @param stationId
	 * @return
	 */
	public SkipInfo getSkipInfoByStationId(String stationId){
		// The id is bound as text against an INTEGER column; SQLite applies the column's numeric
		// affinity, so "7" matches a stored 7.
		String sql = "select * from "+SKIP_NUM_TABLE+" where stationId=?";
		
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(stationId)});
		// Stays null when the station has no row. If there are duplicate rows, only the first one
		// read is used.
		SkipInfo skipInfo=null;
		if(cur!=null){
			if(cur.moveToFirst()){
				skipInfo=new SkipInfo();
				skipInfo.setStationId(cur.getInt(cur.getColumnIndex("stationId")));
				skipInfo.setSkipTimes(cur.getInt(cur.getColumnIndex("skipTimes")));
				skipInfo.setFirstSkipTime(cur.getLong(cur.getColumnIndex("firstSkipTime")));
			}
			cur.close();
		}
		return skipInfo;
	}
	
	
	/**
	 * The int id is turned into a string by appending "", and every row with that id is rewritten
	 * with the new counts.
	 */
	public void updateSkipInfo(SkipInfo info){
		ContentValues cv=new ContentValues();
		cv.put("stationId", info.getStationId());
		cv.put("skipTimes", info.getSkipTimes());
		cv.put("firstSkipTime", info.getFirstSkipTime());
		
		String[] parms=new String[]{info.getStationId()+""};
		db.update(SKIP_NUM_TABLE, cv, "stationId=?", parms);
	}
	
	
	/**
	 * A plain insert with no duplicate check; calling it twice for the same station leaves two
	 * rows, which getSkipInfoByStationId does not merge.
	 */
	public void saveSkipInfo(SkipInfo info){
		ContentValues cv=new ContentValues();
		cv.put("stationId", info.getStationId());
		cv.put("skipTimes", info.getSkipTimes());
		cv.put("firstSkipTime", info.getFirstSkipTime());
		
		db.insert(SKIP_NUM_TABLE,null, cv);
	}
	
	
	
	/**
	 * Chooses the write from the existence check. For example, the first skip on station 7 inserts
	 * a row, and later skips on station 7 update that row.
	 */
	public void saveOrUpdateSkipInfo(SkipInfo info){
		if(isStationExistSkipInfo(info.getStationId())){
			updateSkipInfo(info);
		}else{
			saveSkipInfo(info);
		}
	}
	
	private boolean isStationExistSkipInfo(int stationId){
		// The id is an int concatenated into the SQL, so no quoting is needed. With no rows the
		// result is false.
		String sql = "select * from "+SKIP_NUM_TABLE+" where stationId="+stationId;
		
		Cursor cur = db.rawQuery(sql, null);
		
		boolean isExist=false;
		if(cur!=null &&cur.moveToFirst()){
			isExist=true;
			cur.close();
		}else if(cur!=null){
			cur.close();
		}
		return isExist;
	}
	
	
	/**
	 * save user favorite
	 * 
	 * @param info
	 */
	public boolean saveFavorite(StationInfo info) {
		// No duplicate check here; callers use isStationExistFavorite to choose between this and
		// updateFavorite.
		ContentValues cv=new ContentValues();
		
		cv.put("stationId", info.getStationId());
		cv.put("name", info.getName());
		cv.put("source", info.getSource());
		cv.put("description", info.getDescription());
		cv.put("stationSlogan", info.getStationSlogan());
		// Stamped with the current local date string, which getAllFavorites and deleteOldestRecord
		// later use for ordering.
		cv.put("timestamp",StringUtil.getDateLocalString());
		
		// insert returns -1 on failure, so true means the row was written.
		return db.insert(FAVORITE_TABLE, null, cv)!=-1;
	}
	
	
	/**
	 * Rewrites every favorite row with this id and refreshes its timestamp, which moves it to the
	 * front of getAllFavorites.
	 */
	public void updateFavorite(StationInfo info) {
		ContentValues cv=new ContentValues();
		
		cv.put("stationId", info.getStationId());
		cv.put("name", info.getName());
		cv.put("source", info.getSource());
		cv.put("description", info.getDescription());
		cv.put("stationSlogan", info.getStationSlogan());
		cv.put("timestamp",StringUtil.getDateLocalString());
		
		String[] parms=new String[]{info.getStationId()};
		db.update(FAVORITE_TABLE, cv, "stationId=?", parms);
		
	}	
	
	public int tableRowCount(String tabName){
		// The table name is concatenated, not bound, so it must be one of the table constants. The
		// count alias is what the read below looks up.
		String sql="select count(*) as count from "+tabName;
		
		Cursor cur = db.rawQuery(sql, null);
		int count=0;
		// count(*) always yields one row; 0 is only the fallback if the cursor comes back empty.
		if(cur!=null &&cur.moveToFirst()){
			count=cur.getInt(cur.getColumnIndex("count"));
		}
		cur.close();
		return count;
	}
	
	/**
	 * delete Favorite by stationId
	 * 
	 * @param stationId
	 */
	public void deleteFavorite(String stationId) {

		// Removes every favorite row with this id, so duplicates left by repeated saveFavorite
		// calls go too.
		String[] parms = new String[] { stationId};
		db.delete(FAVORITE_TABLE, "stationId=?", parms);
	}	
	
	
	/**
	 * Returns null when the cursor has no such column instead of passing -1 to getString.
	 */
	private String getStringOrNull(Cursor cur, String column) {
		int index = cur.getColumnIndex(column);
		return index == -1 ? null : cur.getString(index);
	}

	/**
	 * query favorite by stationId
	 * @param stationId
	 * @return
	 */
	public StationInfo getStationFormFavoriteById(String stationId){
		String sql="select * from "+FAVORITE_TABLE+" where stationId=?";
		
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(stationId)});
		
		StationInfo stationInfo=null;
		// The favorite table stores only six columns, so fields such as callSign, streamURL and
		// hotkey are always null here; null is returned when the id isn't saved.
		if(cur!=null && cur.moveToFirst()){
			stationInfo=new StationInfo();
			
			stationInfo.setStationId(cur.getString(cur.getColumnIndex("stationId")));
			stationInfo.setName(cur.getString(cur.getColumnIndex("name")));
			stationInfo.setCallSign(getStringOrNull(cur, "callSign"));
			stationInfo.setAllowSkipStr(getStringOrNull(cur, "allowSkip"));
			stationInfo.setStreamURL(getStringOrNull(cur, "streamURL"));
			stationInfo.setStationImageURL(getStringOrNull(cur, "stationImageURL"));
			stationInfo.setBannerLargeURL(getStringOrNull(cur, "bannerLargeURL"));
			stationInfo.setSource(cur.getString(cur.getColumnIndex("source")));
			stationInfo.setDescription(cur.getString(cur.getColumnIndex("description")));
			stationInfo.setStationSlogan(cur.getString(cur.getColumnIndex("stationSlogan")));
			stationInfo.setAndomediaID(getStringOrNull(cur, "andomediaID"));
			stationInfo.setStreamURL_AAC(getStringOrNull(cur, "streamURL_AAC"));
			stationInfo.setPrerollAddr(getStringOrNull(cur, "prerollAddr"));
			stationInfo.setPrerollBannerAddr(getStringOrNull(cur, "prerollBannerAddr"));
			stationInfo.setHotkey(getStringOrNull(cur, "hotkey"));
		}
		cur.close();
		return stationInfo;
	}
	

	/**
	 * get a station is exist with stationId in favorite table 
	 * 
	 * @param stationId
	 * @return
	 */
	public boolean isStationExistFavorite(String stationId){
		String sql="select * from "+FAVORITE_TABLE+" where stationId=?";	
		
		Cursor cur = db.rawQuery(sql, new String[]{String.valueOf(stationId)});
		
		boolean isExist=false;
		// True when at least one favorite row has this id.
		if(cur!=null && cur.moveToFirst()){
			isExist=true;
			cur.close();
		}else{
			cur.close();
		}
		
		return isExist;
	}
	
	
	
	/**
	 * delete oldest record with timestamp field of tabName table
	 * @param tabName
	 */
	public void deleteOldestRecord(String tabName){
		// Deletes every row that ties for the smallest timestamp, so two favorites saved with the
		// same string are both removed. An empty table makes min() null, which matches nothing.
		// The table must have a timestamp column, which in this schema only favorite has.
		String sql="delete from "+tabName+" where timestamp=(select min(timestamp) from "+tabName+")";
		db.execSQL(sql);
	}
	
	
	/**
	 * save all avaliable station with StationId,StationName and StationSlogan fields 
	 * @param stationList
	 */
	public void saveAllStation(List<Station> stationList){
		// The old list is gone before the loop starts; each insert commits on its own, with no
		// transaction around them.
		deleteAllStation(); // empty all_station Table
		for(int i=0;i<stationList.size();i++){

			// A failure on one station is swallowed so the remaining stations are still saved.
			try{
				ContentValues cv=new ContentValues();
				Station station=stationList.get(i);
				
				cv.put("stationId", station.getStationId());
				cv.put("stationName", station.getStationName());
				cv.put("stationSlogan", station.getStationSlogan());
				
				db.insert(All_STATION_TABLE, null, cv);
				
			}catch(Exception e){}
		}
	}
	
	/**
	 * delete all avaliable station
	 */
	public void deleteAllStation(){
		String sql="delete from "+All_STATION_TABLE;
		db.execSQL(sql);
	}
	
	
	/**
	 * query station by searchText with stationName of cloumn of all_station table
	 * @param searchText
	 * @return
	 */
	public ArrayList<Station> queryAllStationByStationName(String searchText){
		// DISTINCT applies to the whole selected row, not just stationId, so one id with two names
		// shows up twice. At most 50 rows are returned.
		String sql="select distinct(stationId) as stationId ,stationName,stationSlogan from "+All_STATION_TABLE+" where  stationName like ? limit 50;";
		
		// Substring match, case-insensitive for ASCII in SQLite LIKE. A % or _ typed by the user
		// acts as a wildcard, and a null searchText becomes the text "null".
		Cursor cur=db.rawQuery(sql, new String[]{"%"+searchText+"%"});
		
		ArrayList<Station> stationList=new ArrayList<Station>();
		if(cur!=null && cur.moveToFirst()){
			do{
				Station station=new Station();
				station.setStationId(cur.getString(cur.getColumnIndex("stationId")));
				station.setStationName(cur.getString(cur.getColumnIndex("stationName")));
				station.setStationSlogan(cur.getString(cur.getColumnIndex("stationSlogan")));
				stationList.add(station);
			}while(cur.moveToNext());
		}
		cur.close();
		return stationList;
	}

	
	
	/**
	 * initial City's latitude and longitude
	 */
	public void initCityLocation(String cityName,double latitude,double longitude,SQLiteDatabase db){
		// Writes through the db argument because it runs from onCreate, before the static db field
		// has been set.
		ContentValues cv=new ContentValues();
		
		cv.put("cityName", cityName);
		cv.put("latitude", latitude);
		cv.put("longitude", longitude);
		
		db.insert(CITY_LOCATION_TABLE, null, cv);
	}
	
	/**
	 * initial City's latitude and longitude
	 */
	public void initAllCityLocation(SQLiteDatabase db){
		//add Atlanta city
		initCityLocation("Atlanta", 33.748315, -84.391109, db);
		//add Baltimore
		initCityLocation("Baltimore", 39.290555, -76.609604, db);
		//add Boston
		initCityLocation("Boston", 42.358635, -71.056699, db);
		//add Charlotte
		initCityLocation("Charlotte", 35.2225, -80.837539, db);
		//add Chicago
		initCityLocation("Chicago", 41.88415, -87.632409, db);
		//add Cleveland
		initCityLocation("Cleveland", 41.504365, -81.690459, db);
		//add Dallas
		initCityLocation("Dallas", 32.778155, -96.795404, db);
		//add Detroit
		initCityLocation("Detroit", 42.331685, -83.047924, db);
		//add Hartford
		initCityLocation("Hartford", 41.763325, -72.674069, db);
		//add Houston
		initCityLocation("Houston", 29.76045, -95.369784, db);
		// add Las Vegas
		initCityLocation("Las Vegas", 36.171915, -115.139974, db);
		//add Los Angeles
		initCityLocation("Los Angeles", 34.05349, -118.245319, db);
		//add Minneapolis
		initCityLocation("Minneapolis", 44.979035, -93.264929, db);
		//Add New York
		initCityLocation("New York", 40.71455, -74.007124, db);		
		//add Orlando
		initCityLocation("Orlando", 28.538235, -81.377389, db);
		//add Palm Springs
		initCityLocation("Palm Springs", 33.823215, -116.512114, db);
		//add Philadelphia
		initCityLocation("Philadelphia", 39.952270, -75.162369, db);
		//add Phoenix
		initCityLocation("Phoenix", 33.448260, -112.075774, db);
		//add Pittsburgh
		initCityLocation("Pittsburgh", 40.438335, -79.997459, db);
		//add Riverside
		initCityLocation("Riverside", 33.981630, -117.373879, db);
		//add Sacramento
		initCityLocation("Sacramento", 38.579065, -121.491014, db);
		//add San Diego
		initCityLocation("San Diego",  32.715695, -117.161719, db);
		//add San Francisco
		initCityLocation("San Francisco", 37.779600, -122.420139, db);
		//add Seattle
		initCityLocation("Seattle", 47.603560, -122.329439, db);
		//add St. Lou
		initCityLocation("St. Lou", 38.627740, -90.199514, db);
		//add Tampa
		initCityLocation("Tampa", 27.946530, -82.459269, db);
		//add Washington D.C.
		initCityLocation("Washington D.C.", 38.890370, -77.031959, db);
		//add West Palm Beach
		initCityLocation("West Palm Beach", 26.714388, -80.052689, db);
		
	}
	/**
	 * save one city's latitude and longitude
	 */
	public void saveCityLocation(String cityName,double latitude,double longitude){
		// Unlike initCityLocation, writes through the static db, so it can only run after the
		// adapter has been built.
		ContentValues cv=new ContentValues();
		
		cv.put("cityName", cityName);
		cv.put("latitude", latitude);
		cv.put("longitude", longitude);
		
		db.insert(CITY_LOCATION_TABLE, null, cv);
	}
	
	/**
	 * initial City's latitude and longitude
	 */
	public void saveAllCityLocation(){
		// Empties the table and reinserts the same 28 cities that initAllCityLocation seeds; the
		// two lists must be kept the same by hand.
		deleteAllCityLocation(); // empty city_location Table
		//add Atlanta city
		saveCityLocation("Atlanta", 33.748315, -84.391109);
		//add Baltimore
		saveCityLocation("Baltimore", 39.290555, -76.609604);
		//add Boston
		saveCityLocation("Boston", 42.358635, -71.056699);
		//add Charlotte
		saveCityLocation("Charlotte", 35.2225, -80.837539);
		//add Chicago
		saveCityLocation("Chicago", 41.88415, -87.632409);
		//add Cleveland
		saveCityLocation("Cleveland", 41.504365, -81.690459);
		//add Dallas
		saveCityLocation("Dallas", 32.778155, -96.795404);
		//add Detroit
		saveCityLocation("Detroit", 42.331685, -83.047924);
		//add Hartford
		saveCityLocation("Hartford", 41.763325, -72.674069);
		//add Houston
		saveCityLocation("Houston", 29.76045, -95.369784);
		// add Las Vegas
		saveCityLocation("Las Vegas", 36.171915, -115.139974);
		//add Los Angeles
		saveCityLocation("Los Angeles", 34.05349, -118.245319);
		//add Minneapolis
		saveCityLocation("Minneapolis", 44.979035, -93.264929);
		//Add New York
		saveCityLocation("New York", 40.71455, -74.007124);		
		//add Orlando
		saveCityLocation("Orlando", 28.538235, -81.377389);
		//add Palm Springs
		saveCityLocation("Palm Springs", 33.823215, -116.512114);
		//add Philadelphia
		saveCityLocation("Philadelphia", 39.952270, -75.162369);
		//add Phoenix
		saveCityLocation("Phoenix", 33.448260, -112.075774);
		//add Pittsburgh
		saveCityLocation("Pittsburgh", 40.438335, -79.997459);
		//add Riverside
		saveCityLocation("Riverside", 33.981630, -117.373879);
		//add Sacramento
		saveCityLocation("Sacramento", 38.579065, -121.491014);
		//add San Diego
		saveCityLocation("San Diego",  32.715695, -117.161719);
		//add San Francisco
		saveCityLocation("San Francisco", 37.779600, -122.420139);
		//add Seattle
		saveCityLocation("Seattle", 47.603560, -122.329439);
		//add St. Lou
		saveCityLocation("St. Lou", 38.627740, -90.199514);
		//add Tampa
		saveCityLocation("Tampa", 27.946530, -82.459269);
		//add Washington D.C.
		saveCityLocation("Washington D.C.", 38.890370, -77.031959);
		//add West Palm Beach
		saveCityLocation("West Palm Beach", 26.714388, -80.052689);
		
	}	
	
	
		
	/**
	 * Until saveAllCityLocation runs again, queryAllCityLocation returns an empty list.
	 */
	public void deleteAllCityLocation(){
		String sql="delete from "+CITY_LOCATION_TABLE;
		db.execSQL(sql);
	}	
	
	
	public ArrayList<City> queryAllCityLocation(){
		// No ORDER BY, so the list comes back in whatever order SQLite returns the rows.
		String sql="select * from "+CITY_LOCATION_TABLE;
		
		Cursor cur=db.rawQuery(sql, null);
		
		ArrayList<City> cityList=new ArrayList<City>();
		if(cur!=null && cur.moveToFirst()){
			do{
				City city=new City();
				city.setCityName(cur.getString(cur.getColumnIndex("cityName")));
				city.setLatitude(cur.getDouble(cur.getColumnIndex("latitude")));
				city.setLongitude(cur.getDouble(cur.getColumnIndex("longitude")));
				cityList.add(city);
			}while(cur.moveToNext());
		}
		cur.close();
		return cityList;
	}
	
	/**
	 * This and the delete methods below each empty one cached table; the matching save method
	 * calls it first to replace the list whole.
	 */
	public void deleteGenre(){
		String sql="delete from "+GENRE_TABLE;
		db.execSQL(sql);
	}
	
	public void deleteCity(){
		String sql="delete from "+CITY_TABLE;
		db.execSQL(sql);
	}
	
	public void deleteAllFeatured(){
		String sql="delete from "+ALL_FEATURED_TABLE;
		db.execSQL(sql);
	}
	
	public void deleteMusicFeatured(){
		String sql="delete from "+MUSIC_FEATURED_TABLE;
		db.execSQL(sql);
	}
	

	
	public void deleteNewsFeatured(){
		String sql="delete from "+NEWS_FEATURED_TABLE;
		db.execSQL(sql);
	}
	
	public void deleteSportFeatured(){
		String sql="delete from "+SPORT_FEATURED_TABLE;
		db.execSQL(sql);
	}
	

	/**
	 * Duplicates in cityList are stored as they are. A null list throws on size() after the table
	 * has already been emptied.
	 */
	public void saveAllCities(ArrayList<String> cityList){
		deleteCity(); // empty city Table
		for(int i=0;i<cityList.size();i++){

			// A failed insert skips only that city.
			try{
				ContentValues cv=new ContentValues();
				
				String cityName=cityList.get(i);
				cv.put("cityName", cityName);
				
				db.insert(CITY_TABLE, null, cv);
				
			}catch(Exception e){}
		}
	}
	
	/**
	 * genreId goes into an INTEGER column, and queryGenres reads it back as a string, so a stored
	 * 12 comes back as "12".
	 */
	public void saveAllGenress(ArrayList<Genre> gernerList){
		deleteGenre(); // empty genre Table
		for(int i=0;i<gernerList.size();i++){

			try{
				ContentValues cv=new ContentValues();
				Genre gerner=gernerList.get(i);
				
				cv.put("genreId", gerner.getGenreId());
				cv.put("genreName", gerner.getGenreName());
				
				db.insert(GENRE_TABLE, null, cv);
				
			}catch(Exception e){}
		}
	}
	
	
	/**
	 * Replaces all_featured with the given list; each station is inserted in its own try, so one
	 * bad entry is skipped.
	 */
	public void saveAllFeatured(ArrayList<Station> stationList){
		deleteAllFeatured(); // empty allFeatured Table
		for(int i=0;i<stationList.size();i++){

			try{
				ContentValues cv=new ContentValues();
				Station station=stationList.get(i);
				
				cv.put("stationId", station.getStationId());
				cv.put("stationName", station.getStationName());
				cv.put("stationSlogan", station.getStationSlogan());
				
				db.insert(ALL_FEATURED_TABLE, null, cv);
				
			}catch(Exception e){}
		}
	}
	
	
	/**
	 * Same replace-then-insert as saveAllFeatured, for music_featured.
	 */
	public void saveMusicFeatured(ArrayList<Station> stationList){
		deleteMusicFeatured(); // empty musicFeatured Table
		for(int i=0;i<stationList.size();i++){

			try{
				ContentValues cv=new ContentValues();
				Station station=stationList.get(i);
				
				cv.put("stationId", station.getStationId());
				cv.put("stationName", station.getStationName());
				cv.put("stationSlogan", station.getStationSlogan());
				
				db.insert(MUSIC_FEATURED_TABLE, null, cv);
				
			}catch(Exception e){}
		}
	}
	
	
	/**
	 * Same replace-then-insert, for sport_featured.
	 */
	public void saveSportFeatured(ArrayList<Station> stationList){
		deleteSportFeatured(); // empty sportFeatured Table
		for(int i=0;i<stationList.size();i++){

			try{
				ContentValues cv=new ContentValues();
				Station station=stationList.get(i);
				
				cv.put("stationId", station.getStationId());
				cv.put("stationName", station.getStationName());
				cv.put("stationSlogan", station.getStationSlogan());
				
				db.insert(SPORT_FEATURED_TABLE, null, cv);
				
			}catch(Exception e){}
		}
	}

	/**
	 * Same replace-then-insert, for news_featured.
	 */
	public void saveNewsFeatured(ArrayList<Station> stationList){
		deleteNewsFeatured(); // empty newsFeatured Table
		for(int i=0;i<stationList.size();i++){

			try{
				ContentValues cv=new ContentValues();
				Station station=stationList.get(i);
				
				cv.put("stationId", station.getStationId());
				cv.put("stationName", station.getStationName());
				cv.put("stationSlogan", station.getStationSlogan());
				
				db.insert(NEWS_FEATURED_TABLE, null, cv);
				
			}catch(Exception e){}
		}
	}
	
	
	
	
	
	
	/**
	 * query city by searchText with cityName
	 * @param searchText
	 * @return
	 */
	
	public ArrayList<String> queryCities(String searchText){
		String sql="select * from "+CITY_TABLE;
		String[] args=null;
		
		// A null searchText returns every city; an empty one gives "%%", which matches every
		// non-null name.
		if(searchText!=null){
			sql+=" where cityName like ?";
			args=new String[]{"%"+searchText+"%"};
		}
		
		
		Cursor cur=db.rawQuery(sql, args);
		
		ArrayList<String> stationList=new ArrayList<String>();
		if(cur!=null && cur.moveToFirst()){
			do{
				String cityName=cur.getString(cur.getColumnIndex("cityName"));
				stationList.add(cityName);
			}while(cur.moveToNext());
		}
		cur.close();
		return stationList;
	}
	
	/**
	 * query genre by searchText with genreName
	 * @param searchText
	 * @return
	 */
	
	public ArrayList<Genre> queryGenres(String searchText){
		String sql="select * from "+GENRE_TABLE;
		String[] args=null;
		
		// Same filter as queryCities: null lists all genres, and anything else matches genreName
		// as a substring.
		if(searchText!=null){
			sql+=" where genreName like ?";
			args=new String[]{"%"+searchText+"%"};
		}
		
		
		Cursor cur=db.rawQuery(sql, args);
		
		ArrayList<Genre> list=new ArrayList<Genre>();
		if(cur!=null && cur.moveToFirst()){
			do{
				Genre genre=new Genre();
				genre.setGenreId(cur.getString(cur.getColumnIndex("genreId")));
				genre.setGenreName(cur.getString(cur.getColumnIndex("genreName")));
				list.add(genre);
			}while(cur.moveToNext());
		}
		cur.close();
		return list;
	}
	
	
	public ArrayList<Station> queryAllFeatured(){
		// Returns an empty list until saveAllFeatured has stored something.
		String sql="select * from "+ALL_FEATURED_TABLE;
		Cursor cur=db.rawQuery(sql, null);
		
		ArrayList<Station> stationList=new ArrayList<Station>();
		if(cur!=null && cur.moveToFirst()){
			do{
				Station station=new Station();
				station.setStationId(cur.getString(cur.getColumnIndex("stationId")));
				station.setStationName(cur.getString(cur.getColumnIndex("stationName")));
				station.setStationSlogan(cur.getString(cur.getColumnIndex("stationSlogan")));
				stationList.add(station);
			}while(cur.moveToNext());
		}
		cur.close();
		return stationList;
	}
	
	
	public ArrayList<Station> queryMusicFeatured(){
		// Reads back the rows written by saveMusicFeatured, with the same mapping as
		// queryAllFeatured.
		String sql="select * from "+MUSIC_FEATURED_TABLE;
		Cursor cur=db.rawQuery(sql, null);
		
		ArrayList<Station> stationList=new ArrayList<Station>();
		if(cur!=null && cur.moveToFirst()){
			do{
				Station station=new Station();
				station.setStationId(cur.getString(cur.getColumnIndex("stationId")));
				station.setStationName(cur.getString(cur.getColumnIndex("stationName")));
				station.setStationSlogan(cur.getString(cur.getColumnIndex("stationSlogan")));
				stationList.add(station);
			}while(cur.moveToNext());
		}
		cur.close();
		return stationList;
	}
	
	public ArrayList<Station> queryNewsFeatured(){
		// Reads back the rows written by saveNewsFeatured.
		String sql="select * from "+NEWS_FEATURED_TABLE;
		Cursor cur=db.rawQuery(sql, null);
		
		ArrayList<Station> stationList=new ArrayList<Station>();
		if(cur!=null && cur.moveToFirst()){
			do{
				Station station=new Station();
				station.setStationId(cur.getString(cur.getColumnIndex("stationId")));
				station.setStationName(cur.getString(cur.getColumnIndex("stationName")));
				station.setStationSlogan(cur.getString(cur.getColumnIndex("stationSlogan")));
				stationList.add(station);
			}while(cur.moveToNext());
		}
		cur.close();
		return stationList;
	}
	
	public ArrayList<Station> querySportFeatured(){
		// Reads back the rows written by saveSportFeatured.
		String sql="select * from "+SPORT_FEATURED_TABLE;
		Cursor cur=db.rawQuery(sql, null);
		
		ArrayList<Station> stationList=new ArrayList<Station>();
		if(cur!=null && cur.moveToFirst()){
			do{
				Station station=new Station();
				station.setStationId(cur.getString(cur.getColumnIndex("stationId")));
				station.setStationName(cur.getString(cur.getColumnIndex("stationName")));
				station.setStationSlogan(cur.getString(cur.getColumnIndex("stationSlogan")));
				stationList.add(station);
			}while(cur.moveToNext());
		}
		cur.close();
		return stationList;
	}	
	
	
	/**
	 * save default station
	 * 
	 * @param info
	 */
	public boolean saveDefaultStation(StationInfo info) {
		
		// Deleting first keeps at most one default row. No transaction wraps the two steps, so a
		// failed insert leaves no default and returns false.
		String sql="delete from "+DEFAULT_STATION;
		db.execSQL(sql);
		
		ContentValues cv=new ContentValues();
		
		cv.put("stationId", info.getStationId());
		cv.put("stationSlogan", info.getStationSlogan());
		// StationInfo's name goes into the stationName column that getDefaultStation reads back.
		cv.put("stationName", info.getName());

		
		return db.insert(DEFAULT_STATION, null, cv)!=-1;
	}
	/**
	 * Returns null until a default station has been saved, or after a save whose insert failed.
	 */
	public Station getDefaultStation(){
        String sql = "select * from " + DEFAULT_STATION;
        Cursor cur = db.rawQuery(sql, null);
        Station stationInfo = null;
        if (cur != null && cur.moveToFirst()) {
        	stationInfo = new Station();
        	stationInfo.setStationId((cur.getString(cur.getColumnIndex("stationId"))));
        	stationInfo.setStationName((cur.getString(cur.getColumnIndex("stationName"))));
        	stationInfo.setStationSlogan((cur.getString(cur.getColumnIndex("stationSlogan"))));
        }
        cur.close();
        return stationInfo;
	}

    /**
     * Takes the database as a parameter because it runs inside onCreate; it seeds the only setting
     * row, with audio off and the other flags on.
     */
    private void initSetting(SQLiteDatabase db) {

        ContentValues cv = new ContentValues();
        cv.put("facebook", "Y");
        cv.put("twitter", "Y");
        cv.put("audio", "N");
        cv.put("station", "Y");
        db.insert(SETTING, null, cv);
    }
    /**
     * save  setting
     *
     * @param info
     */
    public boolean saveSetting(Setting info) {
        // Delete-then-insert like saveDefaultStation; if the insert fails the table is left empty
        // and getSetting returns null.
        String sql = "delete from " + SETTING;
        db.execSQL(sql);
        ContentValues cv = new ContentValues();
        cv.put("facebook", info.getFacebook());
        cv.put("twitter", info.getTwitter());
        cv.put("audio", info.getAudio());
        cv.put("station", info.getStation());
        return db.insert(SETTING, null, cv) != -1;
    }
    /**
     * A fresh database returns the row seeded by initSetting; null only appears if the table has
     * been emptied.
     */
    public Setting getSetting() {
        String sql = "select * from " + SETTING;
        Cursor cur = db.rawQuery(sql, null);
        Setting setting = null;
        if (cur != null && cur.moveToFirst()) {
            setting = new Setting();
            setting.setFacebook((cur.getString(cur.getColumnIndex("facebook"))));
            setting.setTwitter((cur.getString(cur.getColumnIndex("twitter"))));
            setting.setAudio((cur.getString(cur.getColumnIndex("audio"))));
            setting.setStation((cur.getString(cur.getColumnIndex("station"))));
        }
        cur.close();
        return setting;
    }
	/**
	 * A non-static inner class, so onCreate can call the adapter's own initAllCityLocation and
	 * initSetting on the database being created.
	 */
	private class DatabaseHelper extends SQLiteOpenHelper {

		public DatabaseHelper(Context context) {
			// The schema version is fixed at 1; raising it triggers onUpgrade, which drops every
			// table, favorites included.
			super(context, DATABASE_NAME, null,
					1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLiteOpenHelper runs onCreate once, when the database file is new, inside a
			// transaction it manages; a failure here leaves no half-built schema.
			db.execSQL(FAVORITE_CREATE);
			db.execSQL(SKIP_INFO_CREATE);
			db.execSQL(All_STATION_CREATE);
			db.execSQL(CITY_LOCATION);
			db.execSQL(GENRE_CREATE);
			db.execSQL(CITY_CREATE);
			db.execSQL(ALL_FEATURED_CREATE);
			db.execSQL(MUSIC_FEATURED_CREATE);
			db.execSQL(NEWS_FEATURED_CREATE);
			db.execSQL(SPORT_LOCATION_CREATE);
			db.execSQL(DEFAULT_STATION_CREATE);
            db.execSQL(SETTING_CREATE);
            // The seed data goes in after the tables that hold it have been created.
            initAllCityLocation(db);
            initSetting(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every table is dropped and rebuilt by onCreate, so stored favorites, skip counts and
            // settings are lost and the seeded defaults return.
            db.execSQL("drop table if exists " + FAVORITE_TABLE);
            db.execSQL("drop table if exists " + SKIP_NUM_TABLE);
            db.execSQL("drop table if exists " + All_STATION_TABLE + ";");
            db.execSQL("drop table if exists " + CITY_LOCATION_TABLE);
            db.execSQL("drop table if exists " + GENRE_TABLE);
            db.execSQL("drop table if exists " + CITY_TABLE);
            db.execSQL("drop table if exists " + ALL_FEATURED_TABLE);
            db.execSQL("drop table if exists " + MUSIC_FEATURED_TABLE);
            db.execSQL("drop table if exists " + NEWS_FEATURED_TABLE);
            db.execSQL("drop table if exists " + SPORT_FEATURED_TABLE);
            db.execSQL("drop table if exists " + DEFAULT_STATION);
            db.execSQL("drop table if exists " + SETTING);
            onCreate(db);
}
	}
}
