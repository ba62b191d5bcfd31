/*
 * Works out what to play for one station. The constructor fetches station info, and its allow-skip
 * flag chooses the path. The interactive path asks a relay service for the next item and its
 * metadata. The non-interactive path turns the station's stream URL into a direct live-stream
 * address. Results land in fields such as playMediaUrl, songInfo and trackId, which the getters
 * read, and the SAX inner classes write straight into these outer fields while parsing. The
 * listener ID and cookie are static, so they are fetched once and shared by all instances.
 */
package com.brirevio.play;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.brirevio.GlobalVariable;
import com.brirevio.Log;
import com.brirevio.http.HttpDataGetter;
import com.brirevio.http.WebServiceCall;
import com.brirevio.http.WebServiceXMLHandler;
import com.brirevio.util.StringUtil;
import com.brirevio.vo.FlvMusicInfo;
import com.brirevio.vo.SongInfo;
import com.brirevio.vo.SongInfoSequence;
import com.brirevio.vo.StationInfo;
import com.brirevio.xmlhandlers.NonInteractiveUrlSAXHandler;
import com.brirevio.xmlhandlers.StationInfoSAXHandler;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlayPramGetter{
	private static final String TAG=PlayPramGetter.class.getName();

	private StationInfo stationInfo;
	private Bitmap stationImage;
	private byte stationImageData[];
	private FlvMusicInfo flvMusicInfo;
	/**
	 * Static value: the part of the first set-cookie header before its first ';'.
	 */
	private static String cookie;
	private String stationId;
	private Context context;
	/**
	 * Sent with each interactive request and replaced by the SequenceID from each response, so
	 * successive calls continue one sequence.
	 */
	private String nextSequence="0";
	private boolean isSong=true;
	/**
	 * Fetched by initListenerID only while null, then reused for every interactive request.
	 */
	public static String listenerID;
	private String playMediaUrl;
	private SongInfo songInfo;
	private boolean isInteractive=true;
	private Random random;
	private SongInfoSequence songInfoSequence=null;
	private boolean preferHQ;
	private String trackId;
	GoogleAnalyticsTracker tracker;

	public PlayPramGetter(String stationId,Context inContext,boolean preferhighquality) {
		this.stationId=stationId;
		this.context=inContext;
		this.preferHQ=preferhighquality;
		// Must come after context and preferHQ are set, because getStationInfo reads both. Must
		// come before the branch below, because it sets isInteractive.
		this.stationInfo=getStationInfo(stationId);
		
		// Created before the branch because both failure paths record an error page view through
		// it.
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession("UA-XXXXXXXX-X", context);
		
		songInfoSequence=new SongInfoSequence(5);
		if(isInteractive){
			random=new Random();
			getInteractivePlayUrl();
		}else{
			// A non-interactive station without a stream URL is recorded and rejected, so the
			// constructor throws and no instance is built.
			if(stationInfo.getStreamURL()==null){
				tracker.trackPageView("/errors/PlayPramGetter/?stationId="+stationId+"&preferHQ="+preferHQ+"&addr="+HttpDataGetter.getActiveIPAddress(context));
				tracker.dispatch();
				Log.i(TAG, "*************008==stationId=="+stationId);
				throw new RuntimeException("music is not found with xml 404");
			}
			getNonInteractivePlayUrl();
		}
		Log.i(TAG, "*****************playMediaUrl=="+playMediaUrl);
	}	
	
	public void setIsSong(boolean isSong){
		this.isSong=isSong;
	}
	
	public boolean isSong(){
		return isSong;
	}
	
	public void setSongInfo(SongInfo songInfo) {
		this.songInfo=songInfo;
	}
	
	public String getTrackId(){
		return trackId;
	}
	
	public String getCookie(){
		return cookie;
	}
	
	/**
	 * Downloaded on the first call and cached; stationInfo must still be set, so call this before
	 * release().
	 */
	public byte[] getStationImageData() {
		if(stationImageData==null)
			stationImageData=HttpDataGetter.getPictureDate(stationInfo.getStationImageURL());
		return stationImageData;
	}

	public String getPlayMediaUrl() {
		return playMediaUrl;
	}

	public SongInfo getSongInfo() {
		return songInfo;
	}
	
	public boolean isInteractive(){
		return isInteractive;
	}
	
	public SongInfoSequence getSongInfoSequence() {
		return songInfoSequence;
	}
	
	public StationInfo getStationInfo() {
		return stationInfo;
	}	
	
	private void getInteractivePlayUrl() {
		if(listenerID==null)
			initListenerID(false);
		songInfo=new SongInfo();
		String fomat;
		// The higher bitrate is used on WiFi or when high quality was asked for.
		if(HttpDataGetter.isWiFiActive(context) || preferHQ){
			//use MP3_128 kbit per second
			fomat="MP3_128";
		}else{
			//use MP3_32 kbit per second
			fomat="MP3_32";
		}
		int responseToken=this.random.nextInt();
		final String _url="http://relay.radio.example/BrainRelay/BrainRelay.asmx/GetNextItemEx3?" +
				"stationID="+stationId+"&userID="+listenerID+"&sequenceID="+nextSequence+"" +
				"&timezoneOffsetMinutes=-480&secondsUntilPlay=0&error=false&source=Published" +
				"&responseToken="+responseToken+"&distributionID=CBS&format="+fomat+"&sourceID=CBS&targetID=CBSRadioAndroid";
		try {
			InteractiveHander handler=new InteractiveHander();
			// While parsing, the handler sets playMediaUrl and nextSequence directly and collects
			// metadata as a key-to-value map.
			WebServiceCall.invokeWithTimeout(_url, handler, 20000);
			Map<String, String> metadataMap=handler.getMetadataMap();
			trackId=metadataMap.get("ID");
			String contentType=metadataMap.get("ContentType");
			String songTitle=metadataMap.get("Line1");
			songInfo.setSongTitle(StringUtil.subStr(songTitle,'['));
			songInfo.setArtistName(StringUtil.subStr(metadataMap.get("Line2"), '['));
			songInfo.setAlbumInfo(StringUtil.subStr(metadataMap.get("Line3"), '['));
			songInfo.setPictureURL(StringUtil.subStr(metadataMap.get("Image"),'['));
			songInfo.setDuration(StringUtil.subStr(metadataMap.get("Duration"),'.'));
			// Only a ContentType of exactly "Track" counts as a song; any other value, or a
			// missing key, marks the item as not a song.
			if("Track".equals(contentType)){
				songInfo.setIsSong(true);
				this.isSong=true;
			}else {
				songInfo.setIsSong(false);
				this.isSong=false;
			}
			Log.i(TAG, "*********initInteractiveUrl===isSong===="+isSong+"====duration=="+songInfo.getDuration());
		} catch (Exception e) {
			Log.e(TAG, "****initInteractiveUrlThread=="+e.getMessage(), e);
			throw new RuntimeException(e.getMessage());
		}
	}
	
	public void addSongInfoToSequence(SongInfo songInfo){
		// Skips only consecutive duplicates. The item is added unless it equals the last item, and
		// an empty sequence (null last item) always takes it.
		final SongInfo lastItem=songInfoSequence.getLastItem();
		if(lastItem==null || ((lastItem!=null && !lastItem.equals(songInfo))))
			songInfoSequence.add(songInfo);
	}
	
	/**
	 * Called first with false. On any failure it logs and calls itself once with true, and a
	 * failure on that retry throws RuntimeException, so at most two attempts are made.
	 */
	private void initListenerID(boolean isRetTry){
		final String _url="http://playerusersvc.radio.example/playerlogin.aspx";
		HttpURLConnection conn=null;
		InputStream in=null;
		final ListenerIDSAXHander handler=new ListenerIDSAXHander();
		try {
			try{
				conn=(HttpURLConnection)new URL(_url).openConnection();
			}catch(Exception e){
				// An immediate second openConnection happens only for the "Bad DNS Address"
				// message; after other errors conn stays null and the outer catch triggers the
				// retry.
				if(e.getMessage()!=null && e.getMessage().equals("Bad DNS Address")){
					Log.i(TAG, "*****************initListenerID DNS retry");
					conn=(HttpURLConnection)new URL(_url).openConnection();
				}
			}
			Log.i(TAG, "**********initListenerID****urlStr:"+_url);
			long time1=System.currentTimeMillis();
			// Timeouts must be set before getHeaderFields, which opens the connection.
			conn.setConnectTimeout(20000);
			 conn.setReadTimeout (20000);
			Object cookieHeaders = conn.getHeaderFields().get("set-cookie");
			long time2=System.currentTimeMillis();
			Log.i(TAG, "get cookie time:"+(time2-time1));
			String temp=((List<String>)cookieHeaders).get(0);
			Log.i(TAG, cookieHeaders.getClass().getName());
			// For example, "id=abc; path=/" becomes "id=abc".
			cookie=temp.substring(0,temp.indexOf(";"));
			in=conn.getInputStream();
			long time3=System.currentTimeMillis();
			Log.i(TAG, "get inputstream time:"+(time3-time2));
			SAXParserFactory factory=SAXParserFactory.newInstance();
			SAXParser paser=factory.newSAXParser();
				paser.parse(in, handler);
			long time4=System.currentTimeMillis();
			Log.i(TAG, "parse time:"+(time4-time3));
			listenerID=(String) handler.getPaserValue();
			
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(),e);
			if(isRetTry)
				throw new RuntimeException(e.getMessage());
			else
				initListenerID(true);
		}finally{
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(conn!=null)
				conn.disconnect();
		}
	}
	
	private void getNonInteractivePlayUrl(){
		this.flvMusicInfo=new FlvMusicInfo();
		String _url=stationInfo.getStreamURL();
		// The mount name is the text between "CALLSIGN=" (9 characters) and the next "&", or the
		// end of the URL when no "&" follows.
		int callsignStart=_url.indexOf("CALLSIGN=")+9;
		int callsignEnd=_url.indexOf("&",callsignStart);
		// Example: "...CALLSIGN=ABCD&type=x" gives the mount "ABCD". Without "CALLSIGN=", indexOf
		// returns -1 and the substring starts at index 8.
		String tempmount=_url.substring(callsignStart,callsignEnd<0?_url.length():callsignEnd);
		// The system property url.livestream can replace the default endpoint.
		String url=System.getProperty("url.livestream", "http://playerservices.streamtheworld.com/api/livestream")+"?version=1%2E1&mount="+tempmount+"&lang=en";
		Log.i("getNonInteractivePlayUrl",url);
		NonInteractiveUrlSAXHandler handler=new NonInteractiveUrlSAXHandler();
		flvMusicInfo=(FlvMusicInfo) WebServiceCall.invokeWithTimeout(url,handler,20000);
		// A missing server IP, a status other than 200, no ports or no mount each reject the
		// stream after an error page view is sent.
		if(!flvMusicInfo.hasServerIP() || flvMusicInfo.getXmlStatus()!=200 || (flvMusicInfo.numServerPorts()==0)
		|| !flvMusicInfo.hasMount()){
			tracker.trackPageView("/errors/getNonInteractivePlayUrl/?mount="+tempmount+"&addr="+HttpDataGetter.getActiveIPAddress(context));
			tracker.dispatch();
			throw new RuntimeException("stream info error: no ip address");
		}
		// Only the first server port is used.
		playMediaUrl="http://"+flvMusicInfo.getServerIP()+":"+flvMusicInfo.getServerPort(0)+"/"+flvMusicInfo.getMount()
		+"?streamtheworld_user=1&SRC=CBS&DIST=CBS&TGT="+GlobalVariable.PLAYER_NAME;
		Log.i(TAG, "************initNonInteractiveUrl****url==="+playMediaUrl);
	}
	
	public void getAdUrl(String duration){
		// A null or blank duration becomes "0", which is sent as the maximum ad duration.
		if(duration==null||duration.trim().length()==0)
			duration="0";
		String ad_service_url="http://collective.andohs.net/amtmsvc/runspotv3.2/service.asmx/RunSpot?" +
				"sid="+stationId+"&adformat=1&minduration=0&maxduration="+duration+"&" +
				"sip=YOUR_SIP_ID&latitude=-1&longitude=-1&zip=-1&spotlevel=0&categoryID=1";
		
		AdUrlSAXHander handler=new AdUrlSAXHander();
		// The returned value is ignored; the call's only effect is that the handler may overwrite
		// playMediaUrl.
		WebServiceCall.invokeWithTimeout(ad_service_url, handler, 30000);
	}
	
	public String getNextPlayMediaUrl() {
		// Cleared first, so a response without a URL element yields null rather than the previous
		// item's address.
		playMediaUrl=null;
		getInteractivePlayUrl();
		return playMediaUrl;
	}
	
	public StationInfo getStationInfo(String stationId){
		String _url=System.getProperty("url.guide", "http://guide.radio.example/GuideWebServices/StationGuideService2.asmx/")+"GetStationInfoByID?stationID="+stationId+"&distribution=CBS&target=CBSRadioAndroid";
		StationInfoSAXHandler handler=new StationInfoSAXHandler();
		StationInfo stationInfo=(StationInfo) WebServiceCall.invokeWithTimeout(_url,handler,20000);
		if(!stationInfo.isAllowSkip())//non Interactive
			handler.setStationStreamURL(HttpDataGetter.isWiFiActive(context)||preferHQ);
		stationInfo.setStationId(stationId);
		// This is what picks the constructor's branch.
		isInteractive=stationInfo.isAllowSkip();
		return stationInfo;
	}
	
	public Bitmap getStationImage() {
		if(stationImage==null)
			stationImage=HttpDataGetter.getPicture(stationInfo.getStationImageURL());
		
		return stationImage;
	}	
	
	public String getStationId() {
		return stationId;
	}
	
	public void release(){
		// After this, getStationImage and an uncached getStationImageData would dereference the
		// null stationInfo.
		stationImage=null;
		stationInfo=null;
		flvMusicInfo=null;
		songInfoSequence=null;
	}
	
	private class InteractiveHander extends WebServiceXMLHandler{
		/**
		 * Parse state: 1 in the first URL, 2 in Key, 3 in Value, 4 in SequenceID, 0 otherwise.
		 * Every end tag resets it to 0.
		 */
		private short flag=0;
		private String key;
		private boolean isFindUrl=false;
		private Map<String,String> metadataMap=new HashMap<String, String>();
		private StringBuffer sbf;
		
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// isFindUrl restricts capture to the first URL element.
			if("URL".equals(localName) && !isFindUrl){
				flag=1;
				isFindUrl=true;
			}else if("Key".equals(localName)){
				flag=2;
			}else if("Value".equals(localName)){
				flag=3;
				// A repeated Value for the same key replaces the earlier one instead of appending
				// to it.
				metadataMap.remove(key);
			}else if("SequenceID".equals(localName)){
				flag=4;
			}
		}
		@Override
		public void characters(char[] characters, int start, int length) {
			final String chData=new String(characters, start, length).trim();
			if(flag==1){
				if(sbf==null)
					sbf=new StringBuffer(chData);
				else
					sbf.append(chData);
			}else if(flag==2){
				key=chData;
			}else if(flag==3){
				String prev=metadataMap.get(key);
				// Value text can arrive in several chunks, so the raw chunks are joined here and
				// the whole value is trimmed in endElement. Trimming each chunk would drop spaces
				// at chunk borders.
				metadataMap.put(key, (prev==null?"":prev)+new String(characters, start, length));
			}else if(flag==4){
				nextSequence=chData;
			}
		}
		@Override
		public void endElement(String uri, String localName, String qName) {
			if(flag==1){
				// Publishes the collected URL into the outer playMediaUrl.
				playMediaUrl=sbf.toString();
			}else if(flag==3 && metadataMap.get(key)!=null){
				metadataMap.put(key, metadataMap.get(key).trim());
			}
			flag=0;
		}
		
		@Override
		public Object getPaserValue() {
			return null;
		}

		public Map<String, String> getMetadataMap() {
			return metadataMap;
		}
		
	}
	
	private class ListenerIDSAXHander extends WebServiceXMLHandler{
		short flag=0;
		private String listenerID;
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if("ListenerID".equals(localName)){
				flag=1;
			}
		}

		@Override
		public void characters(char[] characters, int start, int length) {
			final String chData=new String(characters, start, length).trim();
			if(flag==1){
				listenerID=chData;
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) {
			flag=0;
		}
		
		@Override
		public Object getPaserValue(){
			return listenerID;
		}
	}
	
	private class AdUrlSAXHander extends WebServiceXMLHandler{
		private short flag=0;
		/**
		 * Keeps only the sign of the ad ID; zero means no ad and blocks every URL below.
		 */
		private short adid;
		private StringBuffer sbf;
		
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			if("adid".equals(localName)){
				flag=1;
			}else if("adURL_high".equals(localName)){
				flag=2;
			}else if("adURL_med".equals(localName)){
				flag=3;
			}else if("adURL_low".equals(localName)){
				flag=4;
			}
		}
		@Override
		public void characters(char[] characters, int start, int length) {
			final String chData=new String(characters, start, length).trim();
			if(flag==1){
				// A non-numeric adid throws here and stops the parse; only whether it is zero
				// matters, so its sign is kept.
				adid=(short)Long.signum(Long.parseLong(chData));
			}else if(flag==2){
				// The high URL is taken on any network, the medium one only on WiFi and the low
				// one only off WiFi. Each element starts a fresh buffer, so the last matching
				// element wins, and adid must come before these elements to count.
				if(adid!=0)
					playMediaUrl=appendUrlChunk(chData);
			}else if(flag==3){
				if(adid!=0 && HttpDataGetter.isWiFiActive(context))
					playMediaUrl=appendUrlChunk(chData);
			}else if(flag==4){
				if(adid!=0 && !HttpDataGetter.isWiFiActive(context))
					playMediaUrl=appendUrlChunk(chData);
			}
		}
		@Override
		public void endElement(String uri, String localName, String qName) {
			flag=0;
			// Clearing the buffer stops text from different URL elements being joined.
			sbf=null;
		}
		
		private String appendUrlChunk(String chData){
			if(sbf==null)
				sbf=new StringBuffer(chData);
			else
				sbf.append(chData);
			return sbf.toString();
		}
		
		@Override
		public Object getPaserValue() {
			return null;
		}
	
	}

}
