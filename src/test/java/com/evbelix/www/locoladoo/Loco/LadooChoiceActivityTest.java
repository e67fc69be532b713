/*
 * Checks LadooChoiceActivity's three cards: their labels for each game and language, whether the
 * special card shows, and that each card opens LadooActivity. Each card must pass its own type
 * along with the game and choice it was given. open saves the language and builds the activity
 * with the choice "Night". labels reads the first child of each card as that card's label.
 */
package com.evbelix.www.locoladoo.Loco;

import static android.os.Looper.getMainLooper;
import static com.evbelix.www.locoladoo.GameNames.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbelix.www.locoladoo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LadooChoiceActivityTest {
    private LadooChoiceActivity open(String game, String lang) {
        RuntimeEnvironment.getApplication().getSharedPreferences("update", 0).edit().putString("lang", lang).commit();
        return Robolectric.buildActivity(LadooChoiceActivity.class,
                new Intent().putExtra(gameNameKey, game).putExtra("choice", "Night")).setup().get();
    }

    // The label each card shows: the in-game card, the social card, the special card.
    private static void labels(LadooChoiceActivity a, String inGame, String social, String special, int specialShown) {
        int[] cards = {R.id.ingame_cv, R.id.social_cv, R.id.special_cv};
        String[] expected = {inGame, social, special};
        for (int i = 0; i < 3; i++) {
            // This expects each card's first child to be the TextView holding its label.
            View label = ((ViewGroup) a.findViewById(cards[i])).getChildAt(0);
            assertEquals(expected[i], ((TextView) label).getText().toString());
        }
        // specialShown is a View visibility constant, either VISIBLE or GONE.
        assertEquals(specialShown, a.findViewById(R.id.special_cv).getVisibility());
    }

    private static void assertLadoo(Intent next, String type) {
        assertEquals(LadooActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra("type"));
        assertEquals("Night", next.getStringExtra("choice"));
        assertEquals(brainBaazi, next.getStringExtra(gameNameKey));
    }

    @Test
    public void cardsOpenLadooWithTypeChoiceAndGame() {
        LadooChoiceActivity a = open(brainBaazi, "en");
        labels(a, "In Game CheatCode", "Social Media CheatCode", "Special CheatCode", View.VISIBLE);
        ShadowActivity s = shadowOf(a);
        a.findViewById(R.id.ingame_cv).performClick();
        assertLadoo(s.getNextStartedActivity(), "ingame");
        a.findViewById(R.id.special_cv).performClick();
        assertLadoo(s.getNextStartedActivity(), "special");
        a.findViewById(R.id.social_cv).performClick();
        // The social card starts LadooActivity only after a 200 ms delay: nothing has started at
        // 199 ms, and the final 1 ms releases it. The ingame and special cards start it at once.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(s.getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertLadoo(s.getNextStartedActivity(), "social");
    }

    @Test
    public void labelsAndSpecialCardPerGameAndLanguage() {
        labels(open(brainBaazi, "hi"), "इन गेम चिटकोड", "सोशल मीडिया चिटकोड", "विशेष चिटकोड", View.VISIBLE);
        // qureka and loco hide the special card and keep the English "Special Ladoo" label in
        // every language.
        labels(open(qureka, "en"), "In Game Lollipop", "Social Media Lollipop", "Special Ladoo", View.GONE);
        labels(open(qureka, "hi"), "इन गेम लॉलीपॉप", "सोशल मीडिया लॉलीपॉप", "Special Ladoo", View.GONE);
        // A missing language gives the English labels.
        labels(open(brainBaazi, null), "In Game CheatCode", "Social Media CheatCode", "Special CheatCode", View.VISIBLE);
        labels(open(loco, "en"), "In Game Ladoo", "Social Media Ladoo", "Special Ladoo", View.GONE);
    }
}
