/*
 * Stand-in for com.google.firebase.database.DatabaseException (Firebase Realtime Database SDK):
 * thrown when a value cannot be mapped to or from a class.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
