/*
 * SAX handler that reads a mount name, a status, servers with their ports, and a bitrate into a
 * MountInfo. It looks only inside the first mountpoint element that opens within
 * live_stream_config, tracked by three flags. Inside it, a state is chosen from element names that
 * open at depth 3. End tags then route the trimmed text buffer by state. Server elements build a
 * MountServerInfo, which is appended to the MountInfo when its server tag closes.
 */
package com.brirevio.library.xml;

import android.content.Context;

import com.brirevio.library.containers.MountInfo;
import com.brirevio.library.containers.MountServerInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is responsible for turning an xml document into this MountInfo class.
 * 
 */
public class MountInfoSAXHandler extends DefaultHandler {
    private enum MountPointState {
        dontcare,
        status,
        servers,
        mount,
        format,
        bitrate
    }

    /**
     * Depth 3 means three elements are already open above a state element, so it sits at the
     * fourth nesting level.
     */
    private static final int XML_WORKING_DEPTH = 3;

    private MountInfo mountInfo;

    private MountPointState mState = MountPointState.dontcare;

    // Temp StringBuffer to hold element data
    private StringBuffer sbf = new StringBuffer();

    // Temp MountServerInfo we have to use to add more info to the list.
    private MountServerInfo curSSI;

    // Flag indicate we are in the live_stream_config section
    private boolean liveStreamConfigActive = false;

    /**
     * True only between the start and end of the first qualifying mountpoint; no state can be
     * chosen while it is false.
     */
    private boolean mountPointActive = false;

    // Only need to save first found mount point.
    private boolean hasOneMountPoint = false;

    private int xmlDepth = 0;

    public MountInfoSAXHandler(Context context) {
        mountInfo = new MountInfo(context);
    }

    public MountInfo getMountInfo() {
        return mountInfo;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (localName.length() == 0)
            localName = qName;

        if ("live_stream_config".equals(localName)) {
            liveStreamConfigActive = true;
        }

        if (localName.equals("mountpoint") && liveStreamConfigActive && !hasOneMountPoint) {
            mountPointActive = true;
        }

        // Depth at which these elements are contained
        if (mountPointActive && mState == MountPointState.dontcare) {
            for (MountPointState st : MountPointState.values()) {
                if (localName.equals(st.toString()) && xmlDepth == XML_WORKING_DEPTH) {
                    mState = st;
                    break;
                }
            }
        }

        // Create the temp server info
        if (mState == MountPointState.servers && localName.equals("server")) {
            // curSSI exists only for server elements inside servers, and an ip or port that closes
            // outside a server is skipped by the null check in endElement.
            curSSI = new MountServerInfo();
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

        if (mState == MountPointState.mount) { // <mount> element
            mountInfo.setMount(chData);

            // Status Parsing
        } else if (mState == MountPointState.status) {
            if (localName.equals("status-code")) {
                // Status-code, port and bitrate text goes through Integer.parseInt, so non-numeric
                // or empty text throws NumberFormatException out of endElement and stops the
                // parse.
                mountInfo.setXmlStatus(Integer.parseInt(chData));
            } else if (localName.equals("status-message")) {
                mountInfo.setXmlStatusMsg(chData);
            }

            // Stream Server Information
        } else if (mState == MountPointState.servers && curSSI != null) {
            if (localName.equals("ip")) {
                curSSI.setServerIP(chData);
            } else if (localName.equals("port")) {
                // Each port element adds one more port, so a single server may carry several.
                curSSI.addServerPort(Integer.parseInt(chData));
            } else if (localName.equals("server")) {
                mountInfo.addStreamServer(curSSI);
                curSSI = null;
            }

            // Bitrate info
        } else if (mState == MountPointState.bitrate) {
            // Runs for any end tag while the state is bitrate; for a plain bitrate element holding
            // 128, that is its own closing tag, and 128 is stored.
            mountInfo.setBitrate(Integer.parseInt(chData));
        }// I don't currently save the format.

        xmlDepth--;

        if (mountPointActive && mState != MountPointState.dontcare) {
            for (MountPointState st : MountPointState.values()) {
                if (localName.equals(st.toString()) && st == mState
                        && xmlDepth == XML_WORKING_DEPTH) {
                    mState = MountPointState.dontcare;
                    break;
                }
            }
        }

        /* live_stream_config ends */
        localName = qName;

        // End tags are matched on qName here. Closing mountpoint sets hasOneMountPoint, so any
        // later mountpoint start tag no longer activates parsing, even inside live_stream_config.
        if (localName.equals("live_stream_config")) {
            liveStreamConfigActive = false;
        }

        /* mountpoint ends */
        else if (localName.equals("mountpoint")) {
            mountPointActive = false;
            hasOneMountPoint = true;
        }

    }
}
