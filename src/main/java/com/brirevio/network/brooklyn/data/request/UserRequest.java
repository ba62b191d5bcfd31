/*
 * Holds the sign-up values for serialization only. Nothing here checks that password equals
 * confirmPassword or parses dob, which passes through as text.
 */
package com.brirevio.network.brooklyn.data.request;

/**
 * Body for createUser: the sign-up form.
 */
public class UserRequest {
    private String email;
    private String password;
    private String confirmPassword;
    private String dob;
    private String gender;
    private String zipCode;

    public UserRequest(String email, String password, String confirmPassword, String dob, String gender, String zipCode) {
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.dob = dob;
        this.gender = gender;
        this.zipCode = zipCode;
    }
}
