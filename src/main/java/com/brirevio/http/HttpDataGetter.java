package com.brirevio.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The older screens' network helper: opens the web service connections, fetches pictures and
 * tells whether Wi-Fi is the active network. HttpVersionCheck fills the server settings below
 * from the version file.
 */
public class HttpDataGetter {

	public static String NETWORK_WIFI;
	public static String NETWORK_NONWIFI;
	public static String CONTENT_IP;
	public static String GUIDE_IP;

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
