/*
 * Home screen that shows the sessions of the selected game as cards and opens LadooChoiceActivity
 * for the tapped session. onCreate applies the saved language to the resources before inflating
 * the layout, then sets card labels by game type. It subscribes to two Firebase Realtime Database
 * nodes: a time node whose string replaces the second card's label as it changes, and an
 * "Emergency" node holding a link for the drawer's emergency item. It also sets up a navigation
 * drawer with share, store, feedback, about, website and emergency actions. onDestroy removes both
 * database listeners and destroys the ad, and a connectivity receiver is registered between
 * onStart and onStop.
 */
package com.evbelix.www.locoladoo.Loco;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evbelix.www.locoladoo.AboutActivity;
import com.evbelix.www.locoladoo.GameNames;
import com.evbelix.www.locoladoo.MyFirebaseInstanceIDService;
import com.evbelix.www.locoladoo.OfflineReceiver;
import com.evbelix.www.locoladoo.R;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    MaterialCardView afternoonCard, nightCard, eveningCard;
    String gameType;
    TextView firstLabel, secondLabel, thirdLabel;
    private DrawerLayout drawerLayout;
    private OfflineReceiver receiver;
    private AdView adView;
    private SharedPreferences prefs;
    private String language;

    /**
     * The "Emergency" listener writes this value and the drawer handler reads it. It stays null
     * until the first string arrives.
     */
    private String emergencyUrl;
    /**
     * These remember which time node was subscribed and with which listener, so onDestroy removes
     * exactly what was added.
     */
    private DatabaseReference emergencyRef, timeRef;
    private ValueEventListener emergencyListener, timeListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences("update", Context.MODE_PRIVATE);

        // Setting language

        language = prefs.getString("lang", null);
        // The locale is changed before setContentView so that inflated string resources resolve in
        // the saved language. With no saved language, the configuration is passed back unchanged.
        // SDK levels below JELLY_BEAN_MR1 have no setLocale, so the public locale field is set
        // instead.
        Resources res = this.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (language!=null){
                conf.setLocale(new Locale(language));}
        } else { if (language!=null){conf.locale = new Locale(language); }}

        res.updateConfiguration(conf, dm);


        setContentView(R.layout.activity_main);

        adView = new AdView(this, "YOUR_MAIN_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        Intent i = getIntent();
        // gameType must be in the launching Intent, because equals is called on it below and again
        // when the time node is chosen.
        gameType = i.getStringExtra(GameNames.gameNameKey);

        firstLabel = findViewById(R.id.button3);
        secondLabel = findViewById(R.id.button6);
        thirdLabel = findViewById(R.id.button7);


        eveningCard = findViewById(R.id.evening);
        afternoonCard = findViewById(R.id.afternoon);
        nightCard = findViewById(R.id.night);

        eveningCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onEveningClicked(v);
            }
        });

        afternoonCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAfternoonClicked(v);
            }
        });

        nightCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNightClicked(v);
            }
        });

        // For this game type, thirdLabel keeps its layout text. Only the qureka type relabels the
        // third card.
        if (gameType.equals(GameNames.brainBaazi)) {

            if("hi".equals(language)){

                firstLabel.setText("दोपहर के 1:00 का\nब्रेनबा\u095bी चिटकोड");
                secondLabel.setText("रात के 10:00 का\nब्रेनबा\u095bी चिटकोड");
            }
            else {
            firstLabel.setText("BrainBaazi Cheat Code\nOf 1:00 PM Game");
            secondLabel.setText("BrainBaazi Cheat Code\nOf 8:30 PM Game");}

            firstLabel.setTextColor(Color.WHITE);
            secondLabel.setTextColor(Color.WHITE);
        }

        // Only this game type makes the evening card visible, so the "Evening" choice can only be
        // tapped for it.
        if (gameType.equals(GameNames.qureka)) {

            eveningCard.setVisibility(View.VISIBLE);
            if("hi".equals(language)){

                firstLabel.setText("दोपहर के 2:30 का\nक्यूरेका लॉलीपॉप");
                secondLabel.setText("रात के 9:00 का\nक्यूरेका लॉलीपॉप");
                thirdLabel.setText("रात के 8:00 का\nक्यूरेका लॉलीपॉप");
            }
            else{
            firstLabel.setText("Qureka Lollipop\nOf 2:30 PM Game");
            secondLabel.setText("Qureka Lollipop\nOf 9:00 PM Game");
            thirdLabel.setText("Qureka Lollipop\nOf 8:00 PM Game");}
        }



        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        // Three time references are built, but only one gets a listener, chosen by game type
        // below.
        DatabaseReference timeReference = firebaseDatabase.getReference().child("time");
        DatabaseReference brainbaaziReference = firebaseDatabase.getReference().child("BrainBaazi").child("time");
        DatabaseReference qurekaReference = firebaseDatabase.getReference().child("Qureka").child("time");
        emergencyRef = firebaseDatabase.getReference().child("Emergency");

        // The value is stored for the emergency menu item. Until it arrives, or if the node holds
        // no string, that item does nothing. This listener and the time listener below are removed
        // in onDestroy.
        emergencyListener = emergencyRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                emergencyUrl = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // Exactly one branch runs, so timeRef and timeListener are always set. Any game type other
        // than loco or brainBaazi falls to the else branch and uses qurekaReference. Each listener
        // changes only secondLabel, and only when the node holds a string; a missing value leaves
        // the previous text. For example, a node holding "9:30 PM" gives an English label ending
        // in "Of 9:30 PM Game".
        if (gameType.equals(GameNames.loco)) {
            timeRef = timeReference;
            timeListener = timeReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue(String.class) != null) {
                        if("hi".equals(language))
                            secondLabel.setText("रात के " + dataSnapshot.getValue(String.class) + " का\nलोको लड्डू");
                        else
                            secondLabel.setText("Loco Ladoo\nOf " + dataSnapshot.getValue(String.class) + " Game");}
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } else if (gameType.equals(GameNames.brainBaazi)) {
            timeRef = brainbaaziReference;
            timeListener = brainbaaziReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue(String.class) != null) {
                        if("hi".equals(language))
                            secondLabel.setText("रात के " + dataSnapshot.getValue(String.class) + " का\nब्रेनबा\u095bी चिटकोड");
                        else
                            secondLabel.setText("BrainBaazi Cheat Code\nOf " + dataSnapshot.getValue(String.class) + " Game");}
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        } else {
            timeRef = qurekaReference;
            timeListener = qurekaReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue(String.class) != null) {
                        if("hi".equals(language))
                            secondLabel.setText("रात के " + dataSnapshot.getValue(String.class) + " का\nक्यूरेका लॉलीपॉप");
                        else
                            secondLabel.setText("Qureka Lollipop\nOf " + dataSnapshot.getValue(String.class) + " Game");}
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }

        // Only load errors get a response here: their message is logged under the tag "error".
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("error", adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        // The service object is created directly and its onTokenRefresh runs synchronously on the
        // main thread during onCreate.
        MyFirebaseInstanceIDService instanceIDService = new MyFirebaseInstanceIDService();
        instanceIDService.onTokenRefresh();

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionbar = getSupportActionBar();
        // getSupportActionBar returns the toolbar just installed, so it is not null here. With
        // home-as-up showing the menu icon, the home button reaches onOptionsItemSelected, which
        // opens the drawer.
        actionbar.setDisplayHomeAsUpEnabled(true);
        // set drawer icon
        actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);

        drawerLayout = findViewById(R.id.drawer_layout);

        NavigationView navigationView = findViewById(R.id.nav_view);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // Unchecking keeps any drawer entry from staying highlighted after it is tapped.
                menuItem.setChecked(false);
                // close drawer when item is tapped
                drawerLayout.closeDrawers();

                // Each check is a separate if, and an item id matches at most one of them. The
                // share chooser starts only if some app can handle the send intent; otherwise the
                // tap does nothing.
                if (menuItem.getItemId() == R.id.share) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.evbelix.www.locoladoo");
                    share.setType("text/plain");
                    Intent chooser = Intent.createChooser(share, "Share Using");
                    if (share.resolveActivity(getPackageManager()) != null) {

                        startActivity(chooser);
                    }
                }
                if (menuItem.getItemId() == R.id.review) {
                    Intent openStore = new Intent();
                    openStore.setAction(Intent.ACTION_VIEW);
                    openStore.addCategory(Intent.CATEGORY_BROWSABLE);
                    openStore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evbelix.www.locoladoo"));
                    startActivity(openStore);
                }
                if (menuItem.getItemId() == R.id.feedback) {

                    // ACTION_SENDTO with a mailto URI limits the choices to apps that handle
                    // email.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "feedback@triviatips.example", null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Loco Ladoo App");
                    startActivity(Intent.createChooser(intent, "Send feedback using"));

                }

                if (menuItem.getItemId() == R.id.about) {

                    Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                    startActivity(intent);
                }
                if (menuItem.getItemId() == R.id.website) {

                    Intent openWebsite = new Intent();
                    openWebsite.setAction(Intent.ACTION_VIEW);
                    openWebsite.addCategory(Intent.CATEGORY_BROWSABLE);
                    openWebsite.setData(Uri.parse("http://www.triviatips.example"));
                    startActivity(openWebsite);

                }

                // Until the "Emergency" node has delivered a string, this item does nothing beyond
                // closing the drawer.
                if(menuItem.getItemId()==R.id.emergency && emergencyUrl!=null){
                    Intent emergency = new Intent();
                    emergency.setAction(Intent.ACTION_VIEW);
                    emergency.addCategory(Intent.CATEGORY_BROWSABLE);
                    emergency.setData(Uri.parse(emergencyUrl));
                    startActivity(emergency);

                }

                // Returning true reports the item as handled, whatever its id.
                return true;
            }
        });
    }

    public void onAfternoonClicked(View v) {

        launchChoice("Afternoon");
    }

    /**
     * The slot name, "Afternoon", "Night" or "Evening", is sent as the "choice" extra.
     */
    private void launchChoice(String choice) {
        // gameType is passed on so that LadooChoiceActivity can relabel its cards for the same
        // game.
        Intent intent1 = new Intent(MainActivity.this, LadooChoiceActivity.class);
        intent1.putExtra(GameNames.gameNameKey, gameType);
        intent1.putExtra("choice", choice);
        startActivity(intent1);
    }

    public void onNightClicked(View v) {
        launchChoice("Night");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The result of super is ignored. Only the home button does anything here, by opening the
        // drawer, and every item is reported as handled.
        super.onOptionsItemSelected(item);
        // determine which menu item was selected
        switch (item.getItemId()) {

            // drawer
            case android.R.id.home:
                drawerLayout.openDrawer(Gravity.START);
                return true;


        }

        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This removes the receiver registered in onStart. Unregistering without a matching
        // registration throws IllegalArgumentException.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Every start creates and registers a fresh receiver, which the next onStop removes.
        receiver = new OfflineReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onEveningClicked(View v) {
        launchChoice("Evening");
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // emergencyRef, timeRef and their listeners are all assigned in onCreate. Removing them
        // stops database callbacks from touching the views of a destroyed activity.
        emergencyRef.removeEventListener(emergencyListener);
        timeRef.removeEventListener(timeListener);
        super.onDestroy();
    }
}
