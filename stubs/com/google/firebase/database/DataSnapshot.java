/* Replacement for Firebase's snapshot (a server that can't be had here): the JSON read at a path. */
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    public <T> T getValue(Class<T> type) {
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
