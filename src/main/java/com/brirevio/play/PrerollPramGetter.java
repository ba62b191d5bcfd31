/*
 * Fetches a preroll ad description and two optional banner descriptions from remote XML services
 * in the background, and holds the results for callers. The constructor builds the preroll request
 * address. It keeps the static banner address only when HttpPrerollCheck allows it, then starts
 * InitPrerollPramThread. That thread parses the preroll response with PrerollInfoSAXHandler,
 * fetches the leave banner if the response carries a config URL, and then fetches the static
 * banner with BannerImgURLSAXHandler. Results land in volatile fields that the getters read, so
 * callers see null until the thread has stored them; the Bitmap fields are only filled by callers
 * through the setters.
 */
package com.brirevio.play;

import android.content.Context;
import android.graphics.Bitmap;

import com.brirevio.Log;
import com.brirevio.http.WebServiceCall;
import com.brirevio.http.WebServiceXMLHandler;
import com.brirevio.util.StringUtil;
import com.brirevio.vo.BannerInfo;
import com.brirevio.vo.PrerollInfo;

import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PrerollPramGetter {

	private static final String TAG = PrerollPramGetter.class.getName();
	private String addr;
	/**
	 * Written by the background thread and read through the getters from other threads, hence
	 * volatile; it stays null until the fetch finishes.
	 */
	private volatile PrerollInfo prerollInfo;
	private String staticBannerUrl;
	/**
	 * Overwritten with the start tracking URL whenever any instance parses one, since it is
	 * static.
	 */
	public static String testStr;
	// banner config url taken from the preroll response
	private String leaveBannerConfigUrl;
	private volatile BannerInfo leaveBannerInfo;
	private volatile BannerInfo staticBannerInfo;
	private Bitmap leaveBannerImg;
	private Bitmap staticBannerImg;
	public static String _advideoAddr;

	public BannerInfo getLeaveBannerInfo() {
		return leaveBannerInfo;
	}

	public PrerollInfo getPrerollInfo() {
		return prerollInfo;
	}

	public BannerInfo getStaticBannerInfo() {
		return staticBannerInfo;
	}

	public Bitmap getLeaveBannerImg() {
		return leaveBannerImg;
	}

	public void setLeaveBannerImg(Bitmap leaveBannerImg) {
		this.leaveBannerImg = leaveBannerImg;
	}

	public Bitmap getStaticBannerImg() {
		return staticBannerImg;
	}

	public void setStaticBannerImg(Bitmap staticBannerImg) {
		this.staticBannerImg = staticBannerImg;
	}

	/**
	 * If prerollAddr is null, addr stays null and is handed to the thread unchanged. staticAddr is
	 * dropped unless HttpPrerollCheck.ifShowStaticBanner returns true.
	 */
	public PrerollPramGetter(String prerollAddr, String staticAddr,
			Context context) {
		if (prerollAddr != null) {
			Log.i(TAG, "** mid prerollAddr is: " + prerollAddr);
			// The fixed suffix is appended with no separator, so prerollAddr is used as a prefix.
			addr = prerollAddr + "kw=mobile;sz=320X240;title=1";
		}
		Log.i(TAG, "*** After prerollAddr is: " + addr);
		if (HttpPrerollCheck.ifShowStaticBanner(context)) {
			this.staticBannerUrl = staticAddr;
		}
		// The thread starts before the constructor returns, so the getters can still return null
		// right after construction.
		InitPrerollPramThread thread = new InitPrerollPramThread(addr);
		thread.start();
	}

	public class InitPrerollPramThread extends Thread {

		InputStream in = null;
		private String addr;
		PrerollInfoSAXHandler handler = null;

		public InitPrerollPramThread(String addr) {
			this.addr = addr;
		}

		public void run() {
			// An address that fails the URL check skips only the preroll step; the static banner
			// below is still tried.
			if (StringUtil.isURLStr(addr)) {
				try {
					handler = new PrerollInfoSAXHandler();
					prerollInfo = (PrerollInfo) WebServiceCall
							.invokeWithTimeout(addr, handler,
									30000, true);
					// Any failure from here on is logged by the catch, and the static banner step
					// still runs afterwards.
					leaveBannerConfigUrl = prerollInfo
							.getBannerConfigUrl();
					if (StringUtil.isURLStr(leaveBannerConfigUrl)) {
						initLeaveBanner();
					}
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				} finally {
					handler = null;
				}
			}

			if (StringUtil.isURLStr(staticBannerUrl)) {
				// The field itself is rewritten, so a later initStaticBanner call uses the
				// shortened address with the size suffix.
				staticBannerUrl = StringUtil.userSubString(staticBannerUrl,
						';') + "sz=320x50";
				BannerImgURLSAXHandler paser = new BannerImgURLSAXHandler();
				try {
					Object tmpBannerInfo = WebServiceCall
							.invokeWithTimeout(staticBannerUrl, paser, 30000,
									true);
					// A null result leaves any earlier staticBannerInfo in place, unlike
					// initStaticBanner, which clears it.
					if (tmpBannerInfo != null) {
						staticBannerInfo = (BannerInfo) tmpBannerInfo;
					}
				} catch (Exception e) {
					Log.e("PrerollPramGetter.InitPrerollPramThread",
							e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Blocks the calling thread for up to the 30 000 ms timeout; the preroll thread calls it only
	 * after leaveBannerConfigUrl is set. A null result clears leaveBannerInfo, while an exception
	 * keeps the previous value.
	 */
	public void initLeaveBanner() {
		BannerImgURLSAXHandler paser = new BannerImgURLSAXHandler();
		try {
			Object tmpBannerInfo = WebServiceCall.invokeWithTimeout(
					leaveBannerConfigUrl, paser, 30000, true);
			if (tmpBannerInfo != null) {
				leaveBannerInfo = (BannerInfo) tmpBannerInfo;
			} else {
				leaveBannerInfo = null;
			}
		} catch (Exception e) {
			Log.e("PrerollPramGetter.InitLeaveBannerThread", e.getMessage(), e);
		}
	}

	/**
	 * Uses staticBannerUrl as it stands, which is the shortened form if the preroll thread has
	 * already run.
	 */
	public void initStaticBanner(){
		BannerImgURLSAXHandler paser = new BannerImgURLSAXHandler();
		try {
			Object tmpBannerInfo = WebServiceCall.invokeWithTimeout(
					staticBannerUrl, paser, 30000, true);
			if (tmpBannerInfo != null) {
				staticBannerInfo = (BannerInfo) tmpBannerInfo;
			}else {
				staticBannerInfo = null;
			}
		} catch (Exception e) {
			Log.e("PrerollPramGetter.initStaticBanner", e.getMessage(), e);
		}
	
	}
	/**
	 * 
	 * 解析广告投放返
	 * 
	 */
	private class PrerollInfoSAXHandler extends WebServiceXMLHandler {

		/**
		 * A separate object from the outer prerollInfo field; getPaserValue returns it so the
		 * caller can store it there.
		 */
		PrerollInfo prerollInfo;
		/**
		 * Marks which value the current text belongs to: 1 impression URL, 2 start, 3 midpoint, 4
		 * complete, 5 Duration, 6 high video, 7 low video, 8 DARTTag, 0 none.
		 */
		short flag = 0;
		/**
		 * 0 until the first impression URL element closes, then 1.
		 */
		short impressionFlag = 0;
		private boolean isImpression = false;
		private boolean isTrackingStart = false;
		private boolean isTrackingMid = false;
		private boolean isTrackingEnd = false;
		private boolean isHighVideo = false;
		private boolean isLowVideo = false;
		private StringBuilder text = new StringBuilder();

		public PrerollInfoSAXHandler() {
			prerollInfo = new PrerollInfo();
		}

		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			text.append(ch, start, length);
			// Example: chunks "ab" then "cd" first store "ab", then overwrite it with "abcd".
			String tempStr = text.toString().trim();
			// The text is buffered until the element ends, so a value split across several
			// characters() calls is stored whole.
			if (flag == 1) { // Impression
				if (impressionFlag == 0)// myadSever url
					prerollInfo.setImpressionMyadseverUrl(tempStr);
				if (impressionFlag == 1)// another ad server url
					prerollInfo.setImpressionAnotheradseverUrl(tempStr);
			}
			if (flag == 2) { // start
				testStr = tempStr;
				prerollInfo.setStartUrl(tempStr);
			}

			if (flag == 3) {// mid
				prerollInfo.setMidpointUrl(tempStr);
			}

			if (flag == 4) {// complete
				prerollInfo.setCompleteUrl(tempStr);
			}
			// Flag 5 has no branch, so Duration text is read but not stored.
			if (flag == 6) { // high delivery video url
				prerollInfo.setAdUrlHeigh(tempStr);
			}
			if (flag == 7) {// low delivery video url
				prerollInfo.setAdUrlLow(tempStr);
			}

			if (flag == 8) {
				prerollInfo.setBannerConfigUrl(tempStr);
			}
		}

		@Override
		public void endElement(String uri, String localName, String name)
				throws SAXException {
			// After the first Impression URL closes, impressionFlag becomes 1, so the first Impression
			// URL goes to the myadServer field and any later one to the other field.
			if (flag == 1 && impressionFlag == 0)
				impressionFlag = 1;
			// Clearing the flag keeps text outside the tracked elements from overwriting stored
			// values.
			flag = 0;
			text.setLength(0);
		}

		@Override
		public void startElement(String uri, String localName, String name,
				Attributes attributes) throws SAXException {
			// Clearing here drops whitespace between tags so it does not prefix the next value.
			text.setLength(0);
			if ("Impression".equals(localName))
				isImpression = true;
			// The second impression URL also gets flag 1, but isImpression is cleared so later
			// URLs are not taken as impressions.
			if ("URL".equals(localName) && isImpression) {
				if (impressionFlag == 0)
					flag = 1;
				if (impressionFlag == 1) {
					flag = 1;
					isImpression = false;
				}
			}
			if ("Tracking".equals(localName)
					&& "start".equals(attributes.getValue("event")))
				isTrackingStart = true;
			// Each Tracking or MediaFile marker is one-shot: only the next URL start element takes
			// its flag.
			if ("URL".equals(localName) && isTrackingStart) {
				flag = 2;
				isTrackingStart = false;
			}
			if ("Tracking".equals(localName)
					&& "midpoint".equals(attributes.getValue("event")))
				isTrackingMid = true;
			if ("URL".equals(localName) && isTrackingMid) {
				flag = 3;
				isTrackingMid = false;
			}
			if ("Tracking".equals(localName)
					&& "complete".equals(attributes.getValue("event")))
				isTrackingEnd = true;
			if ("URL".equals(localName) && isTrackingEnd) {
				flag = 4;
				isTrackingEnd = false;
			}
			if ("Duration".equals(localName))
				flag = 5;
			if ("MediaFile".equals(localName)
					&& "High".equals(attributes.getValue("delivery")))
				isHighVideo = true;
			if ("URL".equals(localName) && isHighVideo) {
				flag = 6;
				isHighVideo = false;
			}
			if ("MediaFile".equals(localName)
					&& "Low".equals(attributes.getValue("delivery")))
				isLowVideo = true;
			if ("URL".equals(localName) && isLowVideo) {
				flag = 7;
				isLowVideo = false;
			}
			// This text becomes the banner config URL that triggers the leave banner fetch.
			if ("DARTTag".equals(localName))
				flag = 8;
		}

		@Override
		public Object getPaserValue() {
			return prerollInfo;
		}

	}

	/**
	 * Reads a banner response. Text of a creativead element makes a new BannerInfo holding the
	 * image URL, and creativeclickthru text sets the ad URL on the latest one.
	 */
	private class BannerImgURLSAXHandler extends WebServiceXMLHandler {

		private StringBuffer sbf = new StringBuffer();
		private BannerInfo bannerInfo;
		private short flag = 0;

		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			// Every start tag resets the flag, so only text from the innermost creativead or
			// creativeclickthru element is kept.
			if ("creativead".equals(localName)) {
				flag = 1;
			} else if ("creativeclickthru".equals(localName)) {
				flag = 2;
			} else {
				flag = 0;
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			sbf.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			// The buffer is cleared only at element ends, so it may hold whitespace from before
			// the start tag; trimming removes it.
			String tmpStr = sbf.toString().trim();
			switch (flag) {
			case 1:
				bannerInfo = new BannerInfo();
				bannerInfo.setBannerImageUrl(tmpStr);
				break;
			case 2:
				bannerInfo.setBannerAdUrl(tmpStr);
				break;
			default:
				break;
			}
			sbf.delete(0, sbf.length());
			flag = 0;
		}

		@Override
		public Object getPaserValue() {
			// The buffer is dropped here, so each handler serves a single parse.
			sbf = null;
			return bannerInfo;
		}
	}
}
