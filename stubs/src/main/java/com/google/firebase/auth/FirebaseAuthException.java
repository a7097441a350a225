/*
 * Stand-in for com.google.firebase.auth.FirebaseAuthException (Firebase Authentication SDK): the
 * exception of a failed auth task; its message is the service's error text.
 */
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {

    public FirebaseAuthException(String message) {
        super(message);
    }
}
