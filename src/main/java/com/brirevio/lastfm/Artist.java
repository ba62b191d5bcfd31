/*
 * An artist as the Last.fm artist.search and artist.getinfo answers give it: name, page URL, images by
 * size and the biography summary. Written from its callers (LastFm, TrackDetailFragment).
 */
package com.brirevio.lastfm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come from populateArtist; an image size it never meets leaves that field null.
 */
public class Artist {

    private String name;
    private String url;
    private String imageUrlSmall;
    private String imageUrlMedium;
    private String imageUrlLarge;
    private String imageUrlExtraLarge;
    private String imageUrlMega;
    private String summary;

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    public void setImageUrlMedium(String imageUrlMedium) {
        this.imageUrlMedium = imageUrlMedium;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        this.imageUrlLarge = imageUrlLarge;
    }

    public void setImageUrlExtraLarge(String imageUrlExtraLarge) {
        this.imageUrlExtraLarge = imageUrlExtraLarge;
    }

    public void setImageUrlMega(String imageUrlMega) {
        this.imageUrlMega = imageUrlMega;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Reads the artist.getinfo shape: name and url required, images and bio.summary when present.
     */
    public static Artist populateArtist(JSONObject jsonArtist) throws JSONException {
        Artist artist = new Artist();
        // getString throws JSONException when name or url is missing, so the whole parse fails
        // instead of returning a partial artist.
        artist.setName(jsonArtist.getString("name"));
        artist.setUrl(jsonArtist.getString("url"));
        JSONArray images = jsonArtist.optJSONArray("image");
        // optJSONArray gives null when image is absent or not an array, which the loop condition
        // treats as no images.
        for (int j = 0; images != null && j < images.length(); j++) {
            JSONObject image = images.getJSONObject(j);
            // Each image entry needs both size and #text, or the parse throws.
            String imageType = image.getString("size");
            String imageUrl = image.getString("#text");
            // Sizes other than the five listed are ignored; a repeated size keeps the last entry's
            // URL.
            if (imageType.equals("small")) {
                artist.setImageUrlSmall(imageUrl);
            } else if (imageType.equals("medium")) {
                artist.setImageUrlMedium(imageUrl);
            } else if (imageType.equals("large")) {
                artist.setImageUrlLarge(imageUrl);
            } else if (imageType.equals("extralarge")) {
                artist.setImageUrlExtraLarge(imageUrl);
            } else if (imageType.equals("mega")) {
                artist.setImageUrlMega(imageUrl);
            }
        }
        JSONObject bio = jsonArtist.optJSONObject("bio");
        if (bio != null) {
            // optString with a null fallback leaves summary null when bio has no summary; without
            // bio it stays null too.
            artist.summary = bio.optString("summary", null);
        }
        return artist;
    }
}
