/*
 * Replacement for Firebase Realtime Database (a server that can't be had here): one in-process
 * store that keeps each value as Gson JSON under its path, for as long as the process lives.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    final Map<String, String> values = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    /**
     * Path is an exact key; unlike Firebase, parents don't include children.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
