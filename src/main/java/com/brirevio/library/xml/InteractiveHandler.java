/*
 * SAX handler that fills one InteractiveTrack from a response whose fields are direct children of
 * the root element. xmlDepth counts open elements. A state is chosen only when a matching start
 * tag opens at depth 1, and it is cleared when that same element closes at that depth. In between,
 * each end tag stores the trimmed text buffer according to the state. Metadata key/value pairs are
 * gathered in a map and wrapped into the track only when getInteractiveStationInfo is called, so
 * that call belongs after parsing.
 */
package com.brirevio.library.xml;

import com.brirevio.library.containers.InteractiveTrack;
import com.brirevio.library.containers.Metadata;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InteractiveHandler extends DefaultHandler {

    private enum InteractiveState {
        dontcare,
        StationID,
        URL,
        FallbackURLs,
        SequenceID,
        AllowSkip,
        Token,
        Metadata,
        Error
    }

    /**
     * xmlDepth is the number of elements already open when a start tag arrives, so a depth of 1
     * means a child of the root.
     */
    private static final int XML_WORKING_DEPTH = 1;

    private int xmlDepth = 0;

    private InteractiveState state = InteractiveState.dontcare;

    private StringBuffer sbf = new StringBuffer();

    private InteractiveTrack interactiveTrack = new InteractiveTrack();

    // Temporary current metadata holding structs
    private String curMetaKey = "";
    private String curMetaValue = "";
    private Map<String, String> metadataMap = new HashMap<String, String>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {

        if (localName.length() == 0)
            localName = qName;

        if (state == InteractiveState.dontcare) {
            for (InteractiveState st : InteractiveState.values()) {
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
        if (localName.length() == 0) {
            localName = qName;
        }

        String chData = sbf.toString().trim();

        sbf.delete(0, sbf.length());

        // Interactive Track
        if (state == InteractiveState.URL) {
            interactiveTrack.URL = chData;
        } else if (state == InteractiveState.StationID) {
            interactiveTrack.stationID = chData;
        } else if (state == InteractiveState.SequenceID) {
            interactiveTrack.sequenceID = chData;
        } else if (state == InteractiveState.Token) {
            interactiveTrack.token = chData;
        } else if (state == InteractiveState.Error) {
            interactiveTrack.error = chData;
        } else if (state == InteractiveState.AllowSkip) {
            interactiveTrack.allow_skip = chData.equalsIgnoreCase("true");
        } else if (state == InteractiveState.Metadata) {

            // For a Key or Value nested as root, Metadata, MetadataItem, Key, xmlDepth is 4 here,
            // because the decrement for this end tag comes later.
            if (localName.equals("Key") && xmlDepth == 4) {
                curMetaKey = chData;
            } else if (localName.equals("Value") && xmlDepth == 4) {
                curMetaValue = chData;
            }

            // A MetadataItem with a missing or empty Key is dropped, and a repeated key overwrites
            // the earlier value. Both pair fields are reset so that a Value cannot carry over into
            // the next item.
            if (localName.equals("MetadataItem") && !curMetaKey.equals("")) {
                metadataMap.put(curMetaKey, curMetaValue);
                curMetaKey = "";
                curMetaValue = "";
            }
        } else if (state == InteractiveState.FallbackURLs) {
            if (localName.equals("string")) {
                // Every string element at any depth inside FallbackURLs appends one entry, in
                // document order.
                interactiveTrack.fallbackURLs.add(chData);
            }
        }

        xmlDepth--;

        if (state != InteractiveState.dontcare) {
            for (InteractiveState st : InteractiveState.values()) {
                if (localName.equals(st.toString()) && st == state
                        && xmlDepth == XML_WORKING_DEPTH) {
                    state = InteractiveState.dontcare;
                    break;
                }
            }
        }

    }

    public InteractiveTrack getInteractiveStationInfo() {
        // Each call builds a new Metadata from the shared map, so a call made mid-parse captures
        // only the items seen so far.
        interactiveTrack.metaData = new Metadata(metadataMap);

        return interactiveTrack;
    }
}
