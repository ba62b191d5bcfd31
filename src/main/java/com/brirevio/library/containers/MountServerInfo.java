/*
 * Holds one server's IP and ports, which MountInfo pairs into URLs; a server counts as valid only
 * with a non-empty IP and at least one port.
 */
package com.brirevio.library.containers;

import java.util.ArrayList;

/**
 * Object to hold a mount servers information
 */
public class MountServerInfo {

	private ArrayList<Integer> serverPorts = new ArrayList<Integer>();
	private String serverIP;
	
	public void addServerPort(int port) {
		// Duplicate ports are kept, and each yields its own URL.
		serverPorts.add(port);
	}
	
	public int numServerPorts() {
		return serverPorts.size();
	}
	
	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}
	
	public boolean hasServerIP() {
		return serverIP != null;
	}
	
	public ArrayList<Integer> getServerPorts() {
		// Returns the live list, not a copy.
		return serverPorts;
	}

	public boolean isValid() {
		return ( numServerPorts() > 0 && serverIP != null && serverIP.length() > 0 );
	}
}
