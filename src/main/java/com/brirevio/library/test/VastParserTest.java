/*
 * JUnit tests that feed XML fixtures from the classpath to VastDomParser.parse and check the
 * Advertisement it returns. Every test goes through parseAd, which loads the named resource and
 * fails the test on IOException. The cases cover a full ad with click, image, audio, impression
 * and duration; a fixture that must yield null; an image ad with one tracking URL and no audio; a
 * fixture that must merely parse to something; and ads carrying tracking events, where the order
 * of two URLs is checked.
 */
package com.brirevio.library.test;

import com.brirevio.library.containers.Advertisement;
import com.brirevio.library.xml.VastDomParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import junit.framework.TestCase;

public class VastParserTest extends TestCase {

    public void testOnDemandCM3() {
        // Expects every field filled in, including a duration the parser must set through the
        // field or setDuration, since no constructor takes one.
        Advertisement ad = parseAd("assets/ondemandCM3.xml");
        // Matched exactly, so the whole encoded query string must come through the parser
        // unchanged.
        assertEquals(ad.clickUrl, "http://player.targetspot.com/clicklog.php?link=http%3A%2F%2Fabc.go.com%2Fshows%2Fmarvels-agent-carter&data=VVNFUj00ZWI3OWNjZS1jNjRjLTNiNWUtYTFiYi1jNDg4NmU3NjBmODImU1RBVD1DQlMxNjMmSUQ9MzYyNTUmQUNDT1VOVElEPTEyNDUwJkFEVU5JVElEPTM3MzA4JlBSPTIuNTUmTVBSPTIuNTUmQ1Q9UzMwJlJFUD05MDAmWj0xMDAwMiZNQVJLRVRJRD01MDEmU1RBVEU9TlkmR0VPUFJFRklEPTEmUkVHSU9OSUQ9MSZDQUNIRUJVU1RFUj0xNDIwNTU1MjkzOTkzMTk0NjQmQk49NSZWPVRPRCZHPTAmQT0xJkk9MCZWSVNVQUxNT0RFPTAmRkxBU0hFTkFCTEVEPTAmVEhJUkRQQVJUWVNUQVRVUz0xJlRTQU5BTFlUSUNTPTAmTVNBPTU2MDAmQURTT1VSQ0VTRUxFQ1RFRD0xJkFEU09VUkNFQVRURU1QVEVEJTVCMCU1RD0xJk1FVEhPRD0yJk1PQklMRT0wJlBSRVJPTEw9MCZDTEs9MSZET1dOTE9BRD0wJkNBTExDTElDSz0wJklHTk9SRV9HRU9fSVA9MCZUWj1BbWVyaWNhJTJGTmV3X1lvcmsmQ1RDRj0tMSZTVENGPS0xJkNJQ0Y9LTEmR009WklQJkRTPTE1MS41Mzk5OTMyODYxJlRMRD0tMSZXTD0xJldMTT0wJlJUPTIwMTUtMDEtMDYrMTQlM0E0MSUzQTMzJlNFUVVFTkNFX09SREVSPTAmU0VRVUVOQ0VfRVhQSVJFUz0xNzI4MDAmTVVMVElfQ0FNUEFJR05fVFlQRT0wJklTX0RFRkFVTFRfUkVUQVJHRVRJTkc9MCZSRVRBUkdFVElOR19JRD0wJlBBUlRORVJfTkFNRT1DQlMmVE9LRU49LUNMSw==");
        assertEquals(ad.imageurl, "http://content.cdn.targetspot.com/content/act/124/50/visual/eb/34/300/250/14198927043338_12450.jpg");
        assertEquals(ad.playbackUrl, "http://content.cdn.targetspot.com/content/act/124/50/adunit/97/e1/1419892719880144_12450.mp3");
        assertEquals(ad.playbackImpressionUrl, "http://cmod200.live.streamtheworld.com/ondemand/impression?cat=ts-ondemand-spot&cid=ts-36255&stid=76323&lsid=cookie:DEAD-BAD-COFFEEBABE&cb=1249787720&ocat=cm-ondemand-midroll&ocid=Y206YWQ9NDA2MTkxJnR1PTE");
        // The parsed duration must come out as exactly 30.
        assertEquals(ad.duration, 30);
    }

    public void testCM3AudioNoCompanion() {
        // This fixture must make the parser return null rather than throw or return an empty ad.
        Advertisement vad = parseAd("assets/emptyCM3.xml");
        assertNull(vad);
    }

    public void testCM3OTA(){
        Advertisement ad = parseAd("assets/OTACM3.xml");
        assertEquals(ad.imageurl, "http://cmodmedia200.live.streamtheworld.com/media/cm-image/cm:bf6fa533-f8ac-44a8-9c0f-25c45194a92a.jpg");
        // List.equals compares elements in order, so any List type with exactly this one URL
        // passes.
        assertEquals(ad.trackingurls, Arrays.asList("http://cmod200.live.streamtheworld.com/ondemand/viewtrack?cat=cm-spot&cid=Y206YWQ9NDg2NDAxJmM9ODMzMDEmYT02NTY3MSZjcz0zMjU1NTEmdHU9MA&stid=881&lsid=cookie:DEAD-BAD-COFFEEBABE&cb=-548859"));
        assertEquals(ad.clickUrl, "http://cmod200.live.streamtheworld.com/ondemand/clicktrack?cat=cm-spot&cid=Y206YWQ9NDg2NDAxJmM9ODMzMDEmYT02NTY3MSZjcz0zMjU1NTEmdHU9MA&stid=881&lsid=cookie:DEAD-BAD-COFFEEBABE&cb=-548859&redir=http%3A%2F%2Fcbsradio.com");
        // Absent audio must stay null, not become an empty string.
        assertNull(ad.getPlaybackUrl());
        assertNull(ad.getPlaybackImpressionUrl());
    }

    public void testTritonOnDemand(){
        Advertisement ad = parseAd("assets/ondemandtriton.xml");
        // Only checks that something was returned; no field is inspected.
        assertNotNull(ad);
    }

    public void testTrackingEvents(){
        Advertisement ad = parseAd("assets/adTrackingEvents.xml");
        // Only checks that the list exists, not its size or contents.
        assertNotNull(ad.getTrackingurls());
    }

    public void testMultipleTrackingEvents() {
        Advertisement ad = parseAd("assets/adMultipleTrackingEvents.xml");
        assertNotNull(ad.getTrackingurls());
        // Index 0 and index 1 pin the order in which the parser must keep the two tracking URLs.
        assertEquals("http://player.targetspot.com/log.php?data=VVNFUj1kZmUzODliNi1mZjQ1LTNhZDYtYmIyNi1mNTNkMzFiYTA3Y2QmU1RBVD1XSU5TQU0mSUQ9MzczMDQmQUNDT1VOVElEPTEyNTYwJkFEVU5JVElEPTM4NDkxJlBSPTIuNDEmTVBSPTIuNDEmQ1Q9UzMwJlJFUD05MDAmWj0xMDAwMSZNQVJLRVRJRD01MDEmU1RBVEU9TlkmR0VPUFJFRklEPTEmUkVHSU9OSUQ9MSZDQUNIRUJVU1RFUj0xNDI1OTE1MjY2MjU3MzkyNjAmQk49NCZWPVRPRCZHPTAmQT0xJkk9MCZWSVNVQUxNT0RFPTAmRkxBU0hFTkFCTEVEPTAmVEhJUkRQQVJUWVNUQVRVUz0xJlRTQU5BTFlUSUNTPTAmTVNBPTU2MDAmQURTT1VSQ0VTRUxFQ1RFRD0xJkFEU09VUkNFQVRURU1QVEVEJTVCMCU1RD0xJk1FVEhPRD0yJk1PQklMRT0xJlBSRVJPTEw9MCZDTEs9MCZET1dOTE9BRD0wJkNBTExDTElDSz0wJklHTk9SRV9HRU9fSVA9MCZUWj1BbWVyaWNhJTJGTmV3X1lvcmsmQ1RDRj0tMSZTVENGPS0xJkNJQ0Y9LTEmR009WklQJkRTPTE0MS40NDk5OTY5NDgyJlRMRD0tMSZXTD0xJldMTT0wJlJUPTIwMTUtMDMtMDkrMTUlM0EzNCUzQTI2JlNFUVVFTkNFX09SREVSPTAmU0VRVUVOQ0VfRVhQSVJFUz0xNzI4MDAmTVVMVElfQ0FNUEFJR05fVFlQRT0wJklTX0RFRkFVTFRfUkVUQVJHRVRJTkc9MCZSRVRBUkdFVElOR19JRD0wJlBBUlRORVJfTkFNRT1DQlMmRk9STUFUX05BTUU9TmV3cyZBREJSRUFLPTMwJlRPS0VOPS1JTVA=", ad.getTrackingurls().get(0));
        assertEquals("http://ad.doubleclick.net/ad/N5589.135343.TARGETSPOT/B8565421.115739016;sz=1x1;ord=1425915266?", ad.getTrackingurls().get(1));
    }

    /**
     * Fails the test if parsing throws IOException; may return null otherwise. Callers that then read
     * fields fail with a NullPointerException rather than a clear assertion failure. A missing
     * asset gives a null stream, which goes straight to the parser.
     */
    public Advertisement parseAd(String asset) {
        // The path is resolved from the classpath root, so fixtures must sit under an assets
        // folder on the test classpath.
        InputStream stream = getClass().getClassLoader().getResourceAsStream(asset);
        Advertisement advertisement = null;

        try {
            advertisement = VastDomParser.parse(stream);
        } catch (IOException e) {
            // fail throws, so the return below is reached only when parsing did not throw.
            fail("Could not parse " + asset + ": " + e);
        }
        return advertisement;
    }

}
