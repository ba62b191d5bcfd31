/*
 * Gson-mapped description of a radio station: its ids, display text, stream type, genres, stream
 * mounts, market and ad settings. @SerializedName gives the JSON key wherever it differs from the
 * field name. The nested "market" and "adtracking" objects become City and AdTracking. allowSkip
 * may come from JSON, be set directly, or be derived on first read from the stream type and then
 * cached.
 */
package com.brirevio.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Station {

    /**
     * The ids are boxed Integers, so an absent key stays null instead of becoming 0.
     */
    @SerializedName("id")
    private Integer goliathId;

    @SerializedName("r20id")
    private Integer r20Id;

    @SerializedName("image")
    private String imageUrl;

    @SerializedName("streamtype")
    private String stationType;
    private String name;
    private String slogan;
    private String description;
    private String newsfeed;

    @SerializedName("callsign")
    private String callSign;
    private ArrayList<Genre> genres;

    @SerializedName("market")
    private City city;
    
    @SerializedName("adtracking")
    private AdTracking adTracking;
    private ArrayList<StreamMount> streams;
    private String slug;

    private Boolean allowSkip;

    public String getCallSign() {
        return callSign;
    }

    public void setCallSign(String callSign) {
        this.callSign = callSign;
    }

    public Integer getGoliathId() {
        return goliathId;
    }

    public void setGoliathId(Integer goliathId) {
        this.goliathId = goliathId;
    }

    public Integer getR20Id() {
        return r20Id;
    }

    public void setR20Id(Integer r20Id) {
        this.r20Id = r20Id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String type) {
        this.stationType = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNewsfeed() {
        return newsfeed;
    }

    public void setNewsfeed(String newsfeed) {
        this.newsfeed = newsfeed;
    }

    public ArrayList<Genre> getGenres() {
    	return genres;
    }
    
    public void setGenres(ArrayList<Genre> genres) {
    	this.genres = genres;
    }
    
    public ArrayList<StreamMount> getStreams() {
        return streams;
    }

    public void setStreams(ArrayList<StreamMount> streams) {
        this.streams = streams;
    }

	public AdTracking getAdTracking() {
		return adTracking;
	}

	public void setAdTracking(AdTracking adTracking) {
		this.adTracking = adTracking;
	}


	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public Boolean getAllowSkip() {
		// The value is derived once: it is true only when stationType is exactly "Interactive",
		// with matching case. The result is then stored, so later changes to stationType do not
		// change it. Throws NullPointerException if stationType is null at this first call.
		if (allowSkip == null) {
			allowSkip = stationType.equals("Interactive");
		}
		return allowSkip;
	}

	/**
	 * Passing null makes the next getAllowSkip derive the value again from stationType.
	 */
	public void setAllowSkip(Boolean allowSkip) {
		this.allowSkip = allowSkip;
	}
	
	public String getSlug() {
		return slug;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

}
