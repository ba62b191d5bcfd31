/*
 * Parses an XML banner response with the DOM API into an Advertisement, taking the trimmed text of
 * the first BANNERURL and the first BANNERCLICKTHRU element found anywhere in the document. An ad
 * is built only when a banner URL was found, and the click-through may stay null.
 */
package com.brirevio.library.xml;

import android.util.Log;

import com.brirevio.library.containers.Advertisement;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AndoDomParser {
	
	private static final String LOG_TAG = "AndoDOMParser";
	
	public static Advertisement parse(InputStream in) throws IOException {
		
		Advertisement ad = null;
		
    	try {
    		Log.d(LOG_TAG,"AndoDomParser:parse(InputStream in)");
    		 
    		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		    DocumentBuilder db = dbf.newDocumentBuilder();
		    Document doc = db.parse(new InputSource(in));
		    doc.getDocumentElement().normalize();
		    
		    String BANNERURL = null;
		    String BANNERCLICKTHRU = null;
		    
		    NodeList nodelist = doc.getElementsByTagName("BANNERURL");
		    if ( nodelist.getLength() > 0 ) {
		    	  Node node = nodelist.item(0);
		    	  BANNERURL = node.getTextContent().trim();
		    }
		    
			NodeList nodelist2 = doc.getElementsByTagName("BANNERCLICKTHRU");
		    if ( nodelist2.getLength() > 0 ) {
		    	Node node = nodelist2.item(0);
		    	BANNERCLICKTHRU = node.getTextContent().trim();
		    }
		    
		    if ( BANNERURL != null ) {
		    	ad = new Advertisement(BANNERURL,BANNERCLICKTHRU);
		    } 
	    	
			
		} catch (Exception e) {
			// Every exception from parsing or from the document's shape is caught here, so callers
			// get null instead of an exception, and the IOException in the signature is never
			// thrown from this body.
			e.printStackTrace();
		
		} 
    	
	    return ad;
	}

}
