package com.brirevio.network.brooklyn.data.request;

/**
 * Body for changePassword: the user, the current password and the new one twice.
 */
public class ChangePasswordRequest {
    private String userID;
    private String currentPassword;
    private String newPassword;
    private String confirmPassword;

    public ChangePasswordRequest(String userID, String currentPassword, String newPassword, String confirmPassword) {
        this.userID = userID;
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
