/*
 * Keeps four settings (facebook, twitter, audio, station) as raw strings and also exposes each one
 * as a flag that is true only for Y in either case. The flag getters test the stored text on every
 * call, so null or any other text reads as false.
 */
package com.brirevio.vo;

/**
 * 设置页面信息
 *
 */
public class Setting {
	/**
	 * Returns a boxed Boolean that is never null: for example "y" gives true, while "Yes" and null
	 * give false.
	 */
	public Boolean getFacebookFlag() {
		if (facebook != null && facebook.equalsIgnoreCase("Y")) {
			return true;
		} else {
			return false;
		}
	}
	
	public Boolean getTwitterFlag() {
		if (twitter != null && twitter.equalsIgnoreCase("Y")) {
			return true;
		} else {
			return false;
		}
	}
	
	public Boolean getAudioFlag() {
		if (audio != null && audio.equalsIgnoreCase("Y")) {
			return true;
		} else {
			return false;
		}
	}
	
	public Boolean getStationFlag() {
		if (station != null && station.equalsIgnoreCase("Y")) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	private String facebook;
	private String twitter;
	private String audio;
	private String station;
}
