/*
 * Checks MainActivity's slot cards for each game. It covers their label text by game and language,
 * shows the evening card only for qureka, and checks that each card opens LadooChoiceActivity with
 * the game and slot. open seeds a different time node per game, so the night label reveals which
 * node was read. The afternoon and evening times come out as fixed text.
 */
package com.evbelix.www.locoladoo.Loco;

import static android.os.Looper.getMainLooper;
import static com.evbelix.www.locoladoo.GameNames.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evbelix.www.locoladoo.R;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Hindi game-name lines that end the brainBaazi and qureka labels; BB writes one character as
     * a Unicode escape.
     */
    private static final String BB = "ब्रेनबा\u095bी चिटकोड", QL = "क्यूरेका लॉलीपॉप";

    private MainActivity open(String game, String lang) {
        FirebaseDatabase db = FirebaseDatabase.getInstance();
        // loco reads the root "time" node, brainBaazi reads "BrainBaazi/time", and qureka reads
        // "Qureka/time".
        db.getReference("time").setValue("9:30 PM");
        db.getReference("BrainBaazi/time").setValue("8:45 PM");
        db.getReference("Qureka/time").setValue("9:15 PM");
        RuntimeEnvironment.getApplication().getSharedPreferences("update", 0).edit().putString("lang", lang).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra(gameNameKey, game)).setup().get();
        shadowOf(getMainLooper()).idle();
        // Every open also checks that only qureka shows the evening card.
        assertEquals(game.equals(qureka) ? View.VISIBLE : View.GONE, a.findViewById(R.id.evening).getVisibility());
        return a;
    }

    private static String label(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // afternoon may be null: Loco keeps the layout's label.
    private MainActivity check(String game, String lang, String afternoon, String night) {
        MainActivity a = open(game, lang);
        if (afternoon != null) assertEquals(afternoon, label(a, R.id.button3));
        assertEquals(night, label(a, R.id.button6));
        return a;
    }

    @Test
    public void cardsOpenLadooChoiceWithGameAndSlot() {
        // The afternoon label's 2:30 PM is fixed and the night label's 9:15 PM comes from
        // Qureka/time.
        MainActivity a = check(qureka, "en", "Qureka Lollipop\nOf 2:30 PM Game", "Qureka Lollipop\nOf 9:15 PM Game");
        // The evening label uses a fixed 8:00 PM.
        assertEquals("Qureka Lollipop\nOf 8:00 PM Game", label(a, R.id.button7));
        int[] cards = {R.id.afternoon, R.id.night, R.id.evening};
        String[] slots = {"Afternoon", "Night", "Evening"};
        for (int i = 0; i < 3; i++) {
            a.findViewById(cards[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(LadooChoiceActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(qureka, next.getStringExtra(gameNameKey));
            assertEquals(slots[i], next.getStringExtra("choice"));
        }
    }

    @Test
    public void labelsFollowGameLanguageAndTheGamesTimeNode() {
        check(loco, "en", "Loco Ladoo\nOf Afternoon Game", "Loco Ladoo\nOf 9:30 PM Game");
        check(loco, "hi", null, "रात के 9:30 PM का\nलोको लड्डू");
        check(brainBaazi, "en", "BrainBaazi Cheat Code\nOf 1:00 PM Game", "BrainBaazi Cheat Code\nOf 8:45 PM Game");
        // Hindi labels put the time first and the game name on the second line. The fixed
        // afternoon time has no PM, while the night time keeps the node's "PM".
        check(brainBaazi, "hi", "दोपहर के 1:00 का\n" + BB, "रात के 8:45 PM का\n" + BB);
        MainActivity q = check(qureka, "hi", "दोपहर के 2:30 का\n" + QL, "रात के 9:15 PM का\n" + QL);
        assertEquals("रात के 8:00 का\n" + QL, label(q, R.id.button7));
        // A missing language gives the English labels.
        check(qureka, null, "Qureka Lollipop\nOf 2:30 PM Game", "Qureka Lollipop\nOf 9:15 PM Game");
    }
}
