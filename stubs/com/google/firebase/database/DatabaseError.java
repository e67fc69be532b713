// Stand-in for the Firebase Realtime Database client: the error a cancelled read reports.
package com.google.firebase.database;

public class DatabaseError {
}
