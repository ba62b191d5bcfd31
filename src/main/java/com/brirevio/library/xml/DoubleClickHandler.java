/*
 * SAX handler that reads an image URL and a click URL into one Advertisement. A start tag named
 * creativead or creativeclickthru arms a capture state, and characters collect in a shared buffer.
 * The next end tag of any element stores the trimmed buffer in the matching field and returns the
 * state to dontcare.
 */
package com.brirevio.library.xml;

import com.brirevio.library.containers.Advertisement;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DoubleClickHandler extends DefaultHandler {

    private enum DoubleClickState {
        dontcare,
        creativead,
        creativeclickthru
    }

    private StringBuffer sbf = new StringBuffer();

    private Advertisement ad = new Advertisement();

    private DoubleClickState state = DoubleClickState.dontcare;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {

        if (localName.length() == 0)
            localName = qName;

        // A match is checked only while idle, so a second start tag inside a captured element does
        // not switch the target field.
        if (state == DoubleClickState.dontcare) {
            for (DoubleClickState st : DoubleClickState.values()) {
                if (localName.equals(st.toString())) {
                    state = st;
                    break;
                }
            }
        }

    }

    @Override
    public void characters(char[] ch, int start, int length) {
        sbf.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (localName.length() == 0) {

        }

        String chData = sbf.toString().trim();

        // Clearing the buffer on every end tag means it holds only the text received since the
        // previous end tag.
        sbf.delete(0, sbf.length());

        if (state == DoubleClickState.creativeclickthru) {
            ad.clickUrl = chData;
        } else if (state == DoubleClickState.creativead) {
            ad.imageurl = chData;
        }

        state = DoubleClickState.dontcare;

    }

    public Advertisement getAdvertisement() {
        return ad;
    }

}
