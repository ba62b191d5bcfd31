package com.brirevio.network.brooklyn.data.request;

/**
 * Body for deactivateUser: the user's id, names and gender with the status to set.
 */
public class DeactivateUserRequest {
    private String userID;
    private String firstName;
    private String lastName;
    private String gender;
    private Long idStatus;

    public DeactivateUserRequest(String userID, String firstName, String lastName, String gender, Long idStatus) {
        this.userID = userID;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.idStatus = idStatus;
    }
}
