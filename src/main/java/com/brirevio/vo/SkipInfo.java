/*
 * Tracks skips for one station: its id, the time of the first skip in milliseconds, and how many
 * skips have happened, all stored without checks.
 */
package com.brirevio.vo;

public class SkipInfo {
	private int stationId;
	private long firstSkipTime;//毫秒为单位
	private int skipTimes;//次数
	
	public long getFirstSkipTime() {
		return firstSkipTime;
	}
	public void setFirstSkipTime(long firstSkipTime) {
		this.firstSkipTime = firstSkipTime;
	}
	public int getSkipTimes() {
		return skipTimes;
	}
	public void setSkipTimes(int skipTimes) {
		this.skipTimes = skipTimes;
	}
	public int getStationId() {
		return stationId;
	}
	public void setStationId(int stationId) {
		this.stationId = stationId;
	}
}
