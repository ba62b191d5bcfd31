/*
 * Decides whether a preroll ad and a static banner should be shown, using an XML config fetched
 * over HTTP. check picks the staging or production URL by CommonActivity.isTestAd and downloads
 * that config once through WebServiceCall with a SAX handler. The parsed PrerollCheckInfo is
 * cached in a static per-mode field, and the shared prerollCheckInfo is pointed at it. ifPlayAD
 * and ifShowStaticBanner read only that shared object, so both answer false until check or
 * getPrerollMeg has set it.
 */
package com.brirevio.play;

import android.content.Context;

import com.brirevio.Log;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.http.WebServiceCall;
import com.brirevio.http.WebServiceXMLHandler;
import com.brirevio.view.CommonActivity;
import com.brirevio.vo.PrerollCheckInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 下载并解析广告配置文件, 根据配置文件信息决定是否播放广告
 */
public class HttpPrerollCheck {

	// Application log tag
    private static final String TAG = "com.brirevio.play.HttpPrerollCheck";
	
    /**
     * The config the static decision methods read: check sets it to the cache for the current
     * mode, and getPrerollMeg sets it to the production one.
     */
    public static PrerollCheckInfo	prerollCheckInfo;
	
    /**
     * Per-mode caches, downloaded only while null and reused by every later check.
     */
    public static PrerollCheckInfo	prerollCheckInfo_staging;
	public static PrerollCheckInfo	prerollCheckInfo_prod;
	
	/**
	 * Counter stepped by ifPlayADByNum; starting at -1 makes the first call move it to 0 and play
	 * an ad.
	 */
	public static short				playStationNum	= -1;
	
	/**
	 * 检测当前要显示哪个配置文件 测试文件 or 发布版文件; 根据 isTestAd  变量来检测
	 */
	public void check( ) {
		// If the download throws, the exception leaves check before prerollCheckInfo is
		// reassigned, so the previous value stays.
		if ( CommonActivity.isTestAd ) {
			Log.i( TAG , "the app mode is testing mode" );
			if (prerollCheckInfo_staging == null) {
				this.getPrerollMegStage( );			
			}
			prerollCheckInfo = prerollCheckInfo_staging;
		} else {
			Log.i( TAG , "the app mode is prod mode" );
			if (prerollCheckInfo_prod == null) {
				this.getPrerollMeg( );
			}
			prerollCheckInfo = prerollCheckInfo_prod;
		}
	}

	/**
	 * 测试,下载配置文件
	 * 
	 * @return
	 */
	public PrerollCheckInfo getPrerollMegStage( ) {
		String _url = "http://ads.radio-config.example/mobile/android/preroll_stage.config.xml";
		
		try {
			if ( prerollCheckInfo_staging == null ) {
				PrerollConfigHandler handler = new PrerollConfigHandler( );
				// The handler fills a PrerollCheckInfo and the call's result is cast to that type;
				// 3000 is passed as the timeout.
				prerollCheckInfo_staging = ( ( PrerollCheckInfo ) WebServiceCall.invokeWithTimeout( _url , handler , 3000 ) );
			}
			
			return prerollCheckInfo_staging;
		} catch ( Exception e ) {
			Log.i( TAG , "******Staging*****HttpVersionCheck.getVersion========="+e  +"====e.message===="+e.getMessage() );
			// Only the message carries over into the RuntimeException; the original exception
			// shows up only in the log.
			throw new RuntimeException( e.getMessage( ) );
		}
	}

	/**
	 * 正式,下载配置文件
	 * 
	 * @return
	 */
	public PrerollCheckInfo getPrerollMeg( ) {
		String _url = "http://ads.radio-config.example/mobile/android/preroll.config.xml";
		
		try {
			if ( prerollCheckInfo_prod == null ) {
				PrerollConfigHandler handler = new PrerollConfigHandler( );
				prerollCheckInfo_prod = ( ( PrerollCheckInfo ) WebServiceCall.invokeWithTimeout( _url , handler , 3000 ) );
			}
			
			// Unlike the staging method, this also makes the production config the active one.
			prerollCheckInfo = prerollCheckInfo_prod;
			return prerollCheckInfo;
		} catch ( Exception e ) {
			Log.e( TAG , "*******Pord****HttpVersionCheck.getVersion========="+e  +"====e.message===="+e.getMessage() );
			throw new RuntimeException( e.getMessage( ) );
		}
	}

	private static int changPlayNum() {
		return ++playStationNum;
	}
	
	/**
	 * 播放广告停顿的算法
	 * @return
	 */
	public static boolean ifPlayADByNum() {
		// With PrerollEveryXStations = 3 the calls return true (-1 to 0, reset to 1), false (2),
		// false (3), true (4, reset to 1), false (2), and so on: one ad every third call. A value
		// of 1 resets to 0 each time, so every call returns true.
		int flag=changPlayNum();
		if(prerollCheckInfo.getPrerollStation()==1){
			playStationNum =0 ;//如果数字为1，恢复初始值为0；
			return true;
		}else if(flag == 0){
			playStationNum =1 ;//如果数字为0，恢复初始值为1
			return true;
		}else if(flag <= prerollCheckInfo.getPrerollStation()){//判断时候播放广告 true是播放 ,false是忽略
			return false;
		} else{
			playStationNum =1 ;//如果数字大于PrerollEveryXStations 则恢复初始值为1
			return true;
		}
	}
	
	/**
	 * 当前电台是否播放广告(总开关,广告数量n个电台播放一次广告,是否wifi情况下播放广告)
	 * 
	 * @param context
	 * @return
	 */
	public static boolean ifPlayAD(Context context) {
		// No config or no switch value means no ad; the switch and WiFi values must equal "true"
		// and "Yes" exactly, case included.
		if (prerollCheckInfo == null || prerollCheckInfo.getPrerollSwitch() == null ) {
			return false;
		}
		//是否播放广告
		if ( prerollCheckInfo.getPrerollSwitch().equals( "true" ) ) {
			//是否wifi播放广告
			if ( prerollCheckInfo.getPrerollWiFi() != null && prerollCheckInfo.getPrerollWiFi().equals( "Yes" )){
				//判断wifi下播放广告和每X个电台播放一次广告
				if ( HttpDataGetter.isWiFiActive( context ) && ifPlayADByNum( ) ) {
					// Because && short-circuits, the counter advances only while WiFi is active,
					// so stations played off WiFi neither get an ad nor count toward the next one.
					return true;
				}
			}else if ( ifPlayADByNum( )){//判断每X个电台播放一次广告
				// Without the WiFi limit, every call steps the counter.
				return true;
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 静态幻灯片是否显示开关
	 * 
	 * @param context
	 * @return
	 */
	public static boolean ifShowStaticBanner( Context context ) {
		// The banner is shown only when the config exists and its banner value is exactly "true".
		if (prerollCheckInfo == null || prerollCheckInfo.getStaticBannerSwitch() == null ||!prerollCheckInfo.getStaticBannerSwitch().equals( "true" )) {
			return false;
		}else {
			return true;
		}
	}

	/**
	 * startElement turns a recognised element name into a numeric code in flag, characters stores
	 * the element text under that code, and endElement clears the code. Elements that are not in
	 * the list set no code.
	 */
	public class PrerollConfigHandler extends WebServiceXMLHandler {
		
		private PrerollCheckInfo	prerollCheckInfo	= new PrerollCheckInfo( );
		private short				flag				= 0;

		public void characters( char[] ch , int start , int length ) throws SAXException {
			
			String chData = new String( ch , start , length ).trim();
			
			if ( flag == 1 ) {// 广告开关 
				prerollCheckInfo.setPrerollSwitch( chData );
			} else if ( flag == 2 ) {//是否wifi下播放广告
				prerollCheckInfo.setPrerollWiFi( chData );
			} else if ( flag == 3 ) {// 广告多少个电台播放一次
				// Numeric fields go through Integer.parseInt, so empty or non-numeric text throws
				// NumberFormatException out of the parse.
				prerollCheckInfo.setPrerollStation( Integer.parseInt( chData ) );
			} else if ( flag == 4 ) {// 是否静态幻灯片
				prerollCheckInfo.setStaticBannerSwitch( chData );
			} else if (flag == 5) {// 媒体指定
				prerollCheckInfo.setSiteID(chData);
			} else if (flag == 6) {// 频道指定
				prerollCheckInfo.setPartnerID(chData);
			} else if (flag == 11) {//收藏电台最大值
				prerollCheckInfo.setFavStationNo(Integer.parseInt(chData));
			} else if (flag == 12) {//收藏歌曲最大值
				prerollCheckInfo.setFavSongNo(Integer.parseInt(chData));
			} else if (flag == 13) {//最近监听电台值
				prerollCheckInfo.setHistoryStationNo(Integer.parseInt(chData));
			} else if (flag == 14) {//最近听过的最大值
				prerollCheckInfo.setHistorySongNo(Integer.parseInt(chData));
			} else if (flag == 21) {// facebook共享栏 
				prerollCheckInfo.setFacebookSong(chData);
			} else if (flag == 22) {// facebook共享歌曲链接标签
				prerollCheckInfo.setFacebookSongLinkLable(chData);
			} else if (flag == 23) {// facebook共享歌曲链接
				prerollCheckInfo.setFacebookSongLink(chData);
			} else if (flag == 24) {//facebook共享电台
				prerollCheckInfo.setFacebookStation(chData);
			} else if (flag == 25) {// facebook共享电台链接标签
				prerollCheckInfo.setFacebookStationLinkLable(chData);
			} else if (flag == 26) {// facebook共享电台链接
				prerollCheckInfo.setFacebookStationLink(chData);
			} else if (flag == 27) {// twitter共享栏
				prerollCheckInfo.setTwitterSong(chData);
			} else if (flag == 28) {// twitter共享电台
				prerollCheckInfo.setTwitterStation(chData);
			} 
		}

		/**
		 * Zeroing the code on every end tag stops the whitespace that follows a value from
		 * overwriting it with an empty string after trimming.
		 */
		public void endElement( String uri , String localName , String name ) throws SAXException {
			// 清空解析标示
			flag = 0;
		}

		// 根据元素名设置解析标示
		public void startElement( String uri , String localName , String name , Attributes attributes ) throws SAXException {

			if ( "PrerollVideo_On".equals( localName ) ) {
				flag = 1;
			} else if ("OnlyPlayOnWiFi".equals( localName )) {
				flag = 2;
			} else if ( "PrerollEveryXStations".equals( localName ) ) {
				flag = 3;
			} else if ("StaticBanner_On".equals( localName ) ) {
				flag = 4;
			} else if (  "SiteID".equals( localName ) ) {
				flag = 5;
			} else if (  "PartnerID".equals( localName )) {
				flag = 6;
			} else if ("FavStationNo".equals(localName)) {
				flag = 11;
			} else if ("FavSongNo".equals(localName)) {
				flag = 12;
			} else if ("HistoryStationNo".equals( localName )) {
				flag = 13;
			} else if ("HistorySongNo".equals(localName)) {
				flag = 14;
			} else if (  "FacebookSong".equals( localName )) {
				flag = 21;
			} else if (  "FacebookSongLinkLable".equals( localName )) {
				flag = 22;
			} else if (  "FacebookSongLink".equals( localName )) {
				flag = 23;
			} else if (  "FacebookStation".equals(localName)) {
				flag = 24;
			} else if (  "FacebookStationLinkLable".equals(localName)) {
				flag = 25;
			} else if (  "FacebookStationLink".equals(localName)) {
				flag = 26;
			} else if (  "TwitterSong".equals(localName)) {
				flag = 27;
			} else if (  "TwitterStation".equals(localName)) {
				flag = 28;
			}
		}

		/**
		 * Returns the object filled so far; after a full parse it holds every recognised value.
		 */
		public Object getPaserValue( ) {
			return prerollCheckInfo;
		}
	}
}
