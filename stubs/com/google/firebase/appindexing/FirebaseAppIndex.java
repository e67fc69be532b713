// Stand-in for Firebase App Indexing: keeps the entries the app puts in the on-device index.
package com.google.firebase.appindexing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FirebaseAppIndex {
    private static final FirebaseAppIndex instance = new FirebaseAppIndex();
    private final List<Indexable> indexables = new ArrayList<>();

    public static FirebaseAppIndex getInstance() {
        return instance;
    }

    public void update(Indexable... entries) {
        indexables.addAll(Arrays.asList(entries));
    }
}
