/*
 * Collects the valid stream servers of one mount and turns them into connection URLs. getUrls
 * builds the list once, grouped by port in ascending order, and caches it. getUrl then removes and
 * returns the front entry on each call, so repeated calls walk through the candidates until none
 * remain. After the cache is built, new arguments and servers added later have no effect on it.
 */
package com.brirevio.library.containers;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Object to hold mount information
 */
public class MountInfo {

	/**
	 * Filled with server IP, port, mount, dist and tgt; the uuid and info parts are appended after
	 * formatting.
	 */
	private static final String URLFORMAT = "http://%s:%d/%s?streamtheworld_user=1&SRC=CBS&DIST=%s&TGT=%s";
	
	private ArrayList<MountServerInfo> streamServers = new ArrayList<MountServerInfo>();
	private int bitrate;
	/**
	 * Holds -1 until setXmlStatus is called.
	 */
	private int xmlStatus = -1;
	private String mount;
	private String xmlStatusMsg = "";
	/**
	 * Null means not yet built; getUrl shrinks it one entry at a time.
	 */
	private ArrayList<String> urls;

	/**
	 * Constructor for the mount information
	 */
	public MountInfo(Context context) {
		super();
	}

	public void addStreamServer(MountServerInfo mss) {
		// Invalid servers are dropped without notice, so numStreamServers counts only valid ones.
		if ( mss.isValid() ) {
			streamServers.add(mss);
		}
	}
	
	public MountServerInfo getStreamServer(int index) {
		return streamServers.get(index);
	}
	
	public int numStreamServers() {
		return streamServers.size();
	}
	
	public int getBitrate() {
		return bitrate;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	
	public int getXmlStatus() {
		return xmlStatus;
	}

	
	public void setXmlStatus(int xmlStatus) {
		this.xmlStatus = xmlStatus;
	}

	public String getXmlStatusMsg() {
		return xmlStatusMsg;
	}

	
	public void setXmlStatusMsg(String xmlStatusMsg) {
		this.xmlStatusMsg = xmlStatusMsg;
	}

	
	public String getMount() {
		return mount;
	}

	
	public void setMount(String mount) {
		this.mount = mount;
	}
	
	public boolean hasMount() {
		return mount != null && streamServers.size() > 0;
	}
	
	public String getUrl(String dist, String tgt, String id, String info) {
		if ( urls == null ) {
			// Builds the cache on first use with these arguments.
			getUrls(dist, tgt, id, info);
		}
		// Null comes from having no servers, since getUrls then leaves the cache null; empty means
		// every URL has been handed out.
		if ( urls == null || urls.isEmpty() ) {
			return null;
		}
		return urls.remove(0);
	}

	@SuppressLint("UseSparseArrays")
	public ArrayList<String> getUrls(String dist, String tgt, String id, String info) {
		if ( urls == null ) {
			// With no servers the cache stays null, so a later call tries again and will pick up
			// servers added since.
			if ( streamServers.size() > 0 ) {
				HashMap<Integer,ArrayList<String>> portUrls = new HashMap<Integer,ArrayList<String>>();
				// Example: server A with ports 443 and 80, then server B with port 80, gives A:80,
				// B:80, A:443, since servers keep insertion order within each port.
				for( MountServerInfo server : streamServers ) {
					ArrayList<Integer> ports = server.getServerPorts();
					ArrayList<String> tmpUrls;
					for ( Integer port : ports ) {
						tmpUrls = portUrls.get(port);
						if ( tmpUrls == null ) {
							tmpUrls = new ArrayList<String>();
							portUrls.put(port, tmpUrls);
						}
						// A null id adds no uuid part; info is appended verbatim, and a null info
						// adds the text "null".
						String id_data = "";
						if ( id != null ) {
							id_data = "&uuid=" + id;
						}
						String url = String.format(URLFORMAT, server.getServerIP(), port, mount, dist, tgt) + id_data + info;
						tmpUrls.add(url);
					}
				}
				urls = new ArrayList<String>();
				ArrayList<Integer> sortedPorts = new ArrayList<Integer>(portUrls.keySet());
				Collections.sort(sortedPorts);
				for ( Integer port : sortedPorts ) {
					urls.addAll(portUrls.get(port));
				}
			}
		}
		// Returns the cached list itself, so removals by getUrl show up here and the reverse.
		return urls;
	}
}
