/*
 * Maps the user JSON onto fields through @SerializedName, so each Java field reads a capitalized
 * key such as "UserID" or "LastFMSessionKey". Gson fills the fields by reflection, and a key
 * missing from the JSON leaves its field null, or false for the two booleans. The nine-argument
 * constructor builds a profile locally and leaves age and both last.fm fields null. userID, email,
 * passwordExists and facebookUUID have getters only, so after construction they change only
 * through deserialization.
 */
package com.brirevio.network.brooklyn.data;

import com.google.gson.annotations.SerializedName;

/**
 * A Brooklyn user's profile as the user calls answer it, and as BrooklynService keeps it in the
 * preferences (names, zip code, age, gender and the last.fm link).
 */
public class UserSettings {
    @SerializedName("UserID")
    private String userID;
    @SerializedName("Email")
    private String email;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("ZipCode")
    private String zipCode;
    /**
     * Age is kept as text, not a number, so nothing here parses it and any string the server sends
     * is accepted.
     */
    @SerializedName("Age")
    private String age;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("ScrobbleEnabled")
    private boolean scrobbleEnabled;
    @SerializedName("PasswordExists")
    private boolean passwordExists;
    @SerializedName("FacebookUUID")
    private String facebookUUID;
    @SerializedName("LastFMSessionKey")
    private String lastFMSessionKey;
    @SerializedName("LastFMUserName")
    private String lastFMUserName;

    public UserSettings() {
    }

    /**
     * The parameter order differs from the field order, since gender comes before zipCode. Both
     * are Strings, so swapped arguments still compile and silently store the zip code as the
     * gender and the gender as the zip code.
     */
    public UserSettings(String userID, String firstName, String lastName, String gender, String zipCode,
                        boolean scrobbleEnabled, boolean passwordExists, String facebookUUID, String email) {
        this.userID = userID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.zipCode = zipCode;
        this.scrobbleEnabled = scrobbleEnabled;
        this.passwordExists = passwordExists;
        this.facebookUUID = facebookUUID;
        this.email = email;
    }

    public String getUserID() {
        return userID;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isScrobbleEnabled() {
        return scrobbleEnabled;
    }

    public void setScrobbleEnabled(boolean scrobbleEnabled) {
        this.scrobbleEnabled = scrobbleEnabled;
    }

    public boolean isPasswordExists() {
        return passwordExists;
    }

    public String getFacebookUUID() {
        return facebookUUID;
    }

    public String getLastFMSessionKey() {
        return lastFMSessionKey;
    }

    /**
     * The setters are the only way to fill the last.fm pair outside deserialization, because the
     * constructor skips both fields.
     */
    public void setLastFMSessionKey(String lastFMSessionKey) {
        this.lastFMSessionKey = lastFMSessionKey;
    }

    public String getLastFMUserName() {
        return lastFMUserName;
    }

    public void setLastFMUserName(String lastFMUserName) {
        this.lastFMUserName = lastFMUserName;
    }
}
