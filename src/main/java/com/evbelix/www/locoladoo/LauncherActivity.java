/*
 * Splash screen that decides where the app starts. onCreate reads values cached in the "update"
 * preferences: an update prompt is shown when "update" is true and "appcode" is newer than the
 * installed versionCode; otherwise openNextScreen runs if the device is online. openNextScreen
 * waits splashDelay, then routes to UpdateActivity when a forced update names a newer version, or
 * else to LanguageActivity or GameChoiceActivity depending on whether a language is saved. When
 * online, database listeners refresh "update" and "appcode" for the next launch; when offline, a
 * connectivity receiver is registered and a dialog asks for a connection.
 */
package com.evbelix.www.locoladoo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

public class LauncherActivity extends androidx.appcompat.app.AppCompatActivity {


    PackageInfo packageInfo;
    /**
     * Milliseconds openNextScreen waits before routing; 500 gives a half-second splash.
     */
    private static int splashDelay = 500;
    private boolean forceUpdate;
    /**
     * Cached by GameChoiceActivity on an earlier run; the default -1 fails latestVersion >
     * versionCode for any real build, so no forced update follows from an empty cache.
     */
    private int latestVersion;
    SharedPreferences preferences;
    String language;
    /**
     * Set only when the offline branch registers a receiver, so onDestroy unregisters in just that
     * case.
     */
    private OnlineReceiver registeredReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // crash reporting setup
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        setContentView(R.layout.activity_launcher);
        // Hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FirebaseMessaging.getInstance().subscribeToTopic("Loco");
        FirebaseMessaging.getInstance().subscribeToTopic("Baazi");


        final ConnectivityChecker connectivityChecker = new ConnectivityChecker(LauncherActivity.this);
        try {
            // Its versionCode is the local build number that every comparison below uses.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        preferences = getSharedPreferences("update", MODE_PRIVATE);
        forceUpdate = preferences.getBoolean("forceupdate",false);
        latestVersion = preferences.getInt("latest",-1);
        boolean update = preferences.getBoolean("update",false);
        // Defaulting to the installed versionCode means an uncached value cannot trigger the
        // prompt, since equal codes fail the > test.
        int appCode = preferences.getInt("appcode",packageInfo.versionCode);
        language = preferences.getString("lang",null);
        // For example, update true, appcode 12 and versionCode 10 show the dialog, while appcode
        // 10 falls through to the online check.
        if(update)
        {
            if(appCode > packageInfo.versionCode)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("New update is available")
                        .setMessage("Download our app update having new exciting features")
                        .setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evbelix.www.locoladoo"));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                openNextScreen();
                            }
                        }).create().show();

                            }

            else
            {
                // When offline nothing routes here; the offline branch further down shows its own
                // dialog instead.
                if(connectivityChecker.isOnline())
                {
                    openNextScreen();
                }

            }
        }
        else
        {
            if(connectivityChecker.isOnline())
            {
                openNextScreen();
            }
        }


        DatabaseReference remoteConfig = FirebaseDatabase.getInstance().getReference();
        DatabaseReference updateRef = remoteConfig.child("update");
        DatabaseReference appCodeRef = remoteConfig.child("appcode");
        final OnlineReceiver onlineReceiver = new OnlineReceiver();

        if(connectivityChecker.isOnline())
        {
            try {
                unregisterReceiver(onlineReceiver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // Each listener has its own editor; what it writes is read on the next launch, because
            // this run has already read the preferences above.
            appCodeRef.addValueEventListener(new ValueEventListener() {
                SharedPreferences.Editor editor = preferences.edit();
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // A missing "appcode" node is stored as the installed versionCode, the default
                    // read above, so no update prompt follows from it.
                    Integer appcode = dataSnapshot.getValue(Integer.class);
                    editor.putInt("appcode",appcode != null ? appcode : packageInfo.versionCode);
                    editor.commit();

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
            updateRef.addValueEventListener(new ValueEventListener() {
                SharedPreferences.Editor editor = preferences.edit();
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Only the exact string "1" enables the prompt; a missing node disables it.
                    if("1".equals(dataSnapshot.getValue(String.class))) {
                        editor.putBoolean("update",true);
                        editor.commit();
                    }
                    else {
                        editor.putBoolean("update",false);
                        editor.commit();
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    openNextScreen();
                }
            });

        }
        else
        {
            // The receiver is remembered for onDestroy; the dialog only dismisses itself and does
            // not route.
            registerReceiver(onlineReceiver,new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            registeredReceiver = onlineReceiver;
            AlertDialog.Builder alertdialog = new AlertDialog.Builder(this);
            alertdialog.setTitle("No Internet Connection")
                    .setMessage("Please connect your device to an active internet connection")
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        }
    }

    /**
     * Posts the routing on a Handler for the calling thread's looper after splashDelay; every
     * branch finishes the splash so Back cannot return to it.
     */
    private void openNextScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if(forceUpdate)
                {
                    // E.g. latestVersion 15 and versionCode 14 open UpdateActivity, while 14
                    // against 14 falls through to the language check.
                    if(latestVersion > packageInfo.versionCode)
                    {
                        Intent intent = new Intent(LauncherActivity.this, UpdateActivity.class);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        /* close splash activity */
                        finish();
                    }
                    else
                    {
                        // As below, the picker opens first when no language was chosen yet.
                        Intent intent = new Intent(LauncherActivity.this, language == null ? LanguageActivity.class : GameChoiceActivity.class);
                        intent.putExtra("flag",1);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        /* close splash activity */
                        finish();
                    }
                }

               else
                {
                    if(language==null) {
                        Intent mainIntent = new Intent(LauncherActivity.this, LanguageActivity.class);
                        // Flag 1 tells LanguageActivity to continue to GameChoiceActivity after
                        // saving.
                        mainIntent.putExtra("flag",1);
                        startActivity(mainIntent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        /* close splash activity */
                        finish();
                    }

                    else
                    {
                        // No flag extra is needed here, since GameChoiceActivity reads none.
                        Intent mainIntent = new Intent(LauncherActivity.this, GameChoiceActivity.class);
                        startActivity(mainIntent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        /* close splash activity */
                        finish();
                    }
                }
            }
        }, splashDelay);
    }


    @Override
    public void onStop() {
        // The splash finishes as soon as it leaves the foreground, so it never stays behind
        // another screen in the back stack.
        super.onStop();
        finish();
    }

    @Override
    protected void onDestroy() {
        // The receiver registered while offline is released with the splash.
        if (registeredReceiver != null) {
            unregisterReceiver(registeredReceiver);
        }
        super.onDestroy();
    }

}
