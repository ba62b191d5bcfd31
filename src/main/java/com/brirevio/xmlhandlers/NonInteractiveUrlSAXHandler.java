/*
 * Reads a stream-location reply into one FlvMusicInfo, taking values only from the first
 * mountpoint found inside live_stream_config. The handler counts nesting depth, with the root at
 * 0; an element at depth 3 inside the active mountpoint whose name equals a MountPointState
 * constant selects which FlvMusicInfo setter receives the trimmed text of later end tags, until
 * that same element closes. Inside servers, only the first server contributes its IP and ports.
 * status-code and port text goes through Integer.parseInt, so non-numeric text throws
 * NumberFormatException out of endElement.
 */
package com.brirevio.xmlhandlers;

import com.brirevio.http.WebServiceXMLHandler;
import com.brirevio.vo.FlvMusicInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NonInteractiveUrlSAXHandler extends WebServiceXMLHandler {
	
	/**
	 * Constant names are matched against element names through toString, so they must keep the
	 * exact spelling used in the XML; dontcare means no section is selected.
	 */
	private enum MountPointState {
		dontcare,
		status,
		servers,
		mount,
		format,
		bitrate
	}
	
    private MountPointState mState = MountPointState.dontcare;
    private StringBuffer sbf = new StringBuffer();
	private boolean liveStreamConfigActive = false;
	private boolean mountPointActive = false;
	/**
	 * Set when the first mountpoint closes, which keeps every later mountpoint from becoming
	 * active.
	 */
	private boolean hasOneMountPoint = false;
	private int xmlDepth = 0;
    /**
     * Reset whenever a servers section opens and set when its first server closes.
     */
    private boolean firstServerDone;
	
    public FlvMusicInfo flvMusicInfo = new FlvMusicInfo();
	
	@Override 
	public void startElement(String namespaceURI, String localName, 
			String qName, Attributes atts) throws SAXException 
	{
		if ("live_stream_config".equals(localName)) {
			liveStreamConfigActive = true;
		}
		if (localName.equals("mountpoint") && liveStreamConfigActive) {
			if (!hasOneMountPoint) {
				mountPointActive = true;
			}
		}
		
		// A section is chosen only from the dontcare state, so a nested element sharing a section
		// name cannot replace the current one.
		if (mountPointActive && mState == MountPointState.dontcare) {
			for (MountPointState curState : MountPointState.values()) {
				if (localName.equals(curState.toString()) && xmlDepth == 3) {
					mState = curState;
					if (mState == MountPointState.servers) {
					    firstServerDone = false;
					}
					break;
				}
			}
		}
		++xmlDepth;
	}
	
	public void characters(char[] ch, int startIndex, int length) {
		// Text is appended as delivered and trimmed once the element ends, so whitespace inside
		// text split across several callbacks is kept.
		sbf.append(ch, startIndex, length);
	}
	
	@Override 
	public void endElement(String namespaceURI, String localName, String qName) {
		String chData = sbf.toString().trim();
		sbf.delete(0, sbf.length());
		
		// Every end tag inside mount overwrites the mount value, so the text seen before the
		// closing mount tag is what remains.
		if (mState == MountPointState.mount)
            flvMusicInfo.setMount(chData);
        else if (mState == MountPointState.status) {
            if (localName.equals("status-code")) {
                flvMusicInfo.setXmlStatus(Integer.parseInt(chData));
            } else if (localName.equals("status-message")) {
                flvMusicInfo.setXmlStatusMsg(chData);
            }
        } else if (mState == MountPointState.servers && !firstServerDone) {
            if (localName.equals("ip"))
                flvMusicInfo.setServerIP(chData);
            else if (localName.equals("port")) {
                // Each port element in the first server adds a port, while a repeated ip element
                // replaces the earlier one.
                flvMusicInfo.addServerPort(Integer.parseInt(chData));
            } else if (localName.equals("server")) {
                firstServerDone = true;
            }
        }
        
        // Decrementing first makes the depth equal the value it had when this element started, so
        // the depth-3 test here pairs with the one in startElement.
        --xmlDepth;
        if (mountPointActive && mState != MountPointState.dontcare) {
			for (MountPointState curState : MountPointState.values()) {
				if (localName.equals(curState.toString()) && curState == mState && xmlDepth == 3) {
					mState = MountPointState.dontcare;
					break;
				}
			}
		}
		
		if (localName.equals("live_stream_config")) {
			liveStreamConfigActive = false;
		} else if (localName.equals("mountpoint")) {
			mountPointActive = false;
			hasOneMountPoint = true;
		}
	}

	/**
	 * Returns the instance filled during parsing, not a copy.
	 */
	public Object getPaserValue() {
		return flvMusicInfo;
	}
}
