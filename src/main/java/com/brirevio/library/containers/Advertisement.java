/*
 * Holds the data of one ad: an image with its click target, a list of tracking URLs, an audio
 * playback URL with its impression URL, and a duration. Every field is public and also reachable
 * through a getter and setter, so both routes read and write the same state. Nothing is validated,
 * and setters store the given references as they are.
 */
package com.brirevio.library.containers;

import java.util.List;

public class Advertisement {

    public String imageurl;
    public String clickUrl;
    public List<String> trackingurls;
    public String playbackUrl;
    public String playbackImpressionUrl;
    public int duration;

    public Advertisement() {};
    /**
     * Leaves duration at 0, so a caller that has a duration must also call setDuration.
     */
    public Advertisement(String imageurl, String clickUrl, List<String> trackingurls, String playbackUrl, String playbackImpressionUrl)
    {
        this.imageurl = imageurl;
        this.clickUrl = clickUrl;
        this.trackingurls = trackingurls;
        this.playbackUrl= playbackUrl;
        this.playbackImpressionUrl = playbackImpressionUrl;
    }

    public Advertisement(String imageurl, String clickUrl) {
        // Tracking, playback and impression URLs all start as null here, so readers must handle
        // null rather than an empty list or string.
        this(imageurl, clickUrl, null, null, null);
    }

    public String getClickUrl() {
         return clickUrl;
    }
    public void setClickUrl(String url) {
        this.clickUrl = url;
    }

    public String getImageurl() {
        return imageurl;
    }
    public void setImageurl(String url) {
        this.imageurl = url;
    }

    public List<String> getTrackingurls() {
        // Returns the stored list itself, so changes made through it show up in this ad.
        return trackingurls;
    }
    public void setTrackingurls(List<String> urls) {
        this.trackingurls = urls;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }
    public void setPlaybackUrl(String url) {
        playbackUrl = url;
    }

    public String getPlaybackImpressionUrl() {
        return playbackImpressionUrl;
    }
    public void setPlaybackImpressionUrl(String url) {
        playbackImpressionUrl = url;
    }

    public void setDuration(int duration){
        this.duration = duration;
    }
    public int getDuration(){
        return this.duration;
    }
}
