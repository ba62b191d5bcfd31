/*
 * Turns a station's configured fields into a comma-separated list of ad targeting tags and builds
 * a preroll video ad request URL from them. prerollUrlStringWithStation calls adTags, which picks
 * the field list from the remote config by station type and normalizes each value through
 * cleanAdsTags. The tags, plus the device location when known, are URL-encoded into the request's
 * custom parameters.
 */
package com.brirevio.utilities;

import android.content.Context;
import android.location.Location;

import com.brirevio.models.Genre;
import com.brirevio.models.StationInfo;
import com.brirevio.remoteconfig.RadioConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class AdsUtils {


    /**
     * Keeps only ASCII letters, digits and whitespace, lowercases, then removes all whitespace;
     * for example "Hip Hop & R&B" becomes "hiphoprb".
     */
    private static String cleanAdsTags(String tag){
        String newTag = tag.replaceAll("[^a-zA-Z0-9\\s]", "");
        newTag = newTag.toLowerCase(Locale.ROOT).replaceAll("\\s+", "");
        return newTag;
    }

    /**
     * Returns an empty builder for a null station. addedTag tracks whether anything has been
     * written, so a comma goes before every tag but the first; a value that cleans down to nothing
     * is still appended, leaving an empty slot between commas.
     */
    public static StringBuilder adTags(StationInfo station, Context context){
        StringBuilder adTags = new StringBuilder();
        ArrayList<String> config;
        boolean addedTag = false;

        if(station != null) {
            RadioConfig radioConfig = RadioConfig.getInstance();

            if (station.isOTA()) {
                config = radioConfig.getDFPNonInteractiveTags();
            } else {
                config = radioConfig.getDFPInteractiveTags();
                // Non-OTA stations use the interactive tag list and always lead with the fixed tag
                // "exclusives".
                adTags.append("exclusives");
                addedTag = true;
            }

            for (int i = 0; i < config.size(); i++) {
                String fieldName = config.get(i);
                // The "genrename" entry expands to one tag per genre the station returns; other
                // entries map to one field value, skipped when null.
                if (fieldName.equals("genrename")) {
                    Genre[] stringGenres = station.fetchGenres(context);
                    if (stringGenres != null && stringGenres.length > 0) {
                        for (Genre genre : stringGenres) {
                            String fieldVal = genre.getName();
                            fieldVal = cleanAdsTags(fieldVal);
                            if (addedTag) {
                                adTags.append(",");
                            }
                            adTags.append(fieldVal);
                            addedTag = true;
                        }
                    }
                } else {
                    String fieldVal = station.getFieldValue(fieldName);
                    if (fieldVal != null) {
                        fieldVal = cleanAdsTags(fieldVal);
                        if (addedTag) {
                            adTags.append(",");
                        }
                        adTags.append(fieldVal);
                        addedTag = true;
                    }
                }
            }

        }
        return adTags;

    }

    public static String prerollUrlStringWithStation(StationInfo station, Context context){

        String targeting;
        String networkId;
        String position = "&unviewed_position_start=1";

        String tags = adTags(station, context).toString();

        targeting = "tag=" + tags;
        Location loc = LocationUtils.getInstance().getLocation();

        if (loc != null) {
            targeting = targeting + "&lat=" + loc.getLatitude() + "&long=" + loc.getLongitude();
        }

        // The whole targeting string, including its '=' and '&', is encoded once so it nests as a
        // single cust_params value; tags "exclusives,rock" with no location give
        // "tag%3Dexclusives%2Crock". If encoding fails, the raw string is used.
        try {
            targeting = URLEncoder.encode(targeting, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RadioConfig config = RadioConfig.getInstance();
        String dfpSiteName = config.getDfpSiteName();

        networkId = "/DFP_NETWORK_CODE/" + dfpSiteName;

        return String.format("http://pubads.g.doubleclick.net/gampad/ads?iu=%s&sz=320x481&cust_params=%s&impl=s&gdfp_req=1&env=vp&output=xml_vast2%s",
                networkId, targeting, position);
    }
}
