package com.google.firebase.database;

/** Replacement for Firebase's value listener (a server that can't be had here). */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
