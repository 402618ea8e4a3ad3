// Stand-in for com.google.firebase.database.DatabaseError: why a listener was cancelled or a write
// failed. The in-memory tree has no security rules, so it reports none.
package com.google.firebase.database;

public class DatabaseError {

    private final int code;
    private final String message;
    private final String details;

    DatabaseError(int code, String message, String details) {
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetails() {
        return details;
    }
}
