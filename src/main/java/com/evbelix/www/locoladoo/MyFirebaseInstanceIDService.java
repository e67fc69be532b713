/*
 * Writes each refreshed messaging token to the single "token" node at the database root, so every
 * refresh overwrites the previous value.
 */
package com.evbelix.www.locoladoo;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String token =  FirebaseInstanceId.getInstance().getToken();
        saveToken(token);
    }

    private void saveToken(String token)
    {
        FirebaseDatabase.getInstance().getReference("token").setValue(token);
    }
}
