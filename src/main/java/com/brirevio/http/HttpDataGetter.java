package com.brirevio.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.brirevio.GlobalVariable;
import com.brirevio.R;
import com.brirevio.util.DBAdapter;
import com.brirevio.vo.Genre;
import com.brirevio.vo.PingCallInfo;
import com.brirevio.vo.Station;
import com.brirevio.vo.StationInfo;

import org.xml.sax.Attributes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The older screens' network helper: opens the web service connections, fetches pictures and
 * tells whether Wi-Fi is the active network. HttpVersionCheck fills the server settings below
 * from the version file. The browse lists (featured, genres, cities, the stations of a category,
 * genre, city or place, search results) come from the station guide service as XML:
 * Station elements (StationID, Name, StationSlogan), Genre elements (GenreID, GenreName) and City
 * elements.
 */
public class HttpDataGetter {

	public static String NETWORK_WIFI;
	public static String NETWORK_NONWIFI;
	public static String CONTENT_IP;
	public static String GUIDE_IP;

	/** The favorite stations' ids, drawn as a star on their rows. */
	public static ArrayList<String> FAV_STATIONS_ID;

	/** Whether the user answered the Wi-Fi question, and whether to go on without Wi-Fi. */
	public static boolean isSelectWifiProxy;
	public static boolean notWifiIsContinue;

	private static final String GUIDE_URL = "http://guide.radio.example/GuideWebServices/StationGuideService2.asmx/";

	/** A guide service call: the method and its query (name, value pairs). */
	private static String guideUrl(String method, String... query) {
		Uri.Builder url = Uri.parse(System.getProperty("url.guide", GUIDE_URL) + method).buildUpon();
		for (int i = 0; i + 1 < query.length; i += 2) {
			url.appendQueryParameter(query[i], query[i + 1]);
		}
		return url.appendQueryParameter("distribution", "CBS").appendQueryParameter("target", GlobalVariable.PLAY_TARGET).build().toString();
	}

	@SuppressWarnings("unchecked")
	private static <T> ArrayList<T> guideList(String method, String... query) {
		return (ArrayList<T>) WebServiceCall.invokeWithTimeout(guideUrl(method, query), new GuideSAXHandler(), GlobalVariable.DEFAULT_TIMEOUT);
	}

	public ArrayList<Station> getFeatured() {
		return guideList("GetStations", "featured", "true");
	}

	public static ArrayList<Genre> getGener(Context context) {
		return guideList("GetGenres");
	}

	public static ArrayList<String> getCity(Context context) {
		return guideList("GetCities");
	}

	public static ArrayList<Station> getNews() {
		return guideList("GetStations", "catType", "2");
	}

	public static ArrayList<Station> getSports() {
		return guideList("GetStations", "catType", "3");
	}

	public ArrayList<Station> getGenreStations(String genreId) {
		return guideList("GetStations", "genreID", genreId);
	}

	public ArrayList<Station> getCityStations(String city) {
		return guideList("GetStations", "city", city);
	}

	/** The category's stations (1 music, 2 news, 3 sports) nearest to the place first. */
	public ArrayList<Station> getNearMeStations(int catType, double latitude, double longitude) {
		return guideList("GetStations", "catType", String.valueOf(catType), "latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude));
	}

	public ArrayList<Station> getMatchStation(String searchText, Context context) {
		return guideList("GetStations", "searchText", searchText);
	}

	public ArrayList<Genre> getMatchGenres(String searchText, Context context) {
		return guideList("GetGenres", "searchText", searchText);
	}

	public ArrayList<String> getCities(String searchText, Context context) {
		return guideList("GetCities", "searchText", searchText);
	}

	/** Reads the guide's Station, Genre and City elements, in order, into one list. */
	private static class GuideSAXHandler extends WebServiceXMLHandler {
		private final ArrayList<Object> list = new ArrayList<Object>();
		private final StringBuilder text = new StringBuilder();
		private Station station;
		private Genre genre;

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			if ("Station".equals(localName)) {
				station = new Station();
			} else if ("Genre".equals(localName)) {
				genre = new Genre();
			}
			text.setLength(0);
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			String value = text.toString().trim();
			if ("Station".equals(localName)) {
				list.add(station);
				station = null;
			} else if ("Genre".equals(localName)) {
				list.add(genre);
				genre = null;
			} else if ("City".equals(localName)) {
				list.add(value);
			} else if (station != null) {
				if ("StationID".equals(localName)) station.setStationId(value);
				else if ("Name".equals(localName)) station.setStationName(value);
				else if ("StationSlogan".equals(localName)) station.setStationSlogan(value);
			} else if (genre != null) {
				if ("GenreID".equals(localName)) genre.setGenreId(value);
				else if ("GenreName".equals(localName)) genre.setGenreName(value);
			}
			text.setLength(0);
		}

		@Override
		public Object getPaserValue() {
			return list;
		}
	}

	/** Opens a listener session for the station at the listener tracker. */
	public PingCallInfo getNewListener(StationInfo stationInfo, int cb) {
		return pingBackURL(System.getProperty("url.lt", "http://lt.andomedia.com/lt") + "?sid=" + stationInfo.getStationId() + "&cb=" + cb);
	}

	/**
	 * A listener tracker call. The tracker answers "ok,guid" or "ok,guid,interval": the session
	 * and the time to the next ping in milliseconds (30 s when it names none); null when the call
	 * fails or the answer names no session.
	 */
	public static PingCallInfo pingBackURL(String urlStr) {
		try {
			Object answer = WebServiceCall.invokeWithTimeout(urlStr, null, GlobalVariable.SMALL_TIMEOUT);
			String[] parts = String.valueOf(answer).trim().split(",");
			if (parts.length < 2 || !"ok".equals(parts[0])) {
				return null;
			}
			PingCallInfo info = new PingCallInfo();
			info.setGuid(parts[1].trim());
			info.setIntervalTime(parts.length > 2 ? Integer.parseInt(parts[2].trim()) : 30000);
			return info;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static void initFavStationsId(Context context) {
		FAV_STATIONS_ID = DBAdapter.getInstance(context).getAllFavoritesId();
	}

	/** Calls the URL (an ad impression or tracking call) without reading the answer. */
	public static void callWebServiceURL(String urlStr) {
		WebServiceCall.invokeNoRetWithTimeout(urlStr, GlobalVariable.SMALL_TIMEOUT, false, null);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** The phone's first non-loopback IPv4 address, or "" when it has none. */
	public static String getActiveIPAddress(Context context) {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// no address to report
		}
		return "";
	}

	public static Bitmap reSizePicture(Bitmap picture, int width, int height) {
		return Bitmap.createScaledBitmap(picture, width, height, true);
	}

	/** The picture shown for a song without its own: the station source's default, size by size. */
	public static Bitmap getSourceDefaultImage(Context context, String source, int size) {
		return reSizePicture(BitmapFactory.decodeResource(context.getResources(), R.drawable.music_avatar_default), size, size);
	}

	public static HttpURLConnection getURLConnection(String urlStr) throws IOException {
		return (HttpURLConnection) new URL(urlStr).openConnection();
	}

	/** The picture's bytes, or null when it cannot be fetched. */
	public static byte[] getPictureDate(String urlStr) {
		HttpURLConnection conn = null;
		try {
			conn = getURLConnection(urlStr);
			InputStream input = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = input.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			input.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The picture as it is, or null when it cannot be fetched or decoded. */
	public static Bitmap getPicture(String urlStr) {
		byte[] data = getPictureDate(urlStr);
		return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	/** The picture scaled to a square of the given side. */
	public static Bitmap getPicture(String urlStr, int size) {
		return getPicture(urlStr, size, size);
	}

	/** The picture scaled to width by height, or null when it cannot be fetched or decoded. */
	public static Bitmap getPicture(String urlStr, int width, int height) {
		byte[] data = getPictureDate(urlStr);
		Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		return picture == null ? null : Bitmap.createScaledBitmap(picture, width, height, true);
	}

	public static boolean isWiFiActive(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
