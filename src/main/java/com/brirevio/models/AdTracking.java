/*
 * Gson-mapped holder for a station's ad settings, read from the "adtracking" object that Station
 * maps. Each field takes its value from the key named in its @SerializedName, not from the field's
 * own name. Every value stays a String, including the volume values, so callers must parse them
 * and must handle null, because Gson leaves a field null when its key is absent. The getters and
 * setters only read and write the fields and do no checking or conversion.
 */
package com.brirevio.models;

import com.google.gson.annotations.SerializedName;

public class AdTracking {
    /**
     * No numeric range or format is enforced here; the text is stored exactly as Gson produced it.
     */
    @SerializedName("targetspot_volume")
    private String volumeAdjustTS;

    @SerializedName("ando_id")
    private String andomediaID;

    @SerializedName("ando_volume")
    private String andomediaVolume;

    @SerializedName("targetspot_id")
    private String targetspotID;

    @SerializedName("admarvelbannersiteid")
    private String admarvelBannerSiteId;

    @SerializedName("admarvelinterstitialid")
    private String admarvelInterstitialId;

    @SerializedName("admarvelpartnerid")
    private String admarvelPartnerId;

    /**
     * This pair of fields is kept separate from the ids above and is read and written only through
     * its own getter and setter.
     */
    @SerializedName("triton_id")
    private String tritonId;

    @SerializedName("triton_name")
    private String tritonName;
    
	public String getVolumeAdjustTS() {
		return volumeAdjustTS;
	}

	public void setVolumeAdjustTS(String volumeAdjustTS) {
		this.volumeAdjustTS = volumeAdjustTS;
	}

	public String getAndomediaID() {
		return andomediaID;
	}

	public void setAndomediaID(String andomediaID) {
		this.andomediaID = andomediaID;
	}

	public String getAndomediaVolume() {
		return andomediaVolume;
	}

	public void setAndomediaVolume(String andomediaVolume) {
		this.andomediaVolume = andomediaVolume;
	}

	public String getAdmarvelBannerSiteId() {
		return admarvelBannerSiteId;
	}

	public void setAdmarvelBannerSiteId(String admarvelBannerSiteId) {
		this.admarvelBannerSiteId = admarvelBannerSiteId;
	}
	
	public String getAdmarvelInterstitialId() {
		return admarvelInterstitialId;
	}
	
	public void setAdmarvelInterstitialId(String admarvelInterstitialId) {
		this.admarvelInterstitialId = admarvelInterstitialId;
	}

	public String getTargetspotID() {
		return targetspotID;
	}

	public void setTargetspotID(String targetspotID) {
		this.targetspotID = targetspotID;
	}

	public String getAdmarvelPartnerId() {
		return admarvelPartnerId;
	}

	public void setAdmarvelPartnerId(String admarvelPartnerId) {
		this.admarvelPartnerId = admarvelPartnerId;
	}

	public String getTritonId() {
		return tritonId;
	}

	public void setTritonId(String tritonId) {
		this.tritonId = tritonId;
	}

	public String getTritonName() {
		return tritonName;
	}

	public void setTritonName(String tritonName) {
		this.tritonName = tritonName;
	}
}
