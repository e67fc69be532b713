/*
 * Checks that each LanguageActivity card stores its code under "lang" in the "update" preferences
 * and finishes the picker. The flag extra decides where it goes next: flag 1 returns to
 * GameChoiceActivity, and flag 2 returns to LadooActivity with the incoming type, choice and game
 * name passed along.
 */
package com.evbelix.www.locoladoo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evbelix.www.locoladoo.Loco.LadooActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /**
     * CARDS and CODES are paired by index, so card k must save CODES[k].
     */
    private static final int[] CARDS = {R.id.english, R.id.hindi, R.id.tamil, R.id.telugu};
    private static final String[] CODES = {"en", "hi", "ta", "te"};

    private static Intent click(Intent start, int k) {
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class, start).setup().get();
        a.findViewById(CARDS[k]).performClick();
        assertEquals(CODES[k], a.getSharedPreferences("update", 0).getString("lang", null));
        assertTrue(a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachCardSavesItsCodeAndFlag1ReturnsToGameList() {
        for (int k = 0; k < CARDS.length; k++) {
            Intent i = click(new Intent().putExtra("flag", 1), k);
            assertEquals(GameChoiceActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void flag2ReturnsToLadooWithItsExtras() {
        for (int k = 0; k < CARDS.length; k++) {
            // Each card gets different type and choice values ("t0", "c0", and so on), which shows
            // the extras are copied from the incoming intent rather than fixed.
            Intent i = click(new Intent().putExtra("flag", 2).putExtra("type", "t" + k)
                    .putExtra("choice", "c" + k).putExtra(GameNames.gameNameKey, GameNames.qureka), k);
            assertEquals(LadooActivity.class.getName(), i.getComponent().getClassName());
            assertEquals("t" + k, i.getStringExtra("type"));
            assertEquals("c" + k, i.getStringExtra("choice"));
            assertEquals(GameNames.qureka, i.getStringExtra(GameNames.gameNameKey));
        }
    }
}
