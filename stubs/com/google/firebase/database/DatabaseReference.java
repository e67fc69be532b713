// Stand-in for the Firebase Realtime Database client: a path in the in-memory tree of
// FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The real client throws on path characters such as '.', '#' or '$'; this stub accepts them.
     */
    public DatabaseReference child(String childPath) {
        String joined = path;
        for (String segment : childPath.split("/")) {
            if (!segment.isEmpty()) {
                joined = joined.isEmpty() ? segment : joined + "/" + segment;
            }
        }
        return new DatabaseReference(database, joined);
    }

    public void setValue(Object value) {
        database.setValue(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
