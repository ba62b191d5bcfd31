/*
 * Carries its values only through its fields, with no getters or annotations, so the JSON keys
 * come from the field names as the converter maps them.
 */
package com.brirevio.network.brooklyn.data.request;

/**
 * Body for updateUser: the profile form's values and the last.fm link.
 */
public class UpdateUserRequest {
    private String userID;
    private String firstName;
    private String lastName;
    private String gender;
    private String zipCode;
    private boolean scrobbleEnabled;
    private String lastFMUserName;
    private String lastFMSessionKey;

    /**
     * lastFMUserName comes before lastFMSessionKey and both are Strings, so swapping the two
     * arguments compiles and sends each value under the other's key.
     */
    public UpdateUserRequest(String userID, String firstName, String lastName, String gender, String zipCode,
                             boolean scrobbleEnabled, String lastFMUserName, String lastFMSessionKey) {
        this.userID = userID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.zipCode = zipCode;
        this.scrobbleEnabled = scrobbleEnabled;
        this.lastFMUserName = lastFMUserName;
        this.lastFMSessionKey = lastFMSessionKey;
    }
}
