/*
 * Holds the ad identifiers for one station: a station id, a banner id and an interstitial id, all
 * kept as strings and stored without checks.
 */
package com.brirevio.vo;

public class StationAdInfo {
	private String stationid;
	private String bannerid;
	private String interstitialid;
	
	public String getStationid() {
		return stationid;
	}
	public void setStationid(String stationid) {
		this.stationid = stationid;
	}
	public String getBannerid() {
		return bannerid;
	}
	public void setBannerid(String bannerid) {
		this.bannerid = bannerid;
	}
	public String getInterstitialid() {
		return interstitialid;
	}
	public void setInterstitialid(String interstitialid) {
		this.interstitialid = interstitialid;
	}
}
