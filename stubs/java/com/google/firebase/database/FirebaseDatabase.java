// Stand-in for com.google.firebase.database.FirebaseDatabase: the entry point to the in-memory
// Realtime Database tree (see Repo), one per process.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}
