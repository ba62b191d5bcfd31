/*
 * Gson-mapped market of a station, holding a name, a state, a full state name and a position. The
 * position comes either from a "latlong" JSON array or from the latitude and longitude setters,
 * and the getters prefer the array. Equality and hashing depend on the name, so the name must be
 * set before a City is compared or used in hashed collections.
 */
package com.brirevio.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class City {

    private String name;
    private String state;
    @SerializedName("latlong")
    private ArrayList<Double> coordinates;
    
    private double latitude;
    private double longitude;
    
    @SerializedName("statefull")
    private String stateFull;

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Index 0 of the array wins whenever it exists. For example, latlong [40.7, -74.0] returns
	 * 40.7 even after setLatitude(1.0).
	 */
	public double getLatitude() {
		return (coordinates != null && coordinates.size() > 0)? coordinates.get(0) : latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	/**
	 * This needs at least two array elements. A one-element array falls back to the longitude
	 * field, which is 0.0 unless it has been set.
	 */
	public double getLongitude() {
		return (coordinates != null && coordinates.size() > 1)? coordinates.get(1) : longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getStateFull() {
		return stateFull;
	}

	public void setStateFull(String stateFull) {
		this.stateFull = stateFull;
	}

	public ArrayList<Double> getCoordinates() {
		return coordinates;
	}

	public void setCoordinates(ArrayList<Double> coordinates) {
		this.coordinates = coordinates;
	}
	
	/**
	 * Compares the name and the latitude and longitude returned by the getters, so cities parsed
	 * from "latlong" compare on their coordinates. Throws if this name is null.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result = false;
		if (o instanceof City) {
			City cOther = (City) o;
			if (this.name.equals(cOther.name)
					&& this.getLatitude() == cOther.getLatitude()
					&& this.getLongitude() == cOther.getLongitude()) {
				result = true;
			}
		}
		return result;
	}
	
	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
