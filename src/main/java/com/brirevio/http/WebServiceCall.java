/*
 * Performs HTTP GETs through HttpDataGetter.getURLConnection. With no handler it returns the body
 * as a String; otherwise it SAX-parses the body into a WebServiceXMLHandler and returns that
 * handler's getPaserValue result. A failure is retried once by calling the same method with
 * isRetry true, and that call rethrows as a RuntimeException instead of retrying again.
 * invokeNoRetWithTimeout sends a request with optional headers just to obtain its response code,
 * using the same single-retry scheme.
 */
package com.brirevio.http;

import com.brirevio.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class WebServiceCall {

	/**
	 * Passed to Thread.sleep, so 10 means a 10-millisecond pause.
	 */
	public static int DNSERROR_SLEEP_TIME = 10 ;
	private static final String TAG="com.brirevio.http.WebServiceCall";

	
	public static Object invoke(String urlStr, WebServiceXMLHandler webServiceHandler) {
		return invokeWithTimeout(urlStr, webServiceHandler, 0);
	}

	public static Object invokeWithTimeout(String urlStr,
			WebServiceXMLHandler webServiceHandler, int timeout) {
		return invokeWithTimeout(urlStr, webServiceHandler, timeout ,false);
	}

	public static Object invokeWithTimeout(String urlStr,
			WebServiceXMLHandler webServiceHandler, int timeout,boolean isRetry) {

		HttpURLConnection conn = null;
		InputStream input = null;
	
		
		Log.i(TAG,"**invoke**" + "timeout" + timeout + "**urlStr:" + urlStr);
		
		try {
			// If creating or setting up the connection fails, it is fetched once more, after a
			// short pause when the message is "Bad DNS Address". The second connection skips the
			// method and redirect settings and keeps the connection's defaults. An exception from
			// that second call goes to the outer catch.
			try{			
			conn = HttpDataGetter.getURLConnection(urlStr);
			conn.setRequestMethod("GET");
			// Redirects are not followed here, so a redirect response is not chased to its target.
			conn.setInstanceFollowRedirects(false);
			}catch(Exception  e){
					if(e.getMessage() != null && e.getMessage().equals("Bad DNS Address")){
						
				    	Log.e(TAG, "*********getCityVector DNS error sleep "+DNSERROR_SLEEP_TIME+",retry");
						Thread.sleep(DNSERROR_SLEEP_TIME);
				    }
				    Log.i(TAG, "**************************WebServiceCall.webServiceCall retry");
					if(conn != null) {
						conn.disconnect();
					}
					conn = HttpDataGetter.getURLConnection(urlStr);
				}	
									
				
				// A timeout of 0 or less keeps the connection's own timeouts; invoke passes 0 for
				// this.
				if(timeout > 0){
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
				}
				
				input = conn.getInputStream();
				// With no handler, the raw body is read in 512-byte blocks and decoded with the
				// platform default charset; finally still closes the stream after the return.
				if(webServiceHandler == null) {
					ByteArrayOutputStream bf = new ByteArrayOutputStream();
					int len = 0;
					byte[] tempBytes = new byte[512];

					while ((len = input.read(tempBytes)) > 0) {
						bf.write(tempBytes, 0, len);
					}
					return new String(bf.toByteArray());
				}else{

					SAXParserFactory spf = SAXParserFactory.newInstance();
					// the handlers read element names as localName, which a parser fills only when namespace-aware
					spf.setNamespaceAware(true);
					SAXParser sp = spf.newSAXParser();
				
					sp.parse(input, webServiceHandler);
				}
			
		} catch (Exception e) {
				Log.e(TAG,e.getMessage(),e);
			
				// On the second attempt the error propagates as a RuntimeException carrying only
				// the message, and the finally block still closes the stream and connection.
				if(isRetry){
					throw  new RuntimeException(e.getMessage());
				}
			
				Log.d(TAG,"************invoke==" + e.getMessage() +  "-----retry");
				
				// Resources are released before retrying so that two connections are not held at
				// once; conn is cleared so finally does not disconnect it again.
				if(input != null) {
					try {
						input.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
				if(conn != null) {
					conn.disconnect();
					conn = null;
				}
				// the retry fills the same handler, its result is read below
				invokeWithTimeout(urlStr, webServiceHandler, timeout, true);
				
		} finally {
			if(input != null) {
				try {
					input.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			if(conn != null) {
				conn.disconnect();
			}
		}
		return webServiceHandler.getPaserValue();
	}

	public static void invokeNoRetWithTimeout(String urlStr,
			 int timeout,boolean isRetry,Map<String,String> connPram) {

		HttpURLConnection conn = null;
		InputStream input = null;

		Log.i(TAG,"**invokeNoRetWithTimeout**" + "timeout" + timeout + "**urlStr:" + urlStr);
		
		
		try {					
			
				conn = HttpDataGetter.getURLConnection(urlStr);
				
				// Each map entry becomes a request header; a null or empty map sends none.
				if(connPram!=null && !connPram.isEmpty()){
					
					Set<String> set=connPram.keySet();
					Iterator<String> iter=set.iterator();
					while(iter.hasNext()){
						
						String _key=iter.next();
						conn.setRequestProperty(_key,connPram.get(_key));
					}					
						
					
				
				}
				
				
				// Only the read timeout is set; the connect timeout stays at the connection's
				// default.
				if(timeout>0){
					conn.setReadTimeout(timeout);
				}
				
				
				// getResponseCode sends the request and waits for the status; the code is only
				// logged, so a non-2xx status does not trigger the retry.
				int _result=conn.getResponseCode();
				Log.i(TAG,"************invokeNoRetWithTimeout response code========"+_result);
				
				
		
		} catch (Exception e) {
				Log.e(TAG,e.getMessage(),e);
			
				if(isRetry){
					throw  new RuntimeException(e.getMessage());
				}
			
				Log.d(TAG,"************invoke==" + e.getMessage() +  "-----retry");
				
				if(conn != null) {
					conn.disconnect();
					conn = null;
				}
				invokeNoRetWithTimeout(urlStr, timeout, true,connPram);
				
		} finally {
			if(input != null) {
				try {
					input.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			if(conn != null) {
				conn.disconnect();
			}
		}

		
	}
	

}
