// Stand-in for Firebase App Indexing: keeps the user actions that are going on.
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUserActions {
    private static final FirebaseUserActions instance = new FirebaseUserActions();
    private final List<String> started = new ArrayList<>();

    public static FirebaseUserActions getInstance() {
        return instance;
    }

    public void start(Action action) {
        started.add(action.toString());
    }

    public void end(Action action) {
        started.remove(action.toString());
    }
}
