/*
 * Plain holder pairing a guid with an interval time, through getters and setters with no checks.
 */
package com.brirevio.vo;

public class PingCallInfo {
	private String guid;
	private int intervalTime;
	
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
	}
	public int getIntervalTime() {
		return intervalTime;
	}
	public void setIntervalTime(int intervalTime) {
		this.intervalTime = intervalTime;
	}
}
