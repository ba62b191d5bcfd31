/*
 * Holds app-wide constants and a few mutable static settings: remote config file names under one
 * base URL, a local HTTP endpoint for the audio stream, network timeouts in milliseconds, and
 * player and device names.
 */
package com.brirevio;

public class GlobalVariable {

	public static final String PLAY_TARGET = "CBSRadioAndroid";
	public static final String GOOGLE_ANALYTICS_ID = "UA-XXXXXXXX-X";
	
	public static final String APP_DISTRIBUTION = "CBS";
	public static final String APP_SENDEMAIL_ID ="113&applicationID=13";
	public static final String APP_VERSION_CHECK = "android_brirevio_version.xml";
	public static final String APP_CONFIG_URL = "http://media.stations.example/player/mobile/android/";
	public static final String APP_PREROLL_ADDR = "android_brirevio_preroll.config.xml";
	public static final String APP_PREROLL_STAGING_ADDR = "android_brirevio_preroll_stage.config.xml";
	public static final String prerollDefaultURL = "http://ad.doubleclick.net/adx/stream.cbsr.krayfm;kw=mobile;sz=320X240;title=1";
	
	public static final String LOCAL_HTTPSERVER_IP="localhost";
	public static final int LOCAL_HTTPSERVER_PORT=1500;
	public static final String STREAMSERVER_URL_FILE="AudioStream";
	public static final String STREAMSERVER_URL="http://" + LOCAL_HTTPSERVER_IP + ":" + LOCAL_HTTPSERVER_PORT + "/" + STREAMSERVER_URL_FILE;
	/**
	 * Milliseconds; passed to WebServiceCall.invokeWithTimeout, a value of 30000 sets both the
	 * connect and read timeouts to 30 seconds.
	 */
	public static final int DEFAULT_TIMEOUT=30000;
	public static final int SMALL_TIMEOUT=20000;
	
	/**
	 * These fields are not final, so other code can change them at runtime and every reader sees
	 * the shared value.
	 */
	public static  int VOLUME_LEVEL=65;
	public static  short SKIP_LIMIT=6;
	

	
	public static final int NOTIFICATIONID = 113;
	
	public static String PLAYER_NAME="Android";
	public static String DEVICE_NAME="Android";
	public static int SCREEN_HEIGH=0;
	
}
