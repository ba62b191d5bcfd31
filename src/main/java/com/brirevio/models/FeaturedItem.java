/*
 * Holds one featured page's three strings. convertJSONObject fills a fresh item from the feed's
 * JSON, the getters read it, and the parcel constructor and writeToParcel carry the same three
 * strings across a Parcel in one fixed order.
 */
package com.brirevio.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the home screen's featured pager (RadioApi's GetFeaturedPages, the homepage_dl
 * items): a headline, an image and the link it opens.
 */
public class FeaturedItem implements Parcelable {

    private String headline;
    private String imageUrl;
    private String url;

    public FeaturedItem() {
    }

    /** Reads the item's headline, image and url fields. */
    public void convertJSONObject(JSONObject json) throws JSONException {
        // getString throws when a key is missing, so an entry without a headline, image or url
        // fails the call; fields read before the failing key keep their new values.
        headline = json.getString("headline");
        imageUrl = json.getString("image");
        url = json.getString("url");
    }

    public String getHeadline() {
        return headline;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Reads in the order writeToParcel writes; changing one order without the other swaps the
     * fields.
     */
    protected FeaturedItem(Parcel in) {
        headline = in.readString();
        imageUrl = in.readString();
        url = in.readString();
    }

    public static final Creator<FeaturedItem> CREATOR = new Creator<FeaturedItem>() {
        @Override
        public FeaturedItem createFromParcel(Parcel in) {
            return new FeaturedItem(in);
        }

        @Override
        public FeaturedItem[] newArray(int size) {
            return new FeaturedItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headline);
        dest.writeString(imageUrl);
        dest.writeString(url);
    }
}
