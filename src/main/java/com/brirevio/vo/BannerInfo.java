/*
 * Holds one banner's image address and click-through address. It loads the image into a Bitmap
 * only when setBannerImage is called, so getBannerImage returns null until then.
 */
package com.brirevio.vo;

import android.graphics.Bitmap;

import com.brirevio.http.HttpDataGetter;

/**
 * banner图片信息
 */
public class BannerInfo {
	private String bannerImageUrl;//图片路径
	private String bannerAdUrl;//广告路径
	private Bitmap bannerImage;
	public String getBannerImageUrl() {
		return bannerImageUrl;
	}
	public void setBannerImageUrl(String bannerImageUrl) {
		this.bannerImageUrl = bannerImageUrl;
	}
	public String getBannerAdUrl() {
		return bannerAdUrl;
	}
	public void setBannerAdUrl(String bannerAdUrl) {
		this.bannerAdUrl = bannerAdUrl;
	}
	
	/**
	 * Does nothing while the image address is null; otherwise it fetches the picture, passing 320
	 * and 50 to HttpDataGetter.getPicture.
	 */
	public void setBannerImage(){
		if(bannerImageUrl!=null){
			bannerImage = HttpDataGetter.getPicture(bannerImageUrl, 320, 50);
		}
	}

	public Bitmap getBannerImage() {
		return bannerImage;
	}	
	
}
