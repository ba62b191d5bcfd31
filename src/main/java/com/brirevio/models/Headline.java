/*
 * Holds one feed item as plain fields. HeadlinesFetcher fills it through the setters while
 * parsing, screens read it through the getters, and the parcel constructor and writeToParcel move
 * all six fields across a Parcel in one shared order.
 */
package com.brirevio.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news item of a headline feed: title, short description, full content (HTML), link to the
 * article, image and publication time in milliseconds since the epoch.
 */
public class Headline implements Parcelable {

    private String title;
    private String description;
    private String content;
    private String link;
    private String imageUrl;
    /**
     * Stays 0 when the feed item has no pubDate or has one that does not parse.
     */
    private long timestamp;

    public Headline() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Must read title, description, content, link, image and timestamp in exactly the order
     * writeToParcel writes them, five strings and then the long; a mismatch silently shifts values
     * between fields.
     */
    protected Headline(Parcel in) {
        title = in.readString();
        description = in.readString();
        content = in.readString();
        link = in.readString();
        imageUrl = in.readString();
        timestamp = in.readLong();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild single items and arrays of items from
     * a Parcel.
     */
    public static final Creator<Headline> CREATOR = new Creator<Headline>() {
        @Override
        public Headline createFromParcel(Parcel in) {
            return new Headline(in);
        }

        @Override
        public Headline[] newArray(int size) {
            return new Headline[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeString(link);
        dest.writeString(imageUrl);
        dest.writeLong(timestamp);
    }
}
