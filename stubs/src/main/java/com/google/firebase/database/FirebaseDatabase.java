/*
 * Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database SDK): one
 * shared instance whose references all point into the in-process tree (LocalTree).
 */
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
