/*
 * Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database SDK). The
 * in-process tree has no access rules, so no read is ever cancelled with one.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }
}
