/*
 * Plain mutable holder for one playable track: bitrate, a primary URL with fallbacks, format,
 * metadata, skip permission, an error string and identifiers.
 */
package com.brirevio.library.containers;

import java.util.ArrayList;

public class InteractiveTrack {

    private static final String LOG_TAG = InteractiveTrack.class.getSimpleName();

    // Track variables
    public int bitrate;

    public String URL;
    /**
     * Starts empty rather than null.
     */
    public ArrayList<String> fallbackURLs = new ArrayList<String>();
    public String format;

    public Metadata metaData;

    public boolean allow_skip;

    public String error;

    public String token;
    public String sequenceID;
    public String stationID;

}
