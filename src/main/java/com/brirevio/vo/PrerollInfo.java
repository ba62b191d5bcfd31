/*
 * Carries one preroll ad: a high and a low video address, impression, start, midpoint and complete
 * URLs, and banner settings. Through Parcelable it can be passed between Android components:
 * writeToParcel writes seven strings, and CREATOR calls the private Parcel constructor, which
 * reads them back in the same order through readFromParcel. getAdVideoUrl picks the video address
 * by network type each time it is called.
 */
package com.brirevio.vo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.http.HttpDataGetter;

public class PrerollInfo implements Parcelable{

	private String adUrlHeigh;
	
	private String adUrlLow;
	
	private String impressionMyadseverUrl;
	
	private String impressionAnotheradseverUrl;
	
	private String startUrl;
	
	private String midpointUrl;
	
	private String completeUrl;
	
	private String bannerConfigUrl;
	
	public String getBannerConfigUrl() {
		return bannerConfigUrl;
	}

	public void setBannerConfigUrl(String bannerConfigUrl) {
		this.bannerConfigUrl = bannerConfigUrl;
	}

	public PrerollInfo() {
		
	}
	
	public String getAdUrlHeigh() {
		return adUrlHeigh;
	}

	public void setAdUrlHeigh(String adUrlHeigh) {
		this.adUrlHeigh = adUrlHeigh;
	}

	public String getAdUrlLow() {
		return adUrlLow;
	}

	public void setAdUrlLow(String adUrlLow) {
		this.adUrlLow = adUrlLow;
	}

	public String getImpressionMyadseverUrl() {
		return impressionMyadseverUrl;
	}

	public void setImpressionMyadseverUrl(String impressionMyadseverUrl) {
		this.impressionMyadseverUrl = impressionMyadseverUrl;
	}

	public String getImpressionAnotheradseverUrl() {
		return impressionAnotheradseverUrl;
	}

	public void setImpressionAnotheradseverUrl(String impressionAnotheradseverUrl) {
		this.impressionAnotheradseverUrl = impressionAnotheradseverUrl;
	}

	public String getStartUrl() {
		return startUrl;
	}

	public void setStartUrl(String startUrl) {
		this.startUrl = startUrl;
	}

	public String getMidpointUrl() {
		return midpointUrl;
	}

	public void setMidpointUrl(String midpointUrl) {
		this.midpointUrl = midpointUrl;
	}

	public String getCompleteUrl() {
		return completeUrl;
	}

	public void setCompleteUrl(String completeUrl) {
		this.completeUrl = completeUrl;
	}

	/**
	 * A public field, so it can be changed without the setter.
	 */
	public String bannerImgURL;

	public String getBannerImgURL() {
		return bannerImgURL;
	}

	public void setBannerImgURL(String bannerImgURL) {
		this.bannerImgURL = bannerImgURL;
	}

	private Bitmap leaveBannerImg;
	
	public Bitmap getLeaveBannerImg() {
		return leaveBannerImg;
	}

	public void setLeaveBannerImg(Bitmap leaveBannerImg) {
		this.leaveBannerImg = leaveBannerImg;
	}

	/**
	 * Must read the strings in exactly the order writeToParcel writes them, because a Parcel
	 * carries no field names; swapping two lines would silently swap their values.
	 */
	public void readFromParcel(Parcel in){
		adUrlHeigh = in.readString();
		adUrlLow = in.readString();
		impressionMyadseverUrl = in.readString();
		impressionAnotheradseverUrl = in.readString();
		startUrl = in.readString();
		midpointUrl = in.readString();
		completeUrl = in.readString();
	}
	
	/**
	 * Returns 0 because no file descriptors are written into the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Only the seven URL strings are written; bannerConfigUrl, bannerImgURL and leaveBannerImg are
	 * not, so they come back null after a round trip through a Parcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(adUrlHeigh);
		dest.writeString(adUrlLow);
		dest.writeString(impressionMyadseverUrl);
		dest.writeString(impressionAnotheradseverUrl);
		dest.writeString(startUrl);
		dest.writeString(midpointUrl); 
		dest.writeString(completeUrl);
	   
	}

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<PrerollInfo> CREATOR = new Parcelable.Creator<PrerollInfo>()  
    {  
        public PrerollInfo createFromParcel(Parcel in)  
        {  
            return new PrerollInfo(in);  
        }  
        public PrerollInfo[] newArray(int size)  
        {  
            return new PrerollInfo[size];  
        } 
    };  

    private PrerollInfo(Parcel in)  
    {  
        readFromParcel(in);  
    }
    
    /**
     * Returns adUrlHeigh when HttpDataGetter reports WiFi active and adUrlLow otherwise; the
     * chosen URL may be null if it was never set.
     */
    public String getAdVideoUrl(Context context) {
		return HttpDataGetter.isWiFiActive(context)?adUrlHeigh:adUrlLow;
	}	
}
