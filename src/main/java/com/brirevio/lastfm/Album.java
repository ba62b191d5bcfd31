/*
 * Holds one album parsed from a JSON response: names, the artist, up to five image URLs by size,
 * and, for a full record, release time, wiki text and track list. populateAlbum builds it from the
 * JSON object and fills only the fields that the full flag asks for. getLargestImage later picks
 * an image URL no bigger than a requested size step, falling back to smaller ones that are
 * present.
 */
package com.brirevio.lastfm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Album {

    private String artist;
    private String name;
    private String mbid;
    private String imageUrlSmall;
    private String imageUrlMedium;
    private String imageUrlLarge;
    private String imageUrlExtraLarge;
    private String imageUrlMega;
    private ArrayList<LastFMTrack> lastFMTracks;
    /**
     * Release time in epoch milliseconds, or -1 when the release date string does not parse; it
     * stays 0 when the album was not parsed in full.
     */
    private long publishDate;
    private String summary;
    private String content;

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMbid() {
        return mbid;
    }

    public void setMbid(String mbid) {
        this.mbid = mbid;
    }

    public String getImageUrlSmall() {
        return imageUrlSmall;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    public String getImageUrlMedium() {
        return imageUrlMedium;
    }

    public void setImageUrlMedium(String imageUrlMedium) {
        this.imageUrlMedium = imageUrlMedium;
    }

    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        this.imageUrlLarge = imageUrlLarge;
    }

    public String getImageUrlExtraLarge() {
        return imageUrlExtraLarge;
    }

    public void setImageUrlExtraLarge(String imageUrlExtraLarge) {
        this.imageUrlExtraLarge = imageUrlExtraLarge;
    }

    public String getImageUrlMega() {
        return imageUrlMega;
    }

    public void setImageUrlMega(String imageUrlMega) {
        this.imageUrlMega = imageUrlMega;
    }

    public ArrayList<LastFMTrack> getLastFMTracks() {
        return lastFMTracks;
    }

    public void setLastFMTracks(ArrayList<LastFMTrack> lastFMTracks) {
        this.lastFMTracks = lastFMTracks;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Level caps the size: above 3 allows mega, above 2 extralarge, above 1 large and above 0
     * medium, and small is taken at any level. Each step is skipped when its URL is null, so level
     * 2 with only small and mega set returns small, not mega. Returns null only when no size
     * allowed by the level is set, for example level 0 without small.
     */
    public String getLargestImage(int level) {
        if (imageUrlMega != null && level > 3) {
            return imageUrlMega;
        } else if (imageUrlExtraLarge != null && level > 2) {
            return imageUrlExtraLarge;
        } else if (imageUrlLarge != null && level > 1) {
            return imageUrlLarge;
        } else if (imageUrlMedium != null && level > 0) {
            return imageUrlMedium;
        } else if (imageUrlSmall != null) {
            return imageUrlSmall;
        }
        return null;
    }

    /**
     * A missing mbid or image key throws JSONException instead of leaving the field null, and so
     * do missing releasedate, artist, wiki or tracks keys in full mode.
     */
    public static Album populateAlbum(JSONObject jsonAlbum, boolean full) throws JSONException {
        Album album = new Album();
        // Some responses use name and others title; with neither, the name stays null.
        if (jsonAlbum.has("name")) {
            album.setName(jsonAlbum.getString("name"));
        } else if (jsonAlbum.has("title")) {
            album.setName(jsonAlbum.getString("title"));
        }
        album.setMbid(jsonAlbum.getString("mbid"));

        JSONArray images = jsonAlbum.getJSONArray("image");
        // Unknown size labels are ignored, and a repeated label keeps the last URL.
        for (int j=0; j < images.length(); j++) {
            JSONObject image = images.getJSONObject(j);
            String imageType = image.getString("size");
            String imageUrl = image.getString("#text");
            if (imageType.equals("small")) {
                album.setImageUrlSmall(imageUrl);
            } else if (imageType.equals("medium")) {
                album.setImageUrlMedium(imageUrl);
            } else if (imageType.equals("large")) {
                album.setImageUrlLarge(imageUrl);
            } else if (imageType.equals("extralarge")) {
                album.setImageUrlExtraLarge(imageUrl);
            } else if (imageType.equals("mega")) {
                album.setImageUrlMega(imageUrl);
            }
        }
        if (full) {
            // Format with a leading space and the English locale, matching the English month
            // names in the response.
            SimpleDateFormat releaseFormat = new SimpleDateFormat(" d MMM yyyy, HH:mm", Locale.ENGLISH);
            String releasedateString = jsonAlbum.getString("releasedate");
            long releasedate = -1;
            try {
                // parse reads from the start of the string, so the text must begin with a space,
                // then day, abbreviated month, year, a comma and a 24-hour time; it is read in the
                // device's default time zone.
                releasedate = releaseFormat.parse(releasedateString).getTime();
            } catch (ParseException e) {
                // Unparseable release date keeps -1
            }
            album.setPublishDate(releasedate);
            // In full mode the artist is read as a plain string, unlike the partial path below,
            // which also accepts an object with a name.
            album.setArtist(jsonAlbum.getString("artist"));
            JSONObject wikiObject = jsonAlbum.getJSONObject("wiki");
            album.setContent(wikiObject.getString("content"));
            album.setSummary(wikiObject.getString("summary"));
            ArrayList<LastFMTrack> lastFMTracks = new ArrayList<>();
            JSONObject tracksObject = jsonAlbum.getJSONObject("tracks");
            JSONArray trackArray = tracksObject.getJSONArray("track");
            for (int i=0; i < trackArray.length(); i++) {
                JSONObject jsonTrack = trackArray.getJSONObject(i);
                LastFMTrack lastFMTrack = new LastFMTrack();
                lastFMTrack.setName(jsonTrack.getString("name"));
                lastFMTrack.setMbid(jsonTrack.getString("mbid"));
                // A duration that is not an integer string leaves the track length at 0.
                int length = 0;
                String duration = jsonTrack.getString("duration");
                try {
                    length = Integer.parseInt(duration);
                } catch (NumberFormatException e) {}

                lastFMTrack.setDuration(length);
                lastFMTracks.add(lastFMTrack);
            }
            album.setLastFMTracks(lastFMTracks);
        } else if (jsonAlbum.has("artist")) {
            // The artist may be a nested object with a name key or a plain string; any other type
            // leaves the artist null.
            Object artistObject = jsonAlbum.get("artist");
            if (artistObject instanceof JSONObject) {
                artistObject = (JSONObject) artistObject;
                album.setArtist(((JSONObject)artistObject).getString("name"));
            } else if (artistObject instanceof String) {
                album.setArtist((String)artistObject);
            }
        }

        return album;
    }
}
