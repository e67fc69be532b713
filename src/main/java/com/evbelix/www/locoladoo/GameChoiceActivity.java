/*
 * Hosts the game-picker home screen. Before inflating the layout, it applies the language saved in
 * the "update" preferences to the resources. It wires three cards that each open MainActivity with
 * a different GameNames value, plus a navigation drawer for share, review, feedback, about,
 * website and emergency links. onCreate also loads an Audience Network banner and attaches three
 * Firebase Realtime Database listeners: two cache update values in the shared preferences for
 * LauncherActivity, and one keeps emergencyUrl for the drawer. onStart and onStop pair a
 * connectivity receiver with an app-indexing view action, and onDestroy removes the listeners and
 * the ad.
 */
package com.evbelix.www.locoladoo;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.FacebookSdk;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evbelix.www.locoladoo.Loco.MainActivity;

import java.util.Locale;

public class GameChoiceActivity extends androidx.appcompat.app.AppCompatActivity {
    MaterialCardView locoCard;
    MaterialCardView baaziCard;
    MaterialCardView qurekaCard;
    /**
     * Single editor shared by the force and latest listeners; commit writes synchronously, so a
     * value is on disk before the next callback runs.
     */
    private SharedPreferences.Editor editor;
    SharedPreferences preferences;
    /**
     * Language code saved by LanguageActivity, or null when none was chosen, in which case the
     * device locale is left in effect.
     */
    String language;
    private DrawerLayout drawerLayout;
    private OfflineReceiver connectivityReceiver;
    private AdView adView;
    /**
     * Last value of the "Emergency" node; it stays null until the first snapshot arrives, so the
     * drawer's emergency item does nothing before then.
     */
    private String emergencyUrl;
    private int counter = 0;
    /**
     * References and listeners are kept as fields so that onDestroy can detach the exact listener
     * objects attached in onCreate.
     */
    private DatabaseReference force, latest, emergency;
    private ValueEventListener forceListener, latestListener, emergencyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the same "update" preferences file that LauncherActivity and LanguageActivity use.
        preferences = getSharedPreferences("update", MODE_PRIVATE);
        language = preferences.getString("lang",null);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // API 17 and later use setLocale, while older releases assign the public locale field
        // directly; with no saved language the configuration is left unchanged on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            if(language != null) {
                configuration.setLocale(new Locale(language));
            }
        }
        else
        {
            if(language != null) {
                configuration.locale = new Locale(language);
            }
        }

        // This must run before setContentView so the layout inflates with the chosen locale's
        // strings, e.g. a saved "hi" makes resource lookups use Hindi where it is provided.
        resources.updateConfiguration(configuration, dm);
        setContentView(R.layout.activity_game_choice);
        // Both ad SDK initialisations run before the banner below is created and loaded.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AudienceNetworkAds.initialize(this);
        locoCard = findViewById(R.id.lococv);
        baaziCard = findViewById(R.id.baazicard);
        qurekaCard = findViewById(R.id.qurekacard);
        editor  = preferences.edit();
        com.facebook.ads.AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        // The 50dp-high banner is built in code and added to banner_container before loadAd is
        // called.
        adView = new AdView(this,"YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Only load errors are acted on, by logging their message; the other callbacks are empty.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("alex",adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        // Non-null here because the toolbar was just installed; the home button gets a menu icon,
        // and onOptionsItemSelected maps it to opening the drawer.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_black_24dp);
        drawerLayout = findViewById(R.id.drawer_layout);
        // RateThisApp counts this launch in onCreate; Config(3, 5) lets showRateDialogIfNeeded
        // show the dialog once the app has been installed 3 days and launched 5 times.
        com.kobakei.ratethisapp.RateThisApp.onCreate(this);
        com.kobakei.ratethisapp.RateThisApp.init(new com.kobakei.ratethisapp.RateThisApp.Config(3,5));
        com.kobakei.ratethisapp.RateThisApp.showRateDialogIfNeeded(GameChoiceActivity.this);
        // Each card delegates to a public handler that starts MainActivity with its own game name
        // extra.
        locoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLocoPressed(v);
            }
        });
        baaziCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBaaziClicked(v);
            }
        });
        qurekaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onQurekaClicked(v);
            }
        });



        NavigationView navigationView = findViewById(R.id.nav_view);
        // Items are matched by separate id checks; the drawer closes and true is returned for
        // every item, so the selection is consumed even when nothing is launched.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                menuItem.setChecked(false);
                drawerLayout.closeDrawers();
                if (menuItem.getItemId() == R.id.share) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.evbelix.www.locoladoo");
                    sendIntent.setType("text/plain");

                    Intent shareIntent = Intent.createChooser(sendIntent, "Share Using");
                    // The chooser starts only when some app can handle plain-text ACTION_SEND;
                    // otherwise the item does nothing.
                    if (sendIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(shareIntent);
                    }
                }
                if (menuItem.getItemId() == R.id.review) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evbelix.www.locoladoo"));
                    startActivity(intent);
                }
                if (menuItem.getItemId() == R.id.feedback) {
                    // ACTION_SENDTO with a mailto URI limits the chooser to mail apps, and the
                    // subject is prefilled.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@gamesite.example", null));
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Loco Ladoo App");
                    startActivity(Intent.createChooser(mailIntent, "Send feedback using"));
                }
                if (menuItem.getItemId() == R.id.about) {
                    Intent intent = new Intent(GameChoiceActivity.this, AboutActivity.class);
                    startActivity(intent);
                }
                if (menuItem.getItemId() == R.id.website) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse("http://www.gamesite.example"));
                    startActivity(intent);
                }
                if (menuItem.getItemId() == R.id.emergency) {
                    // Skipped until the Emergency listener has delivered a string value.
                    if(emergencyUrl != null) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(emergencyUrl));
                        startActivity(intent);
                    }
                }
                return true;
            }
        });

        // All three listeners hang off the database root; each fires once with the current value
        // and again on every later change while attached.
        DatabaseReference remoteConfig = FirebaseDatabase.getInstance().getReference();
        force = remoteConfig.child("force_update");
        latest = remoteConfig.child("latest_version");

        // These listeners only cache remote values into preferences; LauncherActivity reads them
        // on the next start, not this one. They are removed in onDestroy.
        forceListener = force.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing or non-boolean node gives null, which is stored as no forced update.
                Boolean enable = dataSnapshot.getValue(Boolean.class);
                editor.putBoolean("forceupdate",Boolean.TRUE.equals(enable));
                editor.commit();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        latestListener = latest.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing "latest_version" node is stored as -1, the default LauncherActivity
                // reads when none was cached.
                Integer latestVersion = dataSnapshot.getValue(Integer.class);
                editor.putInt("latest",latestVersion != null ? latestVersion : -1);
                editor.commit();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        emergency = remoteConfig.child("Emergency");
        emergencyListener = emergency.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node gives null, which makes the emergency drawer item inert again.
                emergencyUrl = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
        // A deep link that opened this screen is only logged; it does not change navigation.
        Uri deepLinkData = getIntent().getData();
        if(deepLinkData !=null)
        {
            Log.d("tag",deepLinkData.toString());
        }
    }

    /**
     * The three card handlers build the same explicit intent to MainActivity and differ only in
     * the GameNames value put under gameNameKey.
     */
    public void onLocoPressed(View view)
    {
        Intent intent = new Intent(GameChoiceActivity.this, MainActivity.class);
        intent.putExtra(GameNames.gameNameKey,GameNames.loco);
        startActivity(intent);
    }

    public void onBaaziClicked(View view)
    {
        Intent intent = new Intent(GameChoiceActivity.this, MainActivity.class);
        intent.putExtra(GameNames.gameNameKey,GameNames.brainBaazi);
        startActivity(intent);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        int id = item.getItemId();
        switch (id)
        {
            case android.R.id.home:
                // The toolbar's home button opens the drawer from the start edge.
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.change_lang:
                // Flag 1 makes LanguageActivity return to a new GameChoiceActivity after saving;
                // this instance finishes so that the new one reapplies the locale in its onCreate.
                Intent i = new Intent(this, LanguageActivity.class);
                i.putExtra("flag",1);
                startActivity(i);
                finish();
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.firebase.appindexing.FirebaseUserActions.getInstance().end(getAppIndexAction());
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh receiver on each start keeps the field pointing at the one that onStop must
        // unregister.
        connectivityReceiver = new OfflineReceiver();
        registerReceiver(connectivityReceiver,new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        com.google.firebase.appindexing.FirebaseAppIndex.getInstance().update(new com.google.firebase.appindexing.Indexable.Builder().setName("Main").setUrl("http://www.gamesite.example").build());
        com.google.firebase.appindexing.FirebaseUserActions.getInstance().start(getAppIndexAction());

    }


    /**
     * The same view action is built for start and end so FirebaseUserActions receives a matching
     * pair.
     */
    public com.google.firebase.appindexing.Action getAppIndexAction()
    {
        return com.google.firebase.appindexing.builders.Actions.newView("Main","http://www.gamesite.example");
    }
    public void onQurekaClicked(View view)
    {
        Intent intent = new Intent(GameChoiceActivity.this,MainActivity.class);
        intent.putExtra(GameNames.gameNameKey,GameNames.qureka);
        startActivity(intent);
    }


    /**
     * The ad view and the database listeners are released before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Listeners are removed by reference, so the objects stored in onCreate must be passed
        // back here.
        force.removeEventListener(forceListener);
        latest.removeEventListener(latestListener);
        emergency.removeEventListener(emergencyListener);
        super.onDestroy();
    }
}
