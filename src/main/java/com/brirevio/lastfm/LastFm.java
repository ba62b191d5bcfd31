/*
 * Sends lookups to the Last.fm web service and hands the parsed results back through a listener.
 * Each public lookup method URL-encodes its text arguments, collects query parameters in insertion
 * order and starts a LastFmAsyncTask tagged with a mode constant and a request code. The task
 * builds the request URL, runs the HTTP GET off the main thread, and turns the JSON reply into an
 * Album, LastFMTrack, Artist or list according to the mode. Results and parse errors go to
 * whatever listener is set when the task finishes. A null lookup string is reported to
 * onLastFmError at once, and no request is made.
 */
package com.brirevio.lastfm;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Pair;

import com.brirevio.R;
import com.brirevio.utilities.SystemUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LastFm {
	// modes what params we want
	public static final int ALBUM_INFO = 103;
	/**
	 * These mode values come back unchanged as the mode argument of onLastFmReturn and select the
	 * parsing branch in populateObject, so a caller can use the mode to decide how to cast the
	 * result.
	 */
	public static final int TRACK_INFO = 1306;
	public static final int ARTIST_INFO = 204;
	public static final int ARTIST_TOP_ALBUMS = 210;
	public static final int ARTIST_IMAGES = 299;
	public static final int ARTIST_SEARCH = 215;

	/**
	 * The requestCode passed back is the caller's value, or -1 from overloads without one; for
	 * ALBUM_INFO and ARTIST_IMAGES it is always -1.
	 */
	public interface LastFmListener {
		void onLastFmReturn(Object results, int mode, int requestCode);

		void onLastFmError(Exception e);
	}

	private static final String ERROR_NULL = "Lookup string cannot be null";

	private Context mCtx;
	/**
	 * mListener is read when a task finishes, not when it starts, so setLastFmListener also
	 * redirects requests already in flight; while it is null, results and errors are dropped.
	 */
	private LastFmListener mListener;

	public LastFm(Context ctx) {
		this(ctx, null);
	}

	public LastFm(Context ctx, LastFmListener listener) {
		mCtx = ctx;
		mListener = listener;
	}

	public void setLastFmListener(LastFmListener listener) {
		mListener = listener;
	}

	/**
	 * URL-encodes a query value as UTF-8 form data, so "AC/DC" becomes "AC%2FDC" and spaces become
	 * '+'. A null input comes back null, and if UTF-8 encoding throws, the unencoded text is
	 * returned.
	 */
	private static String manipulateParam(String paramString) {
		String newParam = paramString;
		if (paramString != null) {
			try {
				newParam = URLEncoder.encode(paramString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return newParam;
	}

	/**
	 * Get info for an album by its musicbrainz MBID
	 * 
	 * @param mbid
	 */
	public void getAlbumInfo(String mbid) {
		// The MBID is sent without encoding, and the request code is fixed at -1.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("method", "album.getinfo");
		params.put("mbid", mbid);
		new LastFmAsyncTask(params, ALBUM_INFO, -1).execute();
	}

	/**
	 * Get info for a single track
	 * 
	 * @param artist
	 *            name of artist
	 * @param track
	 *            name of track
	 * @param autocorrect
	 *            apply default lastfm autocorrect
	 */
	public void getTrackInfo(String artist, String track, boolean autocorrect) {
		getTrackInfo(artist, track, autocorrect, -1);
	}

	/**
	 * Get info for a single track
	 * 
	 * @param artist
	 *            name of artist
	 * @param track
	 *            name of track
	 * @param autocorrect
	 *            apply default lastfm autocorrect
	 */
	public void getTrackInfo(String artist, String track, boolean autocorrect, int requestCode) {
		// Null arguments are reported synchronously on the calling thread, before any task exists;
		// with no listener set, the call does nothing.
		if (artist == null || track == null) {
			if (mListener != null) {
				mListener.onLastFmError(new Exception(ERROR_NULL));
			}
		} else {

			artist = manipulateParam(artist);
			track = manipulateParam(track);

			// LinkedHashMap keeps insertion order, so the query reads
			// method=track.getinfo&artist=...&track=...&autocorrect=1 when autocorrect is true.
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("method", "track.getinfo");
			params.put("artist", artist);
			params.put("track", track);
			params.put("autocorrect", autocorrect ? "1" : "0");
			new LastFmAsyncTask(params, TRACK_INFO, requestCode).execute();
		}
	}

	/**
	 * 
	 * @param artist
	 * @param autocorrect
	 *            this will have the artist spelling corrected based on lastfm's
	 *            autocorrect function
	 */
	public void getArtistInfo(String artist, boolean autocorrect) {
		getArtistInfo(artist, autocorrect, -1);
	}

	/**
	 * 
	 * @param artist
	 * @param autocorrect
	 *            this will have the artist spelling corrected based on lastfm's
	 *            autocorrect function
	 */
	public void getArtistInfo(String artist, boolean autocorrect, int requestCode) {
		if (artist == null) {
			if (mListener != null) {
				mListener.onLastFmError(new Exception(ERROR_NULL));
			}
		} else {
			artist = manipulateParam(artist);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("method", "artist.getinfo");
			params.put("artist", artist);
			params.put("autocorrect", autocorrect ? "1" : "0");
			new LastFmAsyncTask(params, ARTIST_INFO, requestCode).execute();
		}
	}

	/**
	 * Returns a single artist object for the search string passed in
	 * 
	 * @param search
	 *            string
	 */
	public void searchArtist(String artistString) {
		searchArtist(artistString, -1);
	}

	/**
	 * Returns a single artist object for the search string passed in
	 * 
	 * @param search
	 *            string
	 * @param requestCode
	 */
	public void searchArtist(String artistString, int requestCode) {
		if (artistString == null) {
			if (mListener != null) {
				mListener.onLastFmError(new Exception(ERROR_NULL));
			}
		} else {
			artistString = manipulateParam(artistString);

			// populateObject keeps only the first match of the search, so the result is a single
			// Artist rather than a list.
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("method", "artist.search");
			params.put("artist", artistString);
			new LastFmAsyncTask(params, ARTIST_SEARCH, requestCode).execute();
		}
	}

	/**
	 * Get a list of Albums for an artist
	 * 
	 * @param artist
	 *            name
	 * @param autocorrect
	 * 
	 */
	public void getTopAlbums(String artistName, boolean autocorrect) {
		getTopAlbums(artistName, autocorrect, -1);
	}

	/**
	 * Get a list of Albums for an artist
	 * 
	 * @param artist
	 * @param autocorrect
	 * @param requestCode
	 */
	public void getTopAlbums(String artistName, boolean autocorrect, int requestCode) {
		if (artistName == null) {
			if (mListener != null) {
				mListener.onLastFmError(new Exception(ERROR_NULL));
			}
		} else {
			artistName = manipulateParam(artistName);
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("method", "artist.gettopalbums");
			params.put("artist", artistName);
			params.put("autocorrect", autocorrect ? "1" : "0");
			new LastFmAsyncTask(params, ARTIST_TOP_ALBUMS, requestCode).execute();
		}
	}

	/**
	 * get artist images given an artist name. Note that only exact artist names
	 * will do here, no autocorrect is requested for this call
	 * 
	 * @param artist
	 */
	public void getArtistImages(String artist) {
		if (artist == null) {
			if (mListener != null) {
				mListener.onLastFmError(new Exception(ERROR_NULL));
			}
		} else {
			artist = manipulateParam(artist);

			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("method", "artist.getimages");
			params.put("artist", artist);
			// No overload takes a request code here, so it is always -1.
			new LastFmAsyncTask(params, ARTIST_IMAGES, -1).execute();
		}
	}

	/**
	 * One task per request: it carries its own parameters, mode and request code. A JSON failure
	 * is recorded in mParseError so that onPostExecute can route it to onLastFmError.
	 */
	public class LastFmAsyncTask extends AsyncTask<Void, Void, Object> {
		private int mType;
		private int mRequestCode;
		private LinkedHashMap<String, String> mParams;
		private Exception mParseError;

		public LastFmAsyncTask(LinkedHashMap<String, String> params, int type, int requestCode) {
			mParams = params;
			mType = type;
			mRequestCode = requestCode;
		}

		@Override
		protected Object doInBackground(Void... params) {
			Object returnObject = null;
			// When the system property url.lastfm is set, it overrides the service URL from
			// resources.
			String baseurl = System.getProperty("url.lastfm", mCtx.getString(R.string.lastfm_service_url));
			StringBuilder sb = new StringBuilder();
			sb.append(baseurl);
			sb.append("?");
			// i counts parameters so that '&' goes between them but not right after '?'. For
			// example, {method=artist.getinfo, artist=Cher, autocorrect=1} yields
			// base?method=artist.getinfo&artist=Cher&autocorrect=1. Values are joined as given,
			// because the public methods have already encoded them.
			int i = 0;
			for (String key : mParams.keySet()) {
				if (i != 0) {
					sb.append("&");
				}
				sb.append(String.format("%s=%s", key, mParams.get(key)));
				i++;
			}
			// The API key and JSON format always come last with a leading '&', which fits because
			// every caller adds at least the method parameter.
			sb.append(String.format("&api_key=%s&format=json", mCtx.getString(R.string.lastfm_apikey)));
			String requestUrl = sb.toString();

			try {
				HttpClient httpClient = SystemUtils.getDefaultHttpClient();
				HttpGet httpGet = new HttpGet(requestUrl);
				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity entity = response.getEntity();

				String httpResult = EntityUtils.toString(entity);
				// Network failures only log and leave the result null, which is sent to
				// onLastFmReturn; a parse failure is sent to onLastFmError.
				returnObject = populateObject(httpResult);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return returnObject;
		}

		private Object populateObject(String httpResult) {
			Object result = null;
			if (httpResult == null) {
				return null;
			}
			try {
				// A reply that is not a JSON object, or that lacks a key a branch reads with a get
				// call, throws JSONException; the error is kept in mParseError and the result
				// stays null.
				JSONObject jsonResult = new JSONObject(httpResult);
				// An mType with no matching case leaves the result null without an error.
				switch (mType) {
				case ALBUM_INFO:
					JSONObject albumInfoObject = jsonResult.getJSONObject("album");
					Album albumInfoAlbum = Album.populateAlbum(albumInfoObject, true);
					result = albumInfoAlbum;
					break;
				case TRACK_INFO:
					JSONObject json_track = jsonResult.getJSONObject("track");
					LastFMTrack trackInfo = LastFMTrack.populateTrack(json_track);
					result = trackInfo;
					break;
				case ARTIST_SEARCH:
					Artist saArtist = new Artist();

					JSONObject saDeepResult = jsonResult.getJSONObject("results");
					JSONObject saDeepArtistMatches = saDeepResult.getJSONObject("artistmatches");
					JSONArray saArtist_matches = saDeepArtistMatches.getJSONArray("artist");
					// An empty match list makes getJSONObject(0) throw, so the caller gets a parse
					// error rather than an empty result.
					JSONObject saCorrectArtist = saArtist_matches.getJSONObject(0);
					saArtist.setName(saCorrectArtist.getString("name"));
					saArtist.setUrl(saCorrectArtist.getString("url"));

					JSONArray saImages = saCorrectArtist.getJSONArray("image");
					// Each image entry is matched by its size name. Unknown sizes are skipped, and
					// a repeated size overwrites the earlier URL.
					for (int j = 0; j < saImages.length(); j++) {
						JSONObject image = saImages.getJSONObject(j);
						String imageType = image.getString("size");
						String imageUrl = image.getString("#text");
						if (imageType.equals("small")) {
							saArtist.setImageUrlSmall(imageUrl);
						} else if (imageType.equals("medium")) {
							saArtist.setImageUrlMedium(imageUrl);
						} else if (imageType.equals("large")) {
							saArtist.setImageUrlLarge(imageUrl);
						} else if (imageType.equals("extralarge")) {
							saArtist.setImageUrlExtraLarge(imageUrl);
						} else if (imageType.equals("mega")) {
							saArtist.setImageUrlMega(imageUrl);
						}

					}
					result = saArtist;
					break;
				case ARTIST_INFO:
					JSONObject artistObject = jsonResult.getJSONObject("artist");
					Artist artist = Artist.populateArtist(artistObject);
					result = artist;
					break;
				case ARTIST_IMAGES:
					// Each pair holds the image's url and its largesquare image URL. An image with
					// no largesquare size adds nothing, and the inner break keeps at most one pair
					// per image.
					ArrayList<Pair<String, String>> imagesArrayList = new ArrayList<Pair<String, String>>();
					JSONObject images = jsonResult.getJSONObject("images");
					JSONArray ai_imageArray = images.getJSONArray("image");
					for (int j = 0; j < ai_imageArray.length(); j++) {
						JSONObject imageObject = ai_imageArray.getJSONObject(j);
						String index = imageObject.getString("url");

						JSONObject ai_sizes = imageObject.getJSONObject("sizes");
						JSONArray ai_sizeArray = ai_sizes.getJSONArray("size");
						for (int k = 0; k < ai_sizeArray.length(); k++) {
							JSONObject tempsize = ai_sizeArray.getJSONObject(k);
							if (tempsize.getString("name").equals("largesquare")) {
								String imageUrlIndex = tempsize.getString("#text");
								imagesArrayList.add(new Pair<String, String>(index, imageUrlIndex));
								break;
							}
						}
					}
					result = imagesArrayList;
					break;
				case ARTIST_TOP_ALBUMS:
					ArrayList<Album> topAlbumsArrayList = new ArrayList<Album>();
					JSONObject topLevel = jsonResult.getJSONObject("topalbums");
					JSONArray jsonAlbums = topLevel.getJSONArray("album");
					// The list keeps the order of the reply's album array.
					for (int i = 0; i < jsonAlbums.length(); i++) {
						JSONObject currentAlbum = jsonAlbums.getJSONObject(i);
						topAlbumsArrayList.add(Album.populateAlbum(currentAlbum, false));
					}
					result = topAlbumsArrayList;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				mParseError = e;
			}

			return result;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// A parse error takes precedence over the result. onPostExecute runs on the thread
			// AsyncTask uses to deliver results.
			if (mListener != null && mParseError != null) {
				mListener.onLastFmError(mParseError);
			} else if (mListener != null) {
				mListener.onLastFmReturn(result, mType, mRequestCode);
			}
		}
	}
}
