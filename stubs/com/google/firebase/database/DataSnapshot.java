// Stand-in for the Firebase Realtime Database client: the value of one node when it was read.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (valueType == Integer.class && (value instanceof Integer || value instanceof Long)) {
            return valueType.cast(((Number) value).intValue());
        }
        // Other mismatches give null here; Firebase throws.
        return null;
    }
}
