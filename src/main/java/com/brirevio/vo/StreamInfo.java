/*
 * Holds one stream mount's name, format and bitrate, with a readable toString.
 */
package com.brirevio.vo;

public class StreamInfo {
	public String mountName;
	public String format;
	public int bitrate;
	
	public String toString() {
		return new String("StreamInfo, mountName: \"" + mountName + "\", format: \"" + format + "\", bitrate: " + bitrate);
	}
}
