package com.brirevio.vo;

/**
 * A city with its position, as DBAdapter's city location table keeps it.
 */
public class City {

	private String cityName;
	private double latitude;
	private double longitude;

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
