package com.brirevio.models;

/**
 * What a station has on air in the now-playing list (RadioApi's GetNowPlaying): the artist and an
 * image, the image null when the answer has none.
 */
public class OnAirInfo {

    private String artist;
    private String imageUrl;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
