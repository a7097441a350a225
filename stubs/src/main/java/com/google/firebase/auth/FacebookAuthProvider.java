/*
 * Stand-in for com.google.firebase.auth.FacebookAuthProvider (Firebase Authentication SDK): the
 * access token itself identifies the Facebook person.
 */
package com.google.firebase.auth;

public class FacebookAuthProvider {

    private FacebookAuthProvider() {
    }

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential("facebook.com", null, accessToken);
    }
}
