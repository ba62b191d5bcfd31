/*
 * Holds one radio station's descriptive fields, image URLs, stream URLs and skip flag, and carries
 * them between Android components through Parcelable. An instance is either built empty and filled
 * through setters, or copied from a Recent or Favorite record by fixed element positions. The
 * station picture is fetched lazily through HttpDataGetter on first request and cached in the
 * object; neither cached form is parceled. writeToParcel and readFromParcel must write and read
 * the same fields in the same order, and hotkey, andomediaID, prerollAddr and prerollBannerAddr
 * are outside that list, so a copy rebuilt from a Parcel has them null.
 */
package com.brirevio.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.brirevio.http.HttpDataGetter;
import com.brirevio.view.CommonActivity;

public class StationInfo implements Parcelable{
	private String stationId;
	private String name;
	private String callSign;
	private boolean allowSkip;
	private String streamURL;
	private String streamURL_AAC; //Aac stream url
	private String stationImageURL;
	private String bannerLargeURL;
	private String streamMountName;
	private String hotkey;
	private String source;
	private String description;
	private String stationSlogan;
	private String andomediaID;
	private String prerollAddr;
	private String prerollBannerAddr;
	private String format;
	
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getStreamURL_AAC() {
		return streamURL_AAC;
	}
	public void setStreamURL_AAC(String streamURL_AAC) {
		this.streamURL_AAC = streamURL_AAC;
	}
	public String getPrerollBannerAddr() {
		return prerollBannerAddr;
	}
	public void setPrerollBannerAddr(String prerollBannerAddr) {
		this.prerollBannerAddr = prerollBannerAddr;
	}
	public String getPrerollAddr() {
		return prerollAddr;
	}
	public void setPrerollAddr(String prerollAddr) {
		this.prerollAddr = prerollAddr;
	}
	public String getAndomediaID() {
		return andomediaID;
	}
	public void setAndomediaID(String andomediaID) {
		this.andomediaID = andomediaID;
	}
	public String getStationSlogan() {
		return stationSlogan;
	}
	public void setStationSlogan(String stationSlogan) {
		this.stationSlogan = stationSlogan;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public StationInfo(){
		
	}
	
	/**
	 * Copies by position: 0 id, 2 name, 3 call sign, 4 image, 5 large banner, 6 skip flag, 7
	 * stream URL, 8 source, 9 description, 10 slogan, 11 mount name, 13 AAC URL; positions 1 and
	 * 12 are not read, and format and hotkey stay null.
	 */
	public StationInfo(Recent recent){
		stationId = recent.getElement(0);
		name = recent.getElement(2); 
		callSign = recent.getElement(3);
		stationImageURL = recent.getElement(4);
		bannerLargeURL = recent.getElement(5);
		String tmp = recent.getElement(6);
		// Only the exact lowercase string "true" enables skipping; null, "TRUE" or "1" give false.
		if("true".equals(tmp)){ 
			allowSkip = true;
		} else {
			allowSkip = false;
		}
		streamURL = recent.getElement(7);
		source = recent.getElement(8);
		description = recent.getElement(9);
		stationSlogan = recent.getElement(10);
		streamURL_AAC = recent.getElement(13);
		//stream mount name
		streamMountName = recent.getElement(11);
	}
	
	/**
	 * Reads the same positional layout as the Recent constructor, so both record types must keep
	 * their elements at identical indexes.
	 */
	public StationInfo(Favorite favitor){
		stationId = favitor.getElement(0);
		name = favitor.getElement(2); 
		callSign = favitor.getElement(3);
		stationImageURL = favitor.getElement(4);
		bannerLargeURL = favitor.getElement(5);
		String tmp = favitor.getElement(6);
		if("true".equals(tmp)){ 
			allowSkip = true;
		} else {
			allowSkip = false;
		}
		streamURL = favitor.getElement(7);
		source = favitor.getElement(8);
		description = favitor.getElement(9);
		stationSlogan = favitor.getElement(10);
		streamURL_AAC = favitor.getElement(13);
		//stream mount name
		streamMountName = favitor.getElement(11);
	}
	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStationImageURL() {
		return stationImageURL;
	}
	public void setStationImageURL(String stationImageURL) {
		this.stationImageURL = stationImageURL;
	}
	public String getBannerLargeURL() {
		return bannerLargeURL;
	}
	public void setBannerLargeURL(String bannerLargeURL) {
		this.bannerLargeURL = bannerLargeURL;
	}
	public String getCallSign() {
		return callSign;
	}
	public void setCallSign(String callSign) {
		this.callSign = callSign;
	}
	public boolean isAllowSkip() {
		return allowSkip;
	}
	public void setAllowSkip(boolean allowSkip) {
		this.allowSkip = allowSkip;
	}

    public void setAllowSkipStr(String allowSkipStr) {
        if (allowSkipStr == null) {
            this.allowSkip = false;
        } else {
            // Boolean.parseBoolean ignores case, so "TRUE" enables skipping here although the
            // constructors and readFromParcel would reject it.
            this.allowSkip = Boolean.parseBoolean(allowSkipStr);
        }
    }

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public String getStreamMountName() {
        return streamMountName;
    }

    public void setStreamMountName(String streamMountName) {
        this.streamMountName = streamMountName;
    }

    private byte[] pictureData;
    public byte[] getPictureData() {
        if (pictureData == null && stationImageURL != null && stationImageURL.indexOf(':') > 0) {
            pictureData = HttpDataGetter.getPictureDate(stationImageURL);
        }
        return pictureData;
    }
    private Bitmap picture;
    public Bitmap getPicture() {
        if (picture == null && stationImageURL != null && stationImageURL.indexOf(':') > 0) {
            // The requested size scales with screen density and the cast truncates: density 1.5
            // gives 330, density 0.75 gives 165.
            picture = HttpDataGetter.getPicture(stationImageURL, (int)(220 * CommonActivity.density));
        }
        return picture;
    }
    /**
     * Returns only what getPicture has already cached and never fetches, so it is null until a
     * getPicture call succeeds.
     */
    public Bitmap getPicture2() {
    	return picture;
    }

    public String getHotkey() {
        return hotkey;
    }
    public void setHotkey(String hotkey) {
        this.hotkey = hotkey;
    }
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Android looks this field up by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<StationInfo> CREATOR
    = new Parcelable.Creator<StationInfo>() {
        public StationInfo createFromParcel(Parcel in) {
            return new StationInfo(in);
        }

        public StationInfo[] newArray(int size) {
            return new StationInfo[size];
        }
    };
    
    private StationInfo(Parcel in) {
        readFromParcel(in);
    }
    
    /**
     * Field order must stay identical to writeToParcel, because a Parcel holds values by position,
     * not by name.
     */
    public void readFromParcel(Parcel in) {
        stationId = in.readString();
        name = in.readString();
        callSign = in.readString();
        stationImageURL = in.readString();
        bannerLargeURL = in.readString();
        String tmp = in.readString();
        if("true".equals(tmp)){ 
            allowSkip = true;
        } else {
            allowSkip = false;
        }
        streamURL = in.readString();
        streamMountName = in.readString();
        source = in.readString();
        description = in.readString();
        stationSlogan = in.readString();
        streamURL_AAC = in.readString();
        format = in.readString();
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stationId);
        dest.writeString(name);
        dest.writeString(callSign);
        dest.writeString(stationImageURL);
        dest.writeString(bannerLargeURL);

        // The flag travels as the string "true" or "false" and is turned back into a boolean by
        // the exact match in readFromParcel.
        dest.writeString(allowSkip + "");
        dest.writeString(streamURL);
        dest.writeString(streamMountName);
        dest.writeString(source);
        dest.writeString(description);
        dest.writeString(stationSlogan);
        dest.writeString(streamURL_AAC);
        dest.writeString(format);
    }
}
