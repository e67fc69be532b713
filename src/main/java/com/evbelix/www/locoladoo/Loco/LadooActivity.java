/*
 * Shows one text or image for a chosen game, session and type, kept live from Firebase Realtime
 * Database, beside an Audience Network banner and an interstitial that shows itself once loaded.
 * onCreate reads the extras and the saved language, sets up views and ads, then calls
 * loadContent(). loadContent() maps choice, game and language to database nodes and attaches value
 * listeners. The listeners store every value in fields but change the screen only when their kind
 * matches type. onDestroy uses the shared reference and listener fields to detach them, and
 * onStart and onStop pair the registration of an OfflineReceiver.
 */
package com.evbelix.www.locoladoo.Loco;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evbelix.www.locoladoo.GameNames;
import com.evbelix.www.locoladoo.LanguageActivity;
import com.evbelix.www.locoladoo.OfflineReceiver;
import com.evbelix.www.locoladoo.R;
import com.squareup.picasso.Picasso;

public class LadooActivity extends AppCompatActivity {

    ImageView langButton;
    /**
     * Holds the image-URL content in the BrainBaazi night in-game case; PhotoView adds pinch zoom
     * to an ImageView.
     */
    PhotoView photoView;
    /**
     * Opened on the "update" preferences file, the same file UpdateActivity writes to; only the
     * "lang" key is read here.
     */
    private SharedPreferences prefs;
    /**
     * A new instance is made in each onStart and unregistered in onStop, so at most one is
     * registered at a time.
     */
    private OfflineReceiver connectivityReceiver;
    private TextView cheatCodeText, dateText;
    /**
     * All three come from the launching intent: game is compared with GameNames values, type picks
     * which content kind reaches the screen ("ingame", "social" or "special"), and choice picks
     * the session ("Afternoon", "Night" or "Evening").
     */
    String type, choice, game;
    /**
     * Latest values delivered by the listeners; socialText is also written by the special
     * listener, so it holds whichever of those two arrived last.
     */
    String ingameText, socialText, emptyText = "";
    /**
     * socialDate is likewise written by both the social and the special date listeners.
     */
    String ingameDate, socialDate;
    ImageView cheatImage;
    ProgressBar progressBar;
    String language;
    /**
     * Assigned in loadContent from choice, game and language; specialRef and specialDateRef are
     * set only in the BrainBaazi branches and stay null for other games.
     */
    DatabaseReference ingameRef, socialRef,specialRef, ingameDateRef, socialDateRef;
    private DatabaseReference specialDateRef;
    /**
     * Kept so onDestroy can detach the listeners that loadContent attached.
     */
    private ValueEventListener ingameDateListener, ingameListener, socialListener, specialListener,
            specialDateListener, socialDateListener;
    int pendingCount = 0;

    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    public static String TAG="hit";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ladoo);


        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; FLAG_FULLSCREEN
        // hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The SDK is initialised before any ad object below is built.
        AudienceNetworkAds.initialize(this);


        // The 50dp banner is added to banner_container and starts loading at once; onDestroy
        // releases it.
        bannerAd = new AdView(this,"YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);

        bannerAd.loadAd();


        // This ad has no user trigger: its listener shows it from onAdLoaded as soon as a load
        // finishes, and onDestroy destroys it.
        interstitialAd = new InterstitialAd(this,"YOUR_INTERSTITIAL_PLACEMENT_ID");

        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load failures are only logged; no retry is made, and the screen works without
                // the ad.
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!"+interstitialAd.isAdInvalidated());
                 // show() is only called when the check on isAdInvalidated() is false.
                 if(!interstitialAd.isAdInvalidated()){
                    interstitialAd.show();
                 }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });



        // Starts the only load made here; nothing reloads the ad after it is dismissed.
        interstitialAd.loadAd();


        langButton = findViewById(R.id.lang);
        prefs=getSharedPreferences("update", MODE_PRIVATE);
        // With no language saved yet, the switch statements in loadContent() use the English
        // nodes.
        language=prefs.getString("lang","en");

        cheatImage = findViewById(R.id.imageView2);
        cheatCodeText = findViewById(R.id.text_cheat_code);

        Intent intent = getIntent();
        // The extra must be present, because game.equals(...) is called on it directly here and in
        // loadContent.
        game=intent.getStringExtra(GameNames.gameNameKey);

        // BrainBaazi and Qureka swap in their own text background and header image, while Loco
        // keeps the layout defaults. setPadding takes pixels in left, top, right, bottom order, so
        // only the bottom gets 22 instead of 42.
        if (game.equals(GameNames.brainBaazi)) {
            cheatCodeText.setBackgroundResource(R.drawable.baazi_shape);
            cheatImage.setImageResource(R.drawable.cheatcode);
            cheatCodeText.setPadding(42, 42, 42, 22);
        }

        if (game.equals(GameNames.qureka)) {
            cheatCodeText.setBackgroundResource(R.drawable.qureka_shape);
            cheatImage.setImageResource(R.drawable.qureka);
            cheatCodeText.setPadding(42, 42, 42, 22);
        }

        progressBar = findViewById(R.id.progressbar);
        progressBar.setVisibility(View.VISIBLE);
        dateText = findViewById(R.id.date);

        final ProgressBar progressHolder = findViewById(R.id.progressHolder);
        // Text and date start hidden behind progressHolder. The runnable below reveals them after
        // 1000 ms whether or not data has arrived. progressBar is hidden separately by the content
        // callbacks.
        cheatCodeText.setVisibility(View.GONE);
        dateText.setVisibility(View.GONE);
        progressHolder.setVisibility(View.VISIBLE);

        // A no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the runnable may touch views. It also shows cheatCodeText in the BrainBaazi night
        // image case, where the Picasso success callback hides it again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dateText.setVisibility(View.VISIBLE);
                cheatCodeText.setVisibility(View.VISIBLE);
                progressHolder.setVisibility(View.GONE);
            }
        }, 1000);

        photoView = findViewById(R.id.image);

        // type and choice are used without null checks in loadContent and the listeners, so the
        // launching intent must supply them.
        type = intent.getStringExtra("type");
        choice = intent.getStringExtra("choice");

        // In the BrainBaazi night in-game case the content is an image, so the text view is
        // swapped for the PhotoView up front.
        if (game.equals(GameNames.brainBaazi) && type.equals("ingame") && choice.equals("Night")) {
            cheatCodeText.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
        }

        // Passes the current game, type and choice plus a flag of 2 to LanguageActivity, then
        // finishes this screen, which runs onDestroy and detaches the listeners.
        langButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LadooActivity.this, LanguageActivity.class);
                Bundle extras = new Bundle();
                extras.putString("type", type);
                extras.putString("choice", choice);
                extras.putString(GameNames.gameNameKey, game);
                intent.putExtra("flag",2);
                intent.putExtras(extras);
                startActivity(intent);
                finish();
            }
        });




        // Runs last because its listeners write to views looked up above.
        loadContent();
    }


    /**
     * Resolves the nodes in three steps: choice picks the session block, game picks the parent
     * node and language picks the child suffix. Example: choice "Night", game BrainBaazi and
     * language "ta" give BrainBaazi/Night_Cheatcode/agent_tamil for in-game content, plus
     * social_tamil and special_tamil, with the socialdate, ingamedate and specialdate nodes. One
     * value listener is then attached per resolved node. Only Qureka has an Evening block, and the
     * listener calls need non-null references, so callers must pass a covered pair.
     */
    private void loadContent(){

        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference();
        // child() only builds paths; nothing is read until a listener is attached below.
        DatabaseReference afternoonLadooRef = databaseReference.child("Afternoon_Ladoo");
        DatabaseReference nightLadooRef = databaseReference.child("Night_Ladoo");
        DatabaseReference brainBaaziRef = databaseReference.child("BrainBaazi");
        DatabaseReference afternoonCheatRef = brainBaaziRef.child("Afternoon_Cheatcode");
        DatabaseReference nightCheatRef = brainBaaziRef.child("Night_Cheatcode");
        DatabaseReference qurekaRef = databaseReference.child("Qureka");
        DatabaseReference afternoonLollipopRef = qurekaRef.child("Afternoon_Lollipop");
        DatabaseReference nightLollipopRef = qurekaRef.child("Night_Lollipop");
        DatabaseReference eveningLollipopRef = qurekaRef.child("Evening_Lollipop");


        if (choice.equals("Afternoon")) {
            if (game.equals(GameNames.loco)) {

                // "hi", "ta" and "te" select suffixed nodes; "en" and any other code use the
                // unsuffixed English nodes, so default repeats the "en" case.
                switch (language) {
                    case "hi":
                        ingameRef = afternoonLadooRef.child("ingame_hindi");
                        socialRef = afternoonLadooRef.child("social_hindi");
                        break;
                    case "en":
                        ingameRef = afternoonLadooRef.child("ingame");
                        socialRef = afternoonLadooRef.child("social");
                        break;
                    case "ta":
                        ingameRef = afternoonLadooRef.child("ingame_tamil");
                        socialRef = afternoonLadooRef.child("social_tamil");
                        break;
                    case "te":
                        ingameRef = afternoonLadooRef.child("ingame_telugu");
                        socialRef = afternoonLadooRef.child("social_telugu");
                        break;
                    default:
                        ingameRef = afternoonLadooRef.child("ingame");
                        socialRef = afternoonLadooRef.child("social");

                }

                // Loco's social date node is "date", unlike the "socialdate" node the other games
                // use.
                socialDateRef = afternoonLadooRef.child("date");
                ingameDateRef = afternoonLadooRef.child("ingamedate");
            }

            // BrainBaazi is the only game that also resolves special content and a special date.
            if (game.equals(GameNames.brainBaazi)) {
                switch (language) {
                    case "hi":
                        ingameRef = afternoonCheatRef.child("ingame_hindi");
                        socialRef = afternoonCheatRef.child("social_hindi");
                        specialRef = afternoonCheatRef.child("special_hindi");
                        break;
                    case "en":
                        ingameRef = afternoonCheatRef.child("ingame");
                        socialRef = afternoonCheatRef.child("social");
                        specialRef = afternoonCheatRef.child("special");
                        break;
                    case "ta":
                        ingameRef = afternoonCheatRef.child("ingame_tamil");
                        socialRef = afternoonCheatRef.child("social_tamil");
                        specialRef = afternoonCheatRef.child("special_tamil");
                        break;
                    case "te":
                        ingameRef = afternoonCheatRef.child("ingame_telugu");
                        socialRef = afternoonCheatRef.child("social_telugu");
                        specialRef = afternoonCheatRef.child("special_telugu");
                        break;
                    default:
                        ingameRef = afternoonCheatRef.child("ingame");
                        socialRef = afternoonCheatRef.child("social");
                        specialRef = afternoonCheatRef.child("special");
                }
                socialDateRef = afternoonCheatRef.child("socialdate");
                ingameDateRef = afternoonCheatRef.child("ingamedate");
                specialDateRef = afternoonCheatRef.child("specialdate");
            }
            if (game.equals(GameNames.qureka)) {
                switch (language) {
                    case "hi":
                        ingameRef = afternoonLollipopRef.child("ingame_hindi");
                        socialRef = afternoonLollipopRef.child("social_hindi");
                        break;
                    case "en":
                        ingameRef = afternoonLollipopRef.child("ingame");
                        socialRef = afternoonLollipopRef.child("social");
                        break;
                    case "ta":
                        ingameRef = afternoonLollipopRef.child("ingame_tamil");
                        socialRef = afternoonLollipopRef.child("social_tamil");
                        break;
                    case "te":
                        ingameRef = afternoonLollipopRef.child("ingame_telugu");
                        socialRef = afternoonLollipopRef.child("social_telugu");
                        break;
                    default:
                        ingameRef = afternoonLollipopRef.child("ingame");
                        socialRef = afternoonLollipopRef.child("social");
                }
                socialDateRef = afternoonLollipopRef.child("socialdate");
                ingameDateRef = afternoonLollipopRef.child("ingamedate");
            }

        }
        if (choice.equals("Night")) {

            if (game.equals(GameNames.loco)) {
                switch (language) {
                    case "hi":
                        ingameRef = nightLadooRef.child("ingame_hindi");
                        socialRef = nightLadooRef.child("social_hindi");
                        break;
                    case "en":
                        ingameRef = nightLadooRef.child("ingame");
                        socialRef = nightLadooRef.child("social");
                        break;
                    case "ta":
                        ingameRef = nightLadooRef.child("ingame_tamil");
                        socialRef = nightLadooRef.child("social_tamil");
                        break;
                    case "te":
                        ingameRef = nightLadooRef.child("ingame_telugu");
                        socialRef = nightLadooRef.child("social_telugu");
                        break;
                    default:
                        ingameRef = nightLadooRef.child("ingame");
                        socialRef = nightLadooRef.child("social");
                }

                socialDateRef = nightLadooRef.child("date");
                ingameDateRef = nightLadooRef.child("ingamedate");
            }

            // At night BrainBaazi's in-game content sits under "agent" nodes, and its value is
            // treated as an image URL rather than text.
            if (game.equals(GameNames.brainBaazi)) {
                switch (language) {
                    case "hi":
                        ingameRef = nightCheatRef.child("agent_hindi");
                        socialRef = nightCheatRef.child("social_hindi");
                        specialRef = nightCheatRef.child("special_hindi");
                        break;
                    case "en":
                        ingameRef = nightCheatRef.child("agent");
                        socialRef = nightCheatRef.child("social");
                        specialRef = nightCheatRef.child("special");
                        break;
                    case "ta":
                        ingameRef = nightCheatRef.child("agent_tamil");
                        socialRef = nightCheatRef.child("social_tamil");
                        specialRef = nightCheatRef.child("special_tamil");
                        break;
                    case "te":
                        ingameRef = nightCheatRef.child("agent_telugu");
                        socialRef = nightCheatRef.child("social_telugu");
                        specialRef = nightCheatRef.child("special_telugu");
                        break;
                    default:
                        ingameRef = nightCheatRef.child("agent");
                        socialRef = nightCheatRef.child("social");
                        specialRef = nightCheatRef.child("special");
                }
                socialDateRef = nightCheatRef.child("socialdate");
                ingameDateRef = nightCheatRef.child("ingamedate");
                specialDateRef = nightCheatRef.child("specialdate");
            }
            if (game.equals(GameNames.qureka)) {
                switch (language) {
                    case "hi":
                        ingameRef = nightLollipopRef.child("ingame_hindi");
                        socialRef = nightLollipopRef.child("social_hindi");
                        break;
                    case "en":
                        ingameRef = nightLollipopRef.child("ingame");
                        socialRef = nightLollipopRef.child("social");
                        break;
                    case "ta":
                        ingameRef = nightLollipopRef.child("ingame_tamil");
                        socialRef = nightLollipopRef.child("social_tamil");
                        break;
                    case "te":
                        ingameRef = nightLollipopRef.child("ingame_telugu");
                        socialRef = nightLollipopRef.child("social_telugu");
                        break;
                    default:
                        ingameRef = nightLollipopRef.child("ingame");
                        socialRef = nightLollipopRef.child("social");
                }

                socialDateRef = nightLollipopRef.child("socialdate");
                ingameDateRef = nightLollipopRef.child("ingamedate");
            }


        }

        // Only Qureka has an Evening session; for Loco or BrainBaazi nothing is assigned here.
        if (choice.equals("Evening")) {
            if (game.equals(GameNames.qureka)) {
                switch (language) {
                    case "hi":
                        ingameRef = eveningLollipopRef.child("ingame_hindi");
                        socialRef = eveningLollipopRef.child("social_hindi");
                        break;
                    case "en":
                        ingameRef = eveningLollipopRef.child("ingame");
                        socialRef = eveningLollipopRef.child("social");
                        break;
                    case "ta":
                        ingameRef = eveningLollipopRef.child("ingame_tamil");
                        socialRef = eveningLollipopRef.child("social_tamil");
                        break;
                    case "te":
                        ingameRef = eveningLollipopRef.child("ingame_telugu");
                        socialRef = eveningLollipopRef.child("social_telugu");
                        break;
                    default:
                        ingameRef = eveningLollipopRef.child("ingame");
                        socialRef = eveningLollipopRef.child("social");
                }

                socialDateRef = eveningLollipopRef.child("socialdate");
                ingameDateRef = eveningLollipopRef.child("ingamedate");
            }


        }


        // Every type listens for all of its dates and texts; only the callback matching "type"
        // updates the screen. The listeners are removed in onDestroy.
        ingameDateListener = ingameDateRef.addValueEventListener(new ValueEventListener() {

            // Called once with the current value after attaching and again on every change; the
            // date is stored for every type but shown only when type is "ingame".
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                ingameDate = dataSnapshot.getValue(String.class);
                if (type.equals("ingame")) {
                    dateText.setText(ingameDate);
                    dateText.setVisibility(View.VISIBLE);
                }


            }

            // Date read failures are ignored, so dateText keeps whatever it showed before.
            @Override
            public void onCancelled(DatabaseError error) {

            }
        });


        ingameListener = ingameRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Stored for every type; only the branches below act on it.
                ingameText = dataSnapshot.getValue(String.class);

                // BrainBaazi night in-game content is an image URL
                if (game.equals(GameNames.brainBaazi) && type.equals("ingame") && choice.equals("Night")) {
                    cheatCodeText.setVisibility(View.GONE);
                    // The value is loaded as an image URL. If loading fails, the progress bar is
                    // hidden as on a cancelled read.
                    Picasso.get().load(ingameText).into(photoView, new com.squareup.picasso.Callback() {
                        // Only a loaded image ends the spinner on this path. The text view is
                        // hidden again because the delayed runnable in onCreate may have shown it.
                        @Override
                        public void onSuccess() {

                            progressBar.setVisibility(View.GONE);
                            photoView.setVisibility(View.VISIBLE);
                            cheatCodeText.setVisibility(View.GONE);
                        }

                        // A failed image load is handled like a cancelled read: a short toast and
                        // the spinner hidden, with the PhotoView left as it was.
                        @Override
                        public void onError(Exception e) {
                            Toast.makeText(LadooActivity.this, "go back",Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                } else if (type.equals("ingame")) {
                    // Plain-text case; a missing node yields null, which TextView shows as empty
                    // text.
                    cheatCodeText.setText(ingameText);
                    progressBar.setVisibility(View.GONE);

                }

            }

            // Same failure handling as the other content listeners: a toast, and the spinner
            // hidden with the text left unchanged.
            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(LadooActivity.this, "go back",Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

        socialListener = socialRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                socialText = dataSnapshot.getValue(String.class);

                // Same pattern as the in-game listener, applied when type is "social".
                if (type.equals("social")) {
                    cheatCodeText.setText(socialText);
                    progressBar.setVisibility(View.GONE);

                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                Toast.makeText(LadooActivity.this, "go back",Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

        // specialRef is set only in the BrainBaazi Afternoon and Night branches, so this check
        // limits the special listeners, and later their removal, to that case.
        if(game.equals(GameNames.brainBaazi)&&specialRef!=null){
            specialListener = specialRef.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // The special value is kept in socialText, which it shares with the social
                    // listener; it reaches the screen only when type is "special".
                    socialText = dataSnapshot.getValue(String.class);

                    if (type.equals("special")) {
                        cheatCodeText.setText(socialText);
                        progressBar.setVisibility(View.GONE);

                    }

                }

                @Override
                public void onCancelled(DatabaseError error) {
                    Toast.makeText(LadooActivity.this, "go back",Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }
            });

            // specialDateRef is assigned in the same branches as specialRef, so it is non-null
            // here.
            specialDateListener = specialDateRef.addValueEventListener(new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    socialDate = dataSnapshot.getValue(String.class);
                    if (type.equals("special")) {
                        dateText.setText(socialDate);
                        dateText.setVisibility(View.VISIBLE);
                    }


                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });
        }

        // Registered for every game; for Loco this reference points at the "date" node.
        socialDateListener = socialDateRef.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                socialDate = dataSnapshot.getValue(String.class);
                if (type.equals("social")) {
                    dateText.setText(socialDate);
                    dateText.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });




    }

    /**
     * Balances the registerReceiver call in onStart. Unregistering a receiver that is not
     * registered throws IllegalArgumentException, so the two calls must stay paired.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * A fresh OfflineReceiver is registered for the connectivity change action on each start, so
     * its offline dialog can only come while this screen is started.
     */
    @Override
    protected void onStart() {
        super.onStart();
        connectivityReceiver = new OfflineReceiver();
        registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }


    @Override
    protected void onDestroy() {
        // Both ad objects and the database listeners are released before super.onDestroy() so
        // they stop holding this activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // These calls need the references and listeners that loadContent assigned; each listener
        // is removed from the reference it was added to.
        ingameDateRef.removeEventListener(ingameDateListener);
        ingameRef.removeEventListener(ingameListener);
        socialRef.removeEventListener(socialListener);
        // The special pair exists only for BrainBaazi, so a non-null listener field marks that
        // both special references were used.
        if (specialListener != null) {
            specialRef.removeEventListener(specialListener);
            specialDateRef.removeEventListener(specialDateListener);
        }
        socialDateRef.removeEventListener(socialDateListener);
        super.onDestroy();
    }
}
