/*
 * Parses a station description into one StationInfo and a StreamInfoContainer of its stream
 * mounts. Root children (depth 1) whose names equal a RootState constant select which setter
 * receives the trimmed text of later end tags; inside StreamMounts, each StreamMount builds a
 * StreamInfo from its MountName, Format and Bitrate children. After parsing, setStationStreamURL
 * chooses an MP3 mount and fills the stream fields. getPaserValue discards the text buffer, so it
 * must come after parsing ends; a later characters or endElement call would throw
 * NullPointerException.
 */
package com.brirevio.xmlhandlers;

import com.brirevio.http.WebServiceXMLHandler;
import com.brirevio.vo.StationInfo;
import com.brirevio.vo.StreamInfo;
import com.brirevio.vo.StreamInfoContainer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StationInfoSAXHandler extends WebServiceXMLHandler {
	
	private enum RootState {
		DontCare,
		StreamMounts,
		AllowSkip,
		BannerLarge,
		StageArt,
		CallSign,
		Source,
		Description,
		StationSlogan,
		AndomediaID,
		Name,
		Format,
	}
	
    private RootState rState = RootState.DontCare;
	private StringBuffer sbf = new StringBuffer();
	
	public StreamInfoContainer streamInfoContainer = new StreamInfoContainer();
	private StreamInfo currentStreamInfo;

	private StationInfo stationInfo = new StationInfo();

	private int xmlDepth = 0;
	
	@Override 
	public void startElement(String namespaceURI, String localName, 
			String qName, Attributes atts) throws SAXException 
	{
		if (rState == RootState.DontCare) {	
			for (RootState curState : RootState.values()) {
				if (localName.equals(curState.toString()) && xmlDepth == 1) {
					rState = curState;
					break;
				}
			}
		} else if (rState == RootState.StreamMounts && localName.equals("StreamMount")) {
			currentStreamInfo = new StreamInfo();
		}
		
		// Any element starting inside Source, the Source tag included, writes its Name attribute,
		// so a nested element without that attribute sets the source to null.
		if (rState == RootState.Source) {
			stationInfo.setSource(atts.getValue("Name"));	
		}
		++xmlDepth;
	}
	
	public void characters(char[] ch, int startIndex, int length) {
		sbf.append(ch, startIndex, length);
	}
	
	@Override 
	public void endElement(String namespaceURI, String localName, String qName) {
		String chData = sbf.toString().trim();
		sbf.delete(0, sbf.length());
		
		if (rState == RootState.AllowSkip) {
			// As elsewhere, only the exact lowercase "true" enables skipping.
			stationInfo.setAllowSkip("true".equals(chData));
		} else if (rState == RootState.BannerLarge) {
			stationInfo.setBannerLargeURL(chData);
			
		} else if (rState == RootState.StageArt) {
			stationInfo.setStationImageURL(chData);
			
		} else if (rState == RootState.CallSign) {
			stationInfo.setCallSign(chData);
				
		} else if (rState == RootState.Name) {
			stationInfo.setName(chData);
				
		} else if (rState == RootState.Description) {
			stationInfo.setDescription(chData);
			
		} else if (rState == RootState.StationSlogan) {
			stationInfo.setStationSlogan(chData);
			
		} else if (rState == RootState.AndomediaID) {
			stationInfo.setAndomediaID(chData);
			
		} else if (rState == RootState.Format) {
			// A Format element inside StreamMounts is handled below and never reaches this branch,
			// because the state there is StreamMounts rather than Format.
			stationInfo.setFormat(chData);
        }
        
		if (rState == RootState.StreamMounts) {
			if (localName.equals("MountName")) {
				currentStreamInfo.mountName = chData;
			} else if (localName.equals("Format")) {
				currentStreamInfo.format = chData;
			} else if (localName.equals("Bitrate")) {
				// Text that is not a whole number throws NumberFormatException here.
				currentStreamInfo.bitrate = Integer.parseInt(chData);
			} 
				
			if (localName.equals("StreamMount")) {
				streamInfoContainer.addStreamInfo(currentStreamInfo);
			}			 
		}
		--xmlDepth;
		// The same depth-1 test as in startElement, so only the closing tag of the section that
		// opened it resets the state.
		if (rState != RootState.DontCare) {	
			for (RootState curState : RootState.values()) {
				if (localName.equals(curState.toString()) && 
					curState == rState && xmlDepth == 1) {
					rState = RootState.DontCare;
					break;
				}
			}
		}
		
	}

	/**
	 * The list is sorted by ascending bitrate, so with MP3 bitrates 64 and 128 high quality takes
	 * 128 and low takes 64. Format matching is exact and case-sensitive, and with no MP3 entries
	 * the stream URL and mount name are left as they were.
	 */
	public void setStationStreamURL(boolean highQuality) {
		StreamInfo[] aSi = streamInfoContainer.getOrderedStreamsForFormat("MP3");
		if (aSi.length > 0) {
			StreamInfo si = aSi[highQuality ? aSi.length - 1 : 0];
        	stationInfo.setStreamURL("CALLSIGN=" + si.mountName + "&");
        	stationInfo.setStreamMountName(si.mountName);
        }
	}
	public Object getPaserValue() {
		sbf = null;
		return stationInfo;
	}
}
