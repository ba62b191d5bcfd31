/*
 * Holds one set of preroll and sharing settings: site and partner IDs, preroll and static-banner
 * switches, limits for the favorite and history lists, and the Facebook and Twitter song and
 * station entries. Every value is stored as given, so the switches stay as raw strings and nothing
 * here turns them into booleans. Unset strings read as null and unset counts as 0, since no
 * constructor fills them.
 */
package com.brirevio.vo;

/**
 * The field comments number the eighteen values 0 to 17 in declaration order; keep that numbering
 * in step when fields are added or moved.
 */
public class PrerollCheckInfo {

	//0. Site ID
	private String siteID;
	//1. Partner ID
	private String partnerID;
	//2. For Preroll(Y/N)
	private String prerollSwitch;
	//3. For Preroll(WiFi)
	public String prerollWiFi;
	//4. For Preroll Station
	public int prerollStation;
	//5. For Static Banner
	private String staticBannerSwitch;	
	//6. For Fav station no 
	private int favStationNo; 
	//7.For Fav song no 
	private int favSongNo; 
	//8. For History station no 
	private int historyStationNo; 
	//9. For History song no 
	private int historySongNo; 
	//10.For Facebook Song 
	private String facebookSong; 
	//11. For Facebook Song Label 
	private String facebookSongLinkLable; 
	//12. For Facebook Song Link
	private String facebookSongLink; 
	//13. For Facebook Station
	private String facebookStation; 
	//14. For Facebook Station Label 
	private String facebookStationLinkLable; 
	//15. For Facebook Station Link 
	private String facebookStationLink; 
	//16. For Twitter Song
	private String twitterSong; 
	//17. For Twitter Station
	private String twitterStation; 
	
	public String getSiteID() {
		return siteID;
	}
	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}
	public String getPartnerID() {
		return partnerID;
	}
	public void setPartnerID(String partnerID) {
		this.partnerID = partnerID;
	}
	/**
	 * Returns the raw switch text, possibly null; unlike Setting, no test for Y is made here, so
	 * callers must compare it themselves.
	 */
	public String getPrerollSwitch() {
		return prerollSwitch;
	}
	public void setPrerollSwitch(String prerollSwitch) {
		this.prerollSwitch = prerollSwitch;
	}
	/**
	 * prerollWiFi and prerollStation are public fields, so other code may change them without
	 * going through these accessors.
	 */
	public String getPrerollWiFi() {
		return prerollWiFi;
	}
	public void setPrerollWiFi(String prerollWiFi) {
		this.prerollWiFi = prerollWiFi;
	}
	/**
	 * Returns 0 when never set, because int fields default to 0.
	 */
	public int getPrerollStation() {
		return prerollStation;
	}
	public void setPrerollStation(int prerollStation) {
		this.prerollStation = prerollStation;
	}
	/**
	 * Another raw switch string that may be null; no case folding or Y/N parsing is applied.
	 */
	public String getStaticBannerSwitch() {
		return staticBannerSwitch;
	}
	public void setStaticBannerSwitch(String staticBannerSwitch) {
		this.staticBannerSwitch = staticBannerSwitch;
	}
	/**
	 * The four list counts are plain ints with no range check, so zero or negative values pass
	 * through unchanged.
	 */
	public int getFavStationNo() {
		return favStationNo;
	}
	public void setFavStationNo(int favStationNo) {
		this.favStationNo = favStationNo;
	}
	public int getFavSongNo() {
		return favSongNo;
	}
	public void setFavSongNo(int favSongNo) {
		this.favSongNo = favSongNo;
	}
	public int getHistoryStationNo() {
		return historyStationNo;
	}
	public void setHistoryStationNo(int historyStationNo) {
		this.historyStationNo = historyStationNo;
	}
	public int getHistorySongNo() {
		return historySongNo;
	}
	public void setHistorySongNo(int historySongNo) {
		this.historySongNo = historySongNo;
	}
	/**
	 * Each Facebook group, song and station alike, has three strings: the entry itself, a link
	 * label and a link.
	 */
	public String getFacebookSong() {
		return facebookSong;
	}
	public void setFacebookSong(String facebookSong) {
		this.facebookSong = facebookSong;
	}
	public String getFacebookSongLinkLable() {
		return facebookSongLinkLable;
	}
	public void setFacebookSongLinkLable(String facebookSongLinkLable) {
		this.facebookSongLinkLable = facebookSongLinkLable;
	}
	public String getFacebookSongLink() {
		return facebookSongLink;
	}
	public void setFacebookSongLink(String facebookSongLink) {
		this.facebookSongLink = facebookSongLink;
	}
	public String getFacebookStation() {
		return facebookStation;
	}
	public void setFacebookStation(String facebookStation) {
		this.facebookStation = facebookStation;
	}
	public String getFacebookStationLinkLable() {
		return facebookStationLinkLable;
	}
	public void setFacebookStationLinkLable(String facebookStationLinkLable) {
		this.facebookStationLinkLable = facebookStationLinkLable;
	}
	public String getFacebookStationLink() {
		return facebookStationLink;
	}
	public void setFacebookStationLink(String facebookStationLink) {
		this.facebookStationLink = facebookStationLink;
	}
	/**
	 * The Twitter entries have only the entry string, with no label or link fields.
	 */
	public String getTwitterSong() {
		return twitterSong;
	}
	public void setTwitterSong(String twitterSong) {
		this.twitterSong = twitterSong;
	}
	public String getTwitterStation() {
		return twitterStation;
	}
	public void setTwitterStation(String twitterStation) {
		this.twitterStation = twitterStation;
	}
	
	
}
