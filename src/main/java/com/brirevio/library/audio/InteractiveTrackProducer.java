/*
 * Builds the next InteractivePlayer for a station by fetching an item description from a relay URL
 * built from station, user, sequence and seconds until play, and parsing the XML with
 * InteractiveHandler. When the item is a TARGETSPOT, a second request fetches a VAST document
 * whose advertisement supplies the track's audio, image, click, impression and tracking URLs.
 * initStation must run first to set station and format and reset the sequence to "0"; each track
 * returned stores its sequenceID so the next request continues from it. A failed relay request or
 * parse makes produce return null, while a failed ad request still returns the parsed track
 * without the ad fields.
 */
package com.brirevio.library.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.brirevio.library.containers.Advertisement;
import com.brirevio.library.containers.InteractiveTrack;
import com.brirevio.library.containers.Metadata;
import com.brirevio.library.utils.ListenerTracker;
import com.brirevio.library.utils.SystemUtils;
import com.brirevio.library.xml.InteractiveHandler;
import com.brirevio.library.xml.VastDomParser;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class InteractiveTrackProducer {

    private static final String LOG_TAG = "InteractiveTrackProducer";
    private ListenerTracker listenerTracker;
    /**
     * Folder passed to each InteractivePlayer that produce creates.
     */
    private File tempFolder;
    private String urlBase;
    /**
     * Fetched from listenerTracker on the first produce and reused afterwards.
     */
    private String userId;
    private int stationId;
    /**
     * Echoed to the relay on each request and replaced by the sequenceID of each track returned.
     */
    private String sequenceId;
    private String format;
    private String advertiserId;
    private String tritonId;
    private String userAgent;
    private String userData;
    private Context context;

        /**
         * Delegates to the full constructor with a fixed default relay base URL.
         */
        public InteractiveTrackProducer(ListenerTracker listenerTracker, File interactiveTempFolder, Context context, String advertiserId, String tritonId, String userAgent, String userData) {
            this("http://relay2.radio-service.example/BrainRelay/BrainRelay.asmx/GetNextItemEx3", listenerTracker, interactiveTempFolder, context, advertiserId, tritonId, userAgent, userData);
        }

    public InteractiveTrackProducer(String urlBase, ListenerTracker listenerTracker, File interactiveTempFolder, Context context, String advertiserId, String tritonId, String userAgent, String userData) {
        this.urlBase = urlBase;
        this.listenerTracker = listenerTracker;
        this.tempFolder = interactiveTempFolder;
        this.advertiserId = advertiserId;
        this.tritonId = tritonId;
        this.userAgent = userAgent;
        this.userData = userData;
    }

    @SuppressLint("LongLogTag")
    protected InteractiveTrack fetchInteractiveTrack(String interactiveUrl) {
        InteractiveTrack track = null;
        SAXParserFactory interactiveFactory = SAXParserFactory.newInstance();
        try {
            // External entities are turned off so the parser does not fetch content referenced by
            // the document; if a parser does not support the features, its defaults stay in place.
            interactiveFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            interactiveFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException | SAXException e) {
            // parser does not support these features; keep its defaults
        }
        SAXParser interactiveParser;
        try {
            interactiveParser = interactiveFactory.newSAXParser();
            InteractiveHandler interactiveHandler = new InteractiveHandler();
            // Given a URI string, the SAX parser opens and reads the URL itself.
            interactiveParser.parse(interactiveUrl, interactiveHandler);
            track = interactiveHandler.getInteractiveStationInfo();
            if (track.metaData.type == Metadata.MetadataType.TARGETSPOT) {
                String interactiveOnDemandUrl = "http://cmod200.live.streamtheworld.com/ondemand/ars?type=midroll&fmt=vast&stid=%s&lsid=%s";
                String lsid = String.format("%s", advertiserId);

                // userData is appended verbatim after the formatted query string.
                String url = String.format(Locale.US, interactiveOnDemandUrl, tritonId, lsid) + userData;
                URLConnection connection = SystemUtils.openConnection(url);
                connection.setRequestProperty("User-Agent", userAgent);
                connection.connect();

                Advertisement targetSpot = VastDomParser.parse(connection.getInputStream());
                // With no advertisement parsed, the track is returned as the relay described it.
                if (targetSpot != null) {
                    track.URL = targetSpot.playbackUrl;
                    track.metaData.imageURL = targetSpot.imageurl;
                    track.metaData.imageClickURL = targetSpot.clickUrl;
                    track.metaData.impressionConfirmationUrl = targetSpot.getPlaybackImpressionUrl();
                    track.metaData.trackingURLs = targetSpot.getTrackingurls();
                    Log.d(LOG_TAG, "On Demand ad fetched");

                }

            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return track;
    }

    /**
     * Must be called before produce; resets the sequence so the relay starts the station from the
     * beginning.
     */
    public void initStation(int stationId, String format) {
        this.stationId = stationId;
        this.sequenceId = "0";
        this.format = format;
    }

    @SuppressLint("LongLogTag")
    public InteractivePlayer produce(int secondsUntilPlay) {
        InteractivePlayer interactivePlayer = null;
        if (this.userId == null) {
            this.userId = listenerTracker.getUserID();
        }
        String interactiveFormatString = "%s?stationID=%s&userID=%s&sequenceID=%s&timezoneOffsetMinutes=-480&secondsUntilPlay=%d&error=false&source=Published&responseToken=-1405541584&format=%s&distributionID=CBS&sourceID=CBS&targetID=CBSRadioAndroid";
        // Locale.US keeps the numeric fields in ASCII digits whatever the device locale.
        String interactiveUrl = String.format(Locale.US, interactiveFormatString, urlBase, stationId, userId, sequenceId, secondsUntilPlay, format);
        Log.d(LOG_TAG, interactiveUrl);

        InteractiveTrack track = fetchInteractiveTrack(interactiveUrl);
        if (track != null) {
            // Chains requests: the next produce asks for the item following this one.
            this.sequenceId = track.sequenceID;
            interactivePlayer = new InteractivePlayer(track, tempFolder);
        }
        return interactivePlayer;
    }
}
