/*
 * Collects the StreamInfo entries parsed for a station and picks among them by format and bitrate.
 */
package com.brirevio.vo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StreamInfoContainer {
	private ArrayList<StreamInfo> streamInfos = new ArrayList<StreamInfo>();;
	
	public void addStreamInfo(StreamInfo si) {
		streamInfos.add(si);
	}
	
	/**
	 * A linear scan keeps the entry with the strictly largest bitrate for the format, so on a tie
	 * the earliest added wins; a null format matches entries with a null format, and the result is
	 * null when nothing matches.
	 */
	public StreamInfo getHighestStreamForFormat(String format) {
		StreamInfo bestStream = null;
		for (StreamInfo si : streamInfos) {
			if ((format == null ? si.format == null : format.equals(si.format)) &&
				(bestStream == null || bestStream.bitrate < si.bitrate)) {
				bestStream = si;
			}
		}
		return bestStream;	
	}
	
	public StreamInfo[] getOrderedStreamsForFormat(String format) {
		ArrayList<StreamInfo> formatList = new ArrayList<StreamInfo>();
		for (StreamInfo si : streamInfos) {
			if (si.format.equals(format)) {
				formatList.add(si);
			}
		}
		// Collections.sort is stable, so entries with equal bitrate keep their insertion order in
		// the ascending result.
		Collections.sort(formatList, new StreamInfoComparator());
		
		StreamInfo[] aSi = new StreamInfo[formatList.size()];
		return formatList.toArray(aSi);
	}
	
	private class StreamInfoComparator implements Comparator<StreamInfo> {
		public int compare(StreamInfo s1, StreamInfo s2) {
			// Compares explicitly instead of subtracting, so extreme bitrate values cannot
			// overflow the result.
			return (s1.bitrate == s2.bitrate) ? 0 : ((s1.bitrate < s2.bitrate) ? -1 : 1); 
		}	
	};
}
