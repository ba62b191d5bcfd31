/*
 * Base class for WebServiceCall's SAX handlers: subclasses collect parsed data and expose it
 * through getPaserValue, which is read after parsing ends.
 */
package com.brirevio.http;

import java.io.IOException;
import java.io.StringReader;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class WebServiceXMLHandler extends DefaultHandler{
	
	public abstract Object getPaserValue();

	// external entities are never loaded
	@Override
	public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
		return new InputSource(new StringReader(""));
	}

}
