/*
 * Stores one favorite station as a fixed array of strings, read and written through the index
 * constants below rather than named fields. Each slot starts as an empty string, so an unset entry
 * reads as "" rather than null.
 */
package com.brirevio.vo;

public class Favorite {
	public static final int STATIONID = 0;
	public static final int HOTKEY = 1;
	public static final int STATIONNAME = 2;
	public static final int CALL_SIGN = 3;
	public static final int STATION_IMAGE_URL = 4;
	public static final int BANNER_URL = 5;
	public static final int ALLOW_SKIP = 6;
	public static final int STREAM_URL = 7;
	public static final int SOURCE = 8;
	public static final int DESCRIPTION = 9;
	public static final int STATION_SLOGAN = 10;
	public static final int STREAM_MOUNT_NAME = 11;
	
	public static final int STREAM_AAC_URL = 13;
	/**
	 * Also used as the array length, so valid keys are 0 through 13; index 12 has no constant but
	 * still exists and starts empty.
	 */
	public static final int STATION_NUM = 14;
	private String[] _elements;
	public static final long RETRIEVE_ID = 1003293807769256764l;
	public Favorite() {
		_elements = new String[STATION_NUM];
		for (int i = 0; i < STATION_NUM; ++i) {
			_elements[i] = new String("");
		}
	}
	/**
	 * A key outside 0 to 13 throws ArrayIndexOutOfBoundsException.
	 */
	public String getElement(int key) {
		return _elements[key];
	}
	public void setElement(int key, String vlaue) {
		_elements[key] = vlaue;
	}
}
