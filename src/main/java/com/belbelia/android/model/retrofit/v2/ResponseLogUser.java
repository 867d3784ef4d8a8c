/*
 * Holds one field, token, which is filled from the login answer and read through getToken.
 */
package com.belbelia.android.model.retrofit.v2;

/**
 * Answer of the login: the token sent as bearer on the authenticated calls.
 */
public class ResponseLogUser {

    private String token;

    public String getToken() {
        return token;
    }
}
