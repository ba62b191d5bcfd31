/*
 * Parses a VAST ad document with the DOM API into an Advertisement for a 300 by 250 companion
 * banner. Document-wide values are read first: the media files text, the duration in seconds and
 * the impression URL. Companion elements are then scanned, and the ad is built from the first one
 * of exactly that size. Null is returned when no such companion exists or when parsing fails with
 * a SAX or configuration error. IOException propagates, and the input stream is closed in every
 * case.
 */
package com.brirevio.library.xml;

import android.util.Log;

import com.brirevio.library.containers.Advertisement;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VastDomParser {
	
	private static final String LOG_TAG = "VastDOMParser";
	/**
	 * Matches hours, minutes and seconds with one or two digits each, the first digit 0 to 5, plus
	 * an optional dot and up to three fractional digits. The fractional group is matched but not
	 * used.
	 */
	private static final Pattern DURATION_PATTERN = Pattern.compile("^([0-5]?\\d):([0-5]?\\d):([0-5]?\\d)(?:\\.(\\d?\\d?\\d))?$");
	
	/**
	 * parse an VAST xml for ad data
	 */
	public static Advertisement parse(InputStream in) throws IOException { 
		Advertisement ad = null;
		try {
			Log.d(LOG_TAG,"VastDomParser:parse(InputStream in)");
			 
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Entity references are left unexpanded, and every external entity resolves to empty
			// input, so no outside resource named in the document is read.
			dbf.setExpandEntityReferences(false);
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    db.setEntityResolver(new EntityResolver() {
		    	public InputSource resolveEntity(String publicId, String systemId) {
		    		return new InputSource(new StringReader(""));
		    	}
		    });
		    Document doc = db.parse(new InputSource(in));  
		    doc.getDocumentElement().normalize();
		    
		    String duration = null;
		    String mediaFiles = null;
		    String playbackImpressionUrl = null;
		  
		    NodeList nodelist = doc.getElementsByTagName("MediaFiles");
			   if ( nodelist.getLength() > 0 ) {
			  	  Node node = nodelist.item(0);
			  	  // getTextContent joins all descendant text, so with several child elements this
			  	  // holds their combined text rather than one URL.
			  	  mediaFiles = node.getTextContent().trim();
			   }
			   
			   NodeList durationList = doc.getElementsByTagName("Duration");
			   int durationTime = 0;
			   if (durationList != null && durationList.getLength() > 0) {
				   // The text is not trimmed, so whitespace around it fails the anchored pattern
				   // and the duration stays 0.
				   duration = durationList.item(0).getTextContent(); 
				   durationTime = getDurationFromString(duration);
			   }
			   
			   // got the impression url: the element whose id attribute is ImpressionConfirmationURL
			   // (getElementById finds only attributes a DTD declares as IDs, which VAST has none of)
			   NodeList allElements = doc.getElementsByTagName("*");
			   for (int i = 0; i < allElements.getLength() && playbackImpressionUrl == null; i++) {
				   Element playBackImpression = (Element) allElements.item(i);
				   if ("ImpressionConfirmationURL".equals(playBackImpression.getAttribute("id"))) {
					   playbackImpressionUrl = playBackImpression.getTextContent().trim();
				   }
			   }
			   
			   // Loop through all the companion elements looking for a certain width/height
			   NodeList companionList = doc.getElementsByTagName("Companion");
			   
			   for (int j = 0; j <companionList.getLength(); j++) {
				   Element e = (Element)companionList.item(j);
				   NodeList static_resources = e.getElementsByTagName("StaticResource");
				   NodeList companion_clickthrus = e.getElementsByTagName("CompanionClickThrough");
				   NodeList tracking_events = e.getElementsByTagName("Tracking");
				   
				   int width;
				   int height;
				   try {
					   // A missing attribute reads as an empty string, which parseInt rejects, so
					   // companions without a numeric width and height are skipped.
					   width = Integer.parseInt(e.getAttribute("width"));
					   height = Integer.parseInt(e.getAttribute("height"));
				   } catch (NumberFormatException ex) {
					   continue;
				   }
			       //We can get a media file passed that we need to filter out based on the height and width.
				   if (height == 250 && width == 300) {
					   
					   ad = new Advertisement();
					   
					   ad.setPlaybackImpressionUrl(playbackImpressionUrl);
		               ad.setPlaybackUrl(mediaFiles);
				   
					   // The image and click URLs are set only when this companion contains both a
					   // StaticResource and a CompanionClickThrough; the first of each is used.
					   if (static_resources.getLength() > 0 && companion_clickthrus.getLength() > 0) {
						      ad.setImageurl(static_resources.item(0).getTextContent().trim());
							  ad.setClickUrl(companion_clickthrus.item(0).getTextContent().trim());
					   }
					   
					   ArrayList<String> tracking = new ArrayList<String>();
					   // Tracking texts come only from this companion, in document order, and a
					   // trimmed empty text is still added.
					   for (int t =0; t < tracking_events.getLength(); t++ ) {
						   tracking.add(tracking_events.item(t).getTextContent().trim());
						   
					   }
					   ad.setTrackingurls(tracking);
					   // set our duration confirmed to be numeric only at this point
					   ad.setDuration(durationTime);
					   
					   break;
				   }

			   }
			
			
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} finally {
			in.close();
		}
		return ad;
	}
	
	
	/**
	 * get the duration strings and change to seconds
	 */
	public static int getDurationFromString(String time) {
		int duration = 0;
		Matcher m = DURATION_PATTERN.matcher(time);
		// groupCount is always 4 for this pattern, so find alone decides. For 01:02:03.500 the
		// groups give 1, 2 and 3, and the result is 3600 + 120 + 3 = 3723 seconds.
		if (m.find() && m.groupCount() == 4) {
			try {
				int hours = Integer.parseInt(m.group(1));
				int minutes = Integer.parseInt(m.group(2));
				int seconds = Integer.parseInt(m.group(3));
				duration = hours * 60 * 60 + minutes * 60 + seconds;
			} catch (NumberFormatException ex) {
				Log.e(LOG_TAG, "Failed to parse duration: " + time);
			}
		} else {
			// A string that does not match, such as 1:02 with no hours field, returns 0.
			Log.e(LOG_TAG, "Failed to parse duration: " + time);
		}
		return duration;
	}
}
