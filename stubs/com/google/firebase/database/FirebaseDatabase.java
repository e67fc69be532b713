// Stand-in for the Firebase Realtime Database client: one in-memory tree per process, filled with
// DatabaseReference.setValue, whose listeners are called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private final Map<String, Object> values = new HashMap<>();
    private final List<Object[]> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /**
     * Values are kept per exact path. Ancestor listeners are told of the change but read only the
     * value at their own path, not the merged subtree the real client gives. Listeners below the
     * written path are not told at all.
     */
    synchronized void setValue(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
        for (Object[] entry : listeners) {
            String listened = (String) entry[0];
            if (listened.isEmpty() || path.equals(listened) || path.startsWith(listened + "/")) {
                deliver(listened, (ValueEventListener) entry[1]);
            }
        }
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        listeners.add(new Object[]{path, listener});
        deliver(path, listener);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        listeners.removeIf(entry -> isEntryFor(entry, path, listener));
    }

    private synchronized boolean isListening(String path, ValueEventListener listener) {
        return listeners.stream().anyMatch(entry -> isEntryFor(entry, path, listener));
    }

    private static boolean isEntryFor(Object[] entry, String path, ValueEventListener listener) {
        return entry[0].equals(path) && entry[1] == listener;
    }

    private void deliver(final String path, final ValueEventListener listener) {
        final DataSnapshot snapshot = new DataSnapshot(values.get(path));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A listener removed after this delivery was queued gets nothing more.
                if (isListening(path, listener)) {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }
}
