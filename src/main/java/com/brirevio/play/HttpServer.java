/*
 * Runs a listener on the loopback address, port 1500, and hands each accepted connection to a new
 * HttpRequestHandler on its own thread. The previous handler is stopped first, so only the newest
 * connection is served. Handlers get the static PlayStationMusic, which must be set before a
 * client connects. isStart turns true after the first hand-off.
 */
package com.brirevio.play;

import com.brirevio.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class HttpServer implements Runnable{
	private static final String TAG=HttpServer.class.getName();
	private static volatile boolean isStart=false;
	
	private HttpRequestHandler httpRequestHandler;
	private static PlayStationMusic playStationMusic;
	
	public static boolean isStart() {
		return isStart;
	}

	@Override
	public void run() {
		try {
			int port=1500;
			ServerSocket server_socket=new ServerSocket(port,0,InetAddress.getByName(null));
			Log.i(TAG, "httpServer running on port "+server_socket.getLocalPort());	
			while(true){
				// An IOException from accept reaches the outer catch, which ends the loop and the
				// server.
				Socket socket=server_socket.accept();
				try {
					if(httpRequestHandler!=null)
						httpRequestHandler.exit();
					httpRequestHandler=new HttpRequestHandler(socket,playStationMusic);
					Thread thread=new Thread(httpRequestHandler);
					thread.start();
					isStart=true;
					Log.i(TAG, "Http Server have started");
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		} catch (IOException e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	
	public static void setPlayStationMusic(PlayStationMusic nowPlaying){
		playStationMusic=nowPlaying;
	}
	
	public static PlayStationMusic getPlayStationMusic() {
		return playStationMusic;
	}
	
}
