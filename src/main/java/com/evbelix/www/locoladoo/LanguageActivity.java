/*
 * Lets the user pick one of four languages and stores its code under "lang" in the "update"
 * preferences. The int extra "flag" decides what follows: 1 opens GameChoiceActivity, whose
 * onCreate applies the saved locale, and 2 opens LadooActivity, forwarding the type, choice and
 * game-name strings this screen received. The four card listeners differ only in the code they
 * store. Any other flag value saves the language but leaves this screen open.
 */
package com.evbelix.www.locoladoo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.evbelix.www.locoladoo.Loco.LadooActivity;

public class LanguageActivity extends androidx.appcompat.app.AppCompatActivity {
    CardView englishCard;
    CardView hindiCard;
    CardView tamilCard;
    CardView teluguCard;
    SharedPreferences preferences;
    /**
     * Extras of the launching intent, read again when flag is 2 to pass the game context on.
     */
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // The empty bundle is replaced at once by the intent's extras; when flag is 2 the bundle
        // holds at least that flag, so extras is non-null wherever it is read.
        extras = new Bundle();
        Intent launchIntent = getIntent();
        // -1 when the extra is absent, in which case a card tap only saves the language.
        int flag = launchIntent.getIntExtra("flag",-1);
        extras = launchIntent.getExtras();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Select Your Language");
        preferences = getSharedPreferences("update", MODE_PRIVATE);
        // One editor shared by all four listeners; commit writes synchronously, so the next
        // screen's onCreate already reads the new code.
        final SharedPreferences.Editor editor = preferences.edit();
        englishCard = findViewById(R.id.english);
        hindiCard = findViewById(R.id.hindi);
        tamilCard = findViewById(R.id.tamil);
        teluguCard = findViewById(R.id.telugu);
        englishCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored codes are ISO 639-1 language codes, later turned into a Locale by
                // GameChoiceActivity.
                editor.putString("lang","en");
                editor.commit();
                if(flag == 1) {
                    Intent intent = new Intent(LanguageActivity.this, GameChoiceActivity.class);
                    startActivity(intent);
                    // finish removes the picker from the back stack, so Back from the next screen
                    // does not return here.
                    finish();
                }
                if(flag == 2)
                {
                    Intent intent = new Intent(LanguageActivity.this, LadooActivity.class);
                    // Keys missing from the received extras are forwarded as null strings.
                    intent.putExtra("type",extras.getString("type"));
                    intent.putExtra("choice",extras.getString("choice"));
                    intent.putExtra(GameNames.gameNameKey,extras.getString(GameNames.gameNameKey));
                    startActivity(intent);
                    finish();
                }
            }
        });
        hindiCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("lang","hi");
                editor.commit();
                if(flag == 1) {
                    Intent intent = new Intent(LanguageActivity.this, GameChoiceActivity.class);
                    startActivity(intent);
                    finish();
                }
                if(flag == 2)
                {
                    Intent intent = new Intent(LanguageActivity.this, LadooActivity.class);
                    intent.putExtra("type",extras.getString("type"));
                    intent.putExtra("choice",extras.getString("choice"));
                    intent.putExtra(GameNames.gameNameKey,extras.getString(GameNames.gameNameKey));
                    startActivity(intent);
                    finish();
                }
            }
        });
        tamilCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("lang","ta");
                editor.commit();
                if(flag == 1) {
                    Intent intent = new Intent(LanguageActivity.this, GameChoiceActivity.class);
                    startActivity(intent);
                    finish();
                }
                if(flag == 2)
                {
                    Intent intent = new Intent(LanguageActivity.this, LadooActivity.class);
                    intent.putExtra("type",extras.getString("type"));
                    intent.putExtra("choice",extras.getString("choice"));
                    intent.putExtra(GameNames.gameNameKey,extras.getString(GameNames.gameNameKey));
                    startActivity(intent);
                    finish();
                }
            }
        });
        teluguCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putString("lang","te");
                editor.commit();
                if(flag == 1)
                {
                Intent intent = new Intent(LanguageActivity.this,GameChoiceActivity.class);
                startActivity(intent);
                finish();
                }
                if(flag == 2)
                {
                    Intent intent = new Intent(LanguageActivity.this,LadooActivity.class);
                    intent.putExtra("type",extras.getString("type"));
                    intent.putExtra("choice",extras.getString("choice"));
                    intent.putExtra(GameNames.gameNameKey,extras.getString(GameNames.gameNameKey));
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
