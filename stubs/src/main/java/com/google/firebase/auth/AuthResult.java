/*
 * Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication SDK): the result type
 * of sign-in and link tasks; nothing is read from it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
