/*
 * Holds the body for a Facebook login and fills most of it at construction. The caller gives only
 * the access token and user agent. The constructor adds the device IP address, the device model
 * string, a fixed application ID and a fixed registration URL. Date of birth, gender and zip code
 * stay null until their setters are called. No SerializedName annotations are present, so under
 * default Gson naming the field names as written, including iPAddress and ZipCode, become the JSON
 * keys.
 */
package com.brirevio.network.brooklyn.data.request;

import android.os.Build;

import com.brirevio.utilities.SystemUtils;

public class LoginFacebookRequest {
    private String facebookAccessToken;
    private String userAgent;
    private String iPAddress;
    private String deviceToken;
    private String registrationUrl;
    private Integer applicationId;
    private String dob;
    private String gender;
    private String ZipCode;

    public LoginFacebookRequest(String facebookAccessToken, String userAgent) {
        this.facebookAccessToken = facebookAccessToken;
        this.userAgent = userAgent;
        // The IP address is read once, here, so a later network change does not update an existing
        // request.
        this.iPAddress = SystemUtils.getIPAddress(true);
        // deviceToken is filled with Build.MODEL, the Android device model string.
        this.deviceToken = Build.MODEL;
        this.applicationId = 3;
        this.registrationUrl = "http://site.example";
    }

    public String getFacebookAccessToken() {
        return facebookAccessToken;
    }

    public void setFacebookAccessToken(String facebookAccessToken) {
        this.facebookAccessToken = facebookAccessToken;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getiPAddress() {
        return iPAddress;
    }

    public void setiPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public void setRegistrationUrl(String registrationUrl) {
        this.registrationUrl = registrationUrl;
    }

    public Integer getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipcode) {
        this.ZipCode = zipcode;
    }
}
