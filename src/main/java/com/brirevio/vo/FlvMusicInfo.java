package com.brirevio.vo;

import java.util.ArrayList;

/**
 * A live stream's provisioning answer as NonInteractiveUrlSAXHandler reads it: the mount, the
 * status code and message, and the first server's address and ports.
 */
public class FlvMusicInfo {
	private String mount;
	private int xmlStatus;
	private String xmlStatusMsg;
	private String serverIP;
	private ArrayList<Integer> serverPorts = new ArrayList<Integer>();

	public String getMount() {
		return mount;
	}
	public void setMount(String mount) {
		this.mount = mount;
	}
	public boolean hasMount() {
		return mount != null && mount.length() > 0;
	}
	public int getXmlStatus() {
		return xmlStatus;
	}
	public void setXmlStatus(int xmlStatus) {
		this.xmlStatus = xmlStatus;
	}
	public void setXmlStatusMsg(String xmlStatusMsg) {
		this.xmlStatusMsg = xmlStatusMsg;
	}
	public String getServerIP() {
		return serverIP;
	}
	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}
	public boolean hasServerIP() {
		return serverIP != null && serverIP.length() > 0;
	}
	public void addServerPort(int port) {
		serverPorts.add(port);
	}
	public int getServerPort(int index) {
		return serverPorts.get(index);
	}
	public int numServerPorts() {
		return serverPorts.size();
	}
}
