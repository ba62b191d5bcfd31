/*
 * Describes one item of stream metadata: a song flag, duration, album, artist, title and picture
 * URL, with the picture held both as a Bitmap and as raw bytes. The picture getters fetch over
 * HTTP on first use and cache the result, while getPicture2 only reads the cache. It is
 * Serializable, but the Bitmap field is transient, so after deserialization only pictureData
 * survives and getPicture fetches again.
 */
package com.brirevio.vo;

import android.graphics.Bitmap;

import com.brirevio.http.HttpDataGetter;
import com.brirevio.view.CommonActivity;

import java.io.Serializable;

public class SongInfo implements Serializable {
	private boolean isSong;
	private String duration;
	private String albumInfo;
	private String pictureURL;
	/**
	 * Transient because Bitmap is not Serializable; it is null after deserialization.
	 */
	private transient Bitmap picture;
	private byte[] pictureData;
	private String songTitle;
	private String artistName;

	public void setPicture(Bitmap picture){
		this.picture = picture;
	}
	public void setPictureData(byte[] pictureData) {
		this.pictureData = pictureData;
	}
	public boolean getIsSong() {
		return this.isSong;
	}

	public void setIsSong(boolean aIsSong) {
		this.isSong = aIsSong;
	}

	public String getDuration() {
		return this.duration;
	}

	public void setDuration(String dur) {
		this.duration = dur;
	}

	public byte[] getPictureData() {
		// Fetches only when nothing is cached and the URL has a colon after its first character,
		// as in an http address; if the fetch returns null, the next call tries again.
		if (pictureData == null && pictureURL != null && pictureURL.indexOf(':') > 0) {
			pictureData = HttpDataGetter.getPictureDate(pictureURL);
		}
		return pictureData;
	}
	
	public Bitmap getPicture() {
		if(picture == null && pictureURL != null && pictureURL.indexOf(':') > 0) {
			// The requested size is 220 scaled by screen density and cast to int, e.g. 440 at
			// density 2.0.
			picture = HttpDataGetter.getPicture(pictureURL, (int) (220 * CommonActivity.density));
		}
		
		return picture;
	}
	
	// Returns the cached picture without fetching it.
	public Bitmap getPicture2() {
		return picture;
	}

	public String getArtistName() {
		return this.artistName;
	}

	public void setArtistName(String name) {
		this.artistName = name;
	}

	public String getSongTitle() {
		return this.songTitle;
	}

	public void setSongTitle(String stitle) {
		this.songTitle = stitle;
	}

	public String getAlbumInfo() {
		return this.albumInfo;
	}

	public void setAlbumInfo(String ainfo) {
		this.albumInfo = ainfo;
	}

	public String getPictureURL() {
		return this.pictureURL;
	}

	public void setPictureURL(String picURL) {
		this.pictureURL = picURL;
	}
	
	/**
	 * 比较两个该类是否相同
	 */
	public boolean equals(SongInfo compareItem) {
		// This overloads rather than overrides Object.equals, so collections still compare by
		// identity. Only fields that are non-null on this object are compared: if this.albumInfo
		// is null, any album on the other side matches. Duration and isSong are not compared.
		if (compareItem == null)
			return false;
		boolean isNeedUpdata = true;

		if (this.albumInfo != null && !this.albumInfo.equals(compareItem.getAlbumInfo())) {
			isNeedUpdata = false;
		}

		if (this.artistName != null && !this.artistName.equals(compareItem.getArtistName())) {
			isNeedUpdata = false;
		}

		if (this.songTitle != null && !this.songTitle.equals(compareItem.getSongTitle())) {
			isNeedUpdata = false;
		}

		if (this.pictureURL != null && !this.pictureURL.equals(compareItem.getPictureURL())) {
			isNeedUpdata = false;
		}

		return isNeedUpdata;

	}
	
	/**
	 * 判断每项是否为空
	 */
	public boolean isNull() {
		// True only when album, artist, title and picture URL are all null or blank after
		// trimming; duration and isSong are ignored.
		boolean flag = false;
		
		// A null field counts as empty.
		if ((this.albumInfo == null || this.albumInfo.trim().equals("")) && (this.artistName == null || this.artistName.trim().equals(""))
				&& (this.songTitle == null || this.songTitle.trim().equals("")) && (this.pictureURL == null || this.pictureURL.trim().equals(""))) {
			flag = true;
		}
	
		return flag;
	}

}
