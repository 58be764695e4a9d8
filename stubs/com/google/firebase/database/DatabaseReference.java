/*
 * Replacement for Firebase's reference to one path (a server that can't be had here): setValue
 * stores the value as JSON (null removes it), a single-value listener is answered with what is
 * stored there.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public void setValue(Object value) {
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, new Gson().toJson(value));
        }
    }

    /**
     * Answers at once on the calling thread; Firebase calls back later, asynchronously.
     */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.values.get(path)));
    }
}
