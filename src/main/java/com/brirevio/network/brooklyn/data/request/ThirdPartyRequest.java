/*
 * Describes a user from a third-party source. Each field maps to a JSON key through
 * SerializedName, so the m-prefixed Java names never appear in the output. The constructor takes
 * seven caller values and fills the application ID and registration URL with fixed strings. Every
 * value is a String, so yob and applicationID serialize as quoted JSON strings, not numbers.
 */
package com.brirevio.network.brooklyn.data.request;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyRequest {

    /**
     * Gson uses these SerializedName keys for both writing and reading. Renaming a Java field
     * leaves the wire format unchanged, but editing a key changes it.
     */
    @SerializedName("email")
    private String mEmail;
    @SerializedName("facebookUUID")
    private String mFacebookUUID;
    @SerializedName("firstName")
    private String mFirstName;
    @SerializedName("lastName")
    private String mLastName;
    @SerializedName("yob")
    private String mYob;
    @SerializedName("gender")
    private String mGender;
    @SerializedName("zipcode")
    private String mZipCode;
    @SerializedName("applicationID")
    private String mApplicationID;
    @SerializedName("registrationURL")
    private String mRegistrationURL;

    public ThirdPartyRequest(String email, String facebookUUID, String firstName, String lastName,
                             String yob, String gender, String zipCode) {
        mEmail = email;
        mFacebookUUID = facebookUUID;
        mFirstName = firstName;
        mLastName = lastName;
        mYob = yob;
        mGender = gender;
        mZipCode = zipCode;
        // The application ID is a String here, so it serializes quoted, whereas
        // LoginFacebookRequest sends an Integer.
        mApplicationID = "2";
        mRegistrationURL = "http://site.example";
    }

    public String getApplicationID() {
        return mApplicationID;
    }

    public void setApplicationID(String applicationID) {
        mApplicationID = applicationID;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFacebookUUID() {
        return mFacebookUUID;
    }

    public void setFacebookUUID(String facebookUUID) {
        mFacebookUUID = facebookUUID;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getRegistrationURL() {
        return mRegistrationURL;
    }

    public void setRegistrationURL(String registrationURL) {
        mRegistrationURL = registrationURL;
    }

    public String getYob() {
        return mYob;
    }

    public void setYob(String yob) {
        mYob = yob;
    }

    /**
     * The getter and setter are spelled Zipcode, but the JSON key comes from the annotation on the
     * field, not from these method names.
     */
    public String getZipcode() {
        return mZipCode;
    }

    public void setZipcode(String zipcode) {
        mZipCode = zipcode;
    }


}
