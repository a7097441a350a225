/*
 * Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage SDK): the bucket is a
 * folder under the app's files folder.
 */
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
