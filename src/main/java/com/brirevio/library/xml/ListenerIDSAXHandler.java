/*
 * SAX handler that extracts the trimmed text of a ListenerID element that is a direct child of the
 * root. The state arms on a ListenerID start tag at depth 1. Each end tag writes the buffer while
 * the state is armed, and the state clears when ListenerID closes back at depth 1.
 */
package com.brirevio.library.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ListenerIDSAXHandler extends DefaultHandler {

    private enum ListenerIDState {
        dontcare,
        ListenerID
    }

    private static final int XML_WORKING_DEPTH = 1;

    /**
     * Stays null when no top-level ListenerID appears; read it through getListenerID after
     * parsing.
     */
    private String listenerID = null;

    private int xmlDepth = 0;

    private ListenerIDState state = ListenerIDState.dontcare;

    private StringBuffer sbf = new StringBuffer();

    public String getListenerID() {
        return listenerID;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (localName.length() == 0)
            localName = qName;

        if (state == ListenerIDState.dontcare) {
            for (ListenerIDState st : ListenerIDState.values()) {
                if (localName.equals(st.toString()) && xmlDepth == XML_WORKING_DEPTH) {
                    state = st;
                    break;
                }
            }
        }

        xmlDepth++;
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        sbf.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.length() == 0)
            localName = qName;

        String chData = sbf.toString().trim();

        sbf.delete(0, sbf.length());

        if (state == ListenerIDState.ListenerID) {
            listenerID = chData;
        }

        xmlDepth--;

        // The decrement above must run first so that the closing tag of ListenerID itself compares
        // equal to XML_WORKING_DEPTH.
        if (state != ListenerIDState.dontcare) {
            for (ListenerIDState st : ListenerIDState.values()) {
                if (localName.equals(st.toString()) && st == state
                        && xmlDepth == XML_WORKING_DEPTH) {
                    state = ListenerIDState.dontcare;
                    break;
                }
            }
        }
    }
}
