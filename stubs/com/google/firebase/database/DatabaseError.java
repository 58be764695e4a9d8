/* Replacement for Firebase's error (a server that can't be had here): the in-process store never fails. */
package com.google.firebase.database;

public class DatabaseError {
}
