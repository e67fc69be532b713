package com.evbelix.www.locoladoo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Screen with an update button; while open, it copies the remote "force_update" and
 * "latest_version" values into the "update" preferences file.
 */
public class UpdateActivity extends AppCompatActivity {

    private SharedPreferences prefs;
    private DatabaseReference forceUpdateRef, latestVersionRef;
    private ValueEventListener forceUpdateListener, latestVersionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        // This is the same "update" preferences file that LadooActivity reads the "lang" key from.
        prefs = getSharedPreferences("update", MODE_PRIVATE);
        // One editor is shared by both listeners below; each commit writes whatever both have put
        // so far.
        final SharedPreferences.Editor editor = prefs.edit();

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference();
        forceUpdateRef = databaseReference.child("force_update");
        latestVersionRef=databaseReference.child("latest_version");


        // The listener writes to the "forceupdate" key each time this remote value is delivered,
        // until onDestroy removes it.
        forceUpdateListener = forceUpdateRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot dataSnapshot) {
                // The remote value is read as a Boolean and stored under "forceupdate"; a missing
                // node is stored as false.
                editor.putBoolean("forceupdate",Boolean.TRUE.equals(dataSnapshot.getValue(Boolean.class)));
                // commit() writes synchronously, so the flag is on disk before the callback
                // returns.
                editor.commit();
            }

            @Override
            public void onCancelled( DatabaseError databaseError) {

            }
        });

        latestVersionListener = latestVersionRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange( DataSnapshot dataSnapshot) {
                // The remote value is read as an Integer and stored under "latest"; a missing node
                // is stored as -1, the default LauncherActivity reads.
                Integer latestVersion = dataSnapshot.getValue(Integer.class);
                editor.putInt("latest",latestVersion != null ? latestVersion : -1);
                editor.commit();
            }

            @Override
            public void onCancelled( DatabaseError databaseError) {

            }
        });


    }


    /**
     * Click handler for the update button; it opens the app's Play Store page in whatever app
     * handles the link.
     */
    public void onUpdateClicked(View view) {

        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits the handlers to apps that accept links from a browser.
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evbelix.www.locoladoo"));
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        forceUpdateRef.removeEventListener(forceUpdateListener);
        latestVersionRef.removeEventListener(latestVersionListener);
        super.onDestroy();
    }
}
