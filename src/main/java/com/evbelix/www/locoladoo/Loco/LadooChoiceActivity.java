/*
 * Lets the user pick one of three kinds of hint for a game and session that were already chosen,
 * then opens LadooActivity with that pick. onCreate reads the game type and "choice" from the
 * launching Intent and the saved language. It relabels the cards for the game type and language
 * and wires each card to its click method. Each click method forwards a "type" of "ingame",
 * "social" or "special" along with the game type and choice. A connectivity receiver is registered
 * from onStart to onStop, and the banner ad is destroyed in onDestroy.
 */
package com.evbelix.www.locoladoo.Loco;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.evbelix.www.locoladoo.GameNames;
import com.evbelix.www.locoladoo.OfflineReceiver;
import com.evbelix.www.locoladoo.R;

public class LadooChoiceActivity extends AppCompatActivity {

    /**
     * gameType and choice come from the launching Intent in onCreate and are passed on unchanged
     * to LadooActivity; either is null if its extra is absent.
     */
    String gameType, choice;
    TextView socialLabel, specialLabel, inGameLabel;
    MaterialCardView specialCard, socialCard, inGameCard;
    private OfflineReceiver receiver;
    private AdView adView;
    private ProgressBar progressBar;
    private SharedPreferences prefs;
    private String language;

    public static String defaultUser = "testuser";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ladoo_choice);

        // The banner is created and loaded once the layout exists, and onDestroy tears it down.
        adView = new AdView(this, "YOUR_CHOICE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        Intent i = getIntent();
        gameType = i.getStringExtra(GameNames.gameNameKey);

        prefs = getSharedPreferences("update", Context.MODE_PRIVATE);
        // With no language saved under "lang", the labels below stay in English.
        language = prefs.getString("lang", null);

        specialCard = findViewById(R.id.special_cv);
        specialLabel = findViewById(R.id.special);
        socialLabel = findViewById(R.id.social);
        inGameLabel = findViewById(R.id.inGame);
        inGameCard = findViewById(R.id.ingame_cv);
        socialCard = findViewById(R.id.social_cv);

        // gameType must be in the launching Intent, because equals is called on it. Only this game
        // type makes the special card visible; other types keep the visibility the layout gives
        // it. In both languages, socialLabel gets the in-game text and inGameLabel gets the
        // social-media text.
        if (gameType.equals(GameNames.brainBaazi)) {
            specialCard.setVisibility(View.VISIBLE);
            if("hi".equals(language)){
                socialLabel.setText("इन गेम चिटकोड");
                inGameLabel.setText("सोशल मीडिया चिटकोड");
                specialLabel.setText("विशेष चिटकोड");
            }
            else{
            inGameLabel.setText("Social Media CheatCode");
            socialLabel.setText("In Game CheatCode");
            specialLabel.setText("Special CheatCode");}
            inGameLabel.setTextColor(Color.WHITE);
            socialLabel.setTextColor(Color.WHITE);
            specialLabel.setTextColor(Color.WHITE);

        }

        // These are separate ifs, not else-if, so a game type matching neither keeps the layout's
        // labels. For this type, the special label keeps its layout text.
        if (gameType.equals(GameNames.qureka)) {

            if("hi".equals(language)){
                socialLabel.setText("इन गेम लॉलीपॉप");
                inGameLabel.setText("सोशल मीडिया लॉलीपॉप");
            }
            else{
            inGameLabel.setText("Social Media Lollipop");
            socialLabel.setText("In Game Lollipop");}
        }

        inGameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onInGameClicked(v);

            }
        });

        socialCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSocialClicked(v);

            }
        });

        specialCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSpecialClicked(v);

            }
        });

        progressBar = findViewById(R.id.progress);
        // A click can only be handled after onCreate returns, so choice is already set when any
        // click method reads it, even though it is read after the listeners are attached.
        choice = i.getStringExtra("choice");
    }

    /**
     * The progress bar is hidden again before startActivity, so it is only visible inside this
     * call.
     */
    public void onInGameClicked(View v) {
        progressBar.setVisibility(View.VISIBLE);
        Intent intent1 = new Intent(LadooChoiceActivity.this, LadooActivity.class);
        intent1.putExtra("type", "ingame");
        intent1.putExtra("choice", choice);
        intent1.putExtra(GameNames.gameNameKey, gameType);
        progressBar.setVisibility(View.GONE);
        startActivity(intent1);
    }

    public void onSocialClicked(View v) {
        progressBar.setVisibility(View.VISIBLE);
        // The Handler is created on the main thread, so the Runnable runs there after 200 ms.
        // During that delay the progress bar stays visible before the next screen opens.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent1 = new Intent(LadooChoiceActivity.this, LadooActivity.class);
                intent1.putExtra("type", "social");
                intent1.putExtra("choice", choice);
                progressBar.setVisibility(View.GONE);
                intent1.putExtra(GameNames.gameNameKey, gameType);
                startActivity(intent1);
            }
        }, 200);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This removes the receiver registered in onStart. The calls must stay paired, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(receiver);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new receiver is made on every start, so the field always holds the one registered most
        // recently, which is the one onStop removes.
        receiver = new OfflineReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    /**
     * Same as onInGameClicked except that the type is "special". The card is only made visible for
     * the brainBaazi game type.
     */
    public void onSpecialClicked(View v) {
        progressBar.setVisibility(View.VISIBLE);
        Intent intent1 = new Intent(LadooChoiceActivity.this, LadooActivity.class);
        intent1.putExtra("type", "special");
        intent1.putExtra("choice", choice);
        intent1.putExtra(GameNames.gameNameKey, gameType);
        progressBar.setVisibility(View.GONE);
        startActivity(intent1);
    }

    @Override
    protected void onDestroy() {
        // The null check covers an onCreate that ended before the ad was created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
