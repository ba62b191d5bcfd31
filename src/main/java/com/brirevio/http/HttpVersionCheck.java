/*
 * Fetches the app's version XML from the config base URL with a 2-second timeout and returns its
 * values as a flat Vector of strings. VersionSAXHandler writes directly into the outer
 * versionVector, which its constructor recreates, and as a side effect copies network and server
 * settings into static fields of HttpDataGetter. Entries are positional: each for_version text
 * followed by its prior attribute, then the do, number and link texts in document order.
 */
package com.brirevio.http;

import com.brirevio.GlobalVariable;
import com.brirevio.Log;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HttpVersionCheck {
	
	
	private  Vector<String> versionVector=null;
	
	public Vector<String> getVersionInfo() {
		
			String _url =GlobalVariable.APP_CONFIG_URL+GlobalVariable.APP_VERSION_CHECK;
			VersionSAXHandler versionSAXHandler = new VersionSAXHandler();
			// The cast holds because getPaserValue returns the same vector the handler's
			// constructor created.
			versionVector =(Vector<String>)WebServiceCall.invokeWithTimeout(_url, versionSAXHandler, 2000);
			
			Log.i("_url====",_url+"========CONTENT_IP==="+HttpDataGetter.CONTENT_IP);
			
			return versionVector;
	} 

	/** 
	 * Collects version entries into the vector and stores network and server settings in HttpDataGetter.
	 */
	public class VersionSAXHandler extends WebServiceXMLHandler{
		private String  new_Version;
		private String new_link,old_Version;
		/**
		 * Set in startElement to mark whose text characters should capture, from 1 for for_version
		 * to 8 for guide-ip; elements not listed leave it unchanged, and endElement resets it to
		 * 0.
		 */
		short flag = 0;
		private String version_Prior,_action;
		public VersionSAXHandler( ) {
			versionVector=new Vector<String>();
		}
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			
			if ("for_version".equals(localName)) {
				flag = 1;
				// getValue returns null when the attribute is missing, and that null is still
				// added as the vector entry.
				version_Prior=attributes.getValue("prior");
				
			} else if ("do".equals(localName)) {
				flag = 2;
			} else if ("number".equals(localName)) {
				flag = 3;
			} else if ("link".equals(localName)) {
				flag = 4;
				new_link = null;
			} else if("wifi".equals(localName)){
				flag = 5;
				
			}else if("value".equals(localName)){
				flag = 6;
				
			}else if("content-ip".equals(localName)){
				flag = 7;
				
			}else if("guide-ip".equals(localName)){
				flag = 8;
				
			}

		}

		@Override
		public void characters(char[] characters, int start, int length) {
			String chData = new String(characters, start, length).trim();
			switch (flag) {
			
			// Each call appends a pair, text then prior, so a for_version whose text arrives in
			// several chunks, or has whitespace before a child tag, produces more than one pair.
			case 1:
				old_Version = chData;
				versionVector.addElement(old_Version);
				versionVector.addElement(version_Prior);
				break;
				
			case 2:
				_action = chData;
				versionVector.addElement(_action);
				break;
				
			case 3:
				new_Version = chData;
				versionVector.addElement(new_Version);
			
				break;
				
			// Link text may arrive in pieces, for example around &amp; as "a?x=1", "&", "y=2". The
			// first piece adds an entry, and later pieces are joined onto it by overwriting the
			// last element. new_link is reset in startElement, so each link starts a new entry.
			case 4:
				if (new_link != null) {
					new_link = new_link + chData;
					versionVector.setElementAt(new_link, versionVector.size() - 1);
				} else {
					new_link = chData;
					versionVector.addElement(new_link);
				}
				
				
				break;
				
				
			
			// Cases 5 to 8 add nothing to the vector; they overwrite static HttpDataGetter fields,
			// so the last occurrence in the document wins.
			case 5:
				HttpDataGetter.NETWORK_WIFI=chData;
			
				break;
				
			case 6:
				HttpDataGetter.NETWORK_NONWIFI=chData;
				
			
				break;
				
			case 7:
				HttpDataGetter.CONTENT_IP=chData;
				break;
				
			case 8:
				HttpDataGetter.GUIDE_IP=chData;
				break;
			
		}

		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			
			flag = 0;

		}

		@Override
		public Object getPaserValue() {
			return versionVector;
		}

	}


}
