/*
 * Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication SDK): a provider
 * id with what proves the identity there (email and password, or a Facebook access token).
 */
package com.google.firebase.auth;

public class AuthCredential {

    final String provider;
    final String email;
    final String secret;

    AuthCredential(String provider, String email, String secret) {
        this.provider = provider;
        this.email = email;
        this.secret = secret;
    }
}
