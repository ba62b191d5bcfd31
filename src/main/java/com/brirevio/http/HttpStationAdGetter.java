/*
 * Downloads an XML list of station ad IDs and turns it into a map from station ID to
 * StationAdInfo, kept in the static stationAdMap. getAllStationAdList passes a CatStationSAXHander
 * to WebServiceCall, which parses the response with it and returns the handler's map. The handler
 * builds one record for each StationID, BannerID and InterstitialID sequence and depends on that
 * element order.
 */
package com.brirevio.http;

import com.brirevio.GlobalVariable;
import com.brirevio.Log;
import com.brirevio.vo.StationAdInfo;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HttpStationAdGetter {
	
	public static Map<String, StationAdInfo> stationAdMap=new HashMap<String, StationAdInfo>();
	private static final String TAG="com.brirevio.http.HttpStationAdGetter";
	
	
	public void getAllStationAdList(){
		String _url ="http://media.stations.example/player/mobile/admobile/BrireVio_SiteID.xml";
			CatStationSAXHander svsHander = new CatStationSAXHander();
			// Replaces the shared map with the one the handler built during parsing.
			stationAdMap =((Map<String, StationAdInfo>)WebServiceCall.invokeWithTimeout(_url, svsHander,GlobalVariable.DEFAULT_TIMEOUT));
			Log.i(TAG,"stationAdMap Size:"+stationAdMap.size());
			
		
		} 
	public class CatStationSAXHander extends WebServiceXMLHandler{
		/**
		 * Records which element is open: 1 is StationID, 2 is BannerID, 3 is InterstitialID and 0
		 * is any other element; endElement uses it to decide where the buffered text goes.
		 */
		private short flag=0;
		private Map<String, StationAdInfo> dataMap=null;
		private StringBuffer sbf=new StringBuffer();
		private StationAdInfo station;
		
		public CatStationSAXHander( ) {
			dataMap=new HashMap<String, StationAdInfo>();
			
		}
		


		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			
			if ("StationID".equals(localName)) {
				flag=1;
			} else if ("BannerID".equals(localName)) {
				flag=2;
			} else if ("InterstitialID".equals(localName)) {
				flag=3;
			}  else {
				flag = 0;
			}

		}

		@Override
		public void characters(char[] characters, int start, int length) {
			String chData = new String(characters, start, length).trim();
			// Text for one element can arrive in several calls, so it is collected here and used
			// only in endElement; each chunk is trimmed, so whitespace-only text between tags adds
			// nothing.
			sbf.append(chData);
			
			
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			
			String content = sbf.toString();
			
			// A StationID end tag starts a new record, BannerID fills it in, and only
			// InterstitialID stores it under its station ID, so a later record with the same ID
			// replaces the earlier one; StationID must come before the other two.
			switch (flag) {
			case 1:
				station = new StationAdInfo();				
				station.setStationid(content);
				break;
		
			case 2:
				station.setBannerid(content);				
				break;
			case 3:
				station.setInterstitialid(content);	
				dataMap.put(station.getStationid(), station);
				break;
			}
			
			// Cleared at every end tag, including parent elements, so text from one element never
			// carries into the next.
			sbf.delete(0, sbf.length());
			flag = 0;
		}

		@Override
		public Object getPaserValue() {
			// Read once after parsing; the buffer is dropped, so this handler is not meant to
			// parse a second document.
			sbf=null;
			return dataMap;
		}

	}

}
