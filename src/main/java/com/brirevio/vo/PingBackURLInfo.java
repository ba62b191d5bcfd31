/*
 * Carries a play-statistics ping URL with the lower and upper bounds of its send interval. The
 * setters store any values as given, with no check on their order and no default URL.
 */
package com.brirevio.vo;

/**
 * 播放统计处理
 */
public class PingBackURLInfo {
	private String pingBackURL;//播放统计url地址
	private int pingBackIntervalMin;//播放统计间隔最小时间
	private int pingBackIntervalMax;//播放统计间隔最大时间
	
	public String getPingBackURL() {
		return pingBackURL;
	}
	public void setPingBackURL(String pingBackURL) {
		this.pingBackURL = pingBackURL;
	}
	public int getPingBackIntervalMin() {
		return pingBackIntervalMin;
	}
	public void setPingBackIntervalMin(int pingBackIntervalMin) {
		this.pingBackIntervalMin = pingBackIntervalMin;
	}
	public int getPingBackIntervalMax() {
		return pingBackIntervalMax;
	}
	public void setPingBackIntervalMax(int pingBackIntervalMax) {
		this.pingBackIntervalMax = pingBackIntervalMax;
	}
}
