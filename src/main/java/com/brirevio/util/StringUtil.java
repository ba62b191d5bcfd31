package com.brirevio.util;

import android.graphics.Paint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text helpers of the oldest version: null-safe strings, cutting a value at a marker, and
 * shortening a label with "..." to the width it is drawn in.
 */
public class StringUtil {

	/** The value as a trimmed string; null gives "". */
	public static String convertStr(Object value) {
		return value == null ? "" : value.toString().trim();
	}

	/** The part before the first mark, e.g. "Song [Live]" and '[' give "Song"; null stays null. */
	public static String subStr(String str, char mark) {
		if (str == null) {
			return null;
		}
		int index = str.indexOf(mark);
		return index < 0 ? str : str.substring(0, index).trim();
	}

	/** The part up to and including the first mark; the whole string when there is none. */
	public static String userSubString(String str, char mark) {
		int index = str.indexOf(mark);
		return index < 0 ? str : str.substring(0, index + 1);
	}

	public static boolean isURLStr(String str) {
		return str != null && (str.startsWith("http://") || str.startsWith("https://"));
	}

	/** Now, as the local date and time. */
	public static String getDateLocalString() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/** The width of an average character in the paint's font and size. */
	public static int getCharSpace(Paint paint) {
		return (int) Math.ceil(paint.measureText("a"));
	}

	/** The text, shortened with "..." so that it fits width in the paint's font; null gives "". */
	public static String limitedDisplayStr(String str, int width, Paint paint) {
		return limitedDisplayStr2(str, width, paint);
	}

	public static String limitedDisplayStr2(String str, float width, Paint paint) {
		if (str == null) {
			return "";
		}
		if (paint.measureText(str) <= width) {
			return str;
		}
		int end = str.length();
		while (end > 0 && paint.measureText(str.substring(0, end) + "...") > width) {
			end--;
		}
		return str.substring(0, end) + "...";
	}

	/** A title shortened to the width of the image it is drawn on. */
	public static String limitedDisplayTitle(String title, int width, Paint paint) {
		return limitedDisplayStr2(title, width, paint);
	}
}
