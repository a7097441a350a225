/*
 * Stand-in for com.google.firebase.auth.UserInfo (Firebase Authentication SDK): one provider entry
 * of a user.
 */
package com.google.firebase.auth;

public interface UserInfo {

    String getProviderId();
}
