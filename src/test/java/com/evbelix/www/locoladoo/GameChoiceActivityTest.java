/*
 * Drives GameChoiceActivity through its three game cards, the language menu item and the drawer
 * entries. It also covers the Firebase nodes whose values the activity copies into the "update"
 * preferences. start seeds force_update and latest_version, builds the activity and idles the main
 * looper so value listeners deliver. started reduces the next started intent to a class name, or
 * to its action when it has no component, or to null when nothing started. The last test shows the
 * listeners stop once the activity is destroyed.
 */
package com.evbelix.www.locoladoo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.Menu;

import com.evbelix.www.locoladoo.Loco.MainActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameChoiceActivityTest {
    /**
     * The nodes are written before setup so the listeners see these values on their first
     * delivery. The idle call drains the main looper, where those callbacks run.
     */
    private static GameChoiceActivity start(boolean force, int latest) {
        FirebaseDatabase.getInstance().getReference("force_update").setValue(force);
        FirebaseDatabase.getInstance().getReference("latest_version").setValue(latest);
        GameChoiceActivity a = Robolectric.buildActivity(GameChoiceActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    private static String started(GameChoiceActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Chooser and view intents carry no component, so their action is returned instead; for
        // example, the share entry yields ACTION_CHOOSER.
        return i == null ? null : i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }

    @Test
    public void cardsOpenGameScreenWithTheirGame() {
        GameChoiceActivity a = start(false, 1);
        // After exactly one start, launch_times under "RateThisApp" must be 1, so each start
        // counts one launch.
        assertEquals(1, a.getSharedPreferences("RateThisApp", 0).getInt("launch_times", 0));
        // The two arrays are paired by index: card k must open MainActivity with games[k] as the
        // game name extra.
        int[] cards = {R.id.lococv, R.id.baazicard, R.id.qurekacard};
        String[] games = {GameNames.loco, GameNames.brainBaazi, GameNames.qureka};
        for (int k = 0; k < cards.length; k++) {
            a.findViewById(cards[k]).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
            assertEquals(games[k], i.getStringExtra(GameNames.gameNameKey));
        }
    }

    @Test
    public void changeLanguageOpensPickerWithFlag1() {
        GameChoiceActivity a = start(false, 1);
        assertTrue(shadowOf(a).clickMenuItem(R.id.change_lang));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), i.getComponent().getClassName());
        // Flag 1 is what sends the picker back to the game list, as LanguageActivityTest checks.
        assertEquals(1, i.getIntExtra("flag", -1));
        // Opening the picker must also finish this activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void drawerAboutShareAndEmergency() throws Exception {
        // Emergency is cleared first, so the first emergency tap finds no link and starts nothing.
        FirebaseDatabase.getInstance().getReference("Emergency").setValue(null);
        GameChoiceActivity a = start(false, 1);
        Menu menu = ((NavigationView) a.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.about, 0);
        assertEquals(AboutActivity.class.getName(), started(a));

        menu.performIdentifierAction(R.id.share, 0);
        // With no installed activity able to take a text/plain send, the share entry starts
        // nothing.
        assertNull(started(a));
        // Registering one activity with a default ACTION_SEND filter for text/plain gives the
        // share a target, and after that the same entry starts a chooser.
        ComponentName sharer = new ComponentName("org.sharer", "org.sharer.Share");
        IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataType("text/plain");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(sharer, f);
        menu.performIdentifierAction(R.id.share, 0);
        assertEquals(Intent.ACTION_CHOOSER, started(a));

        menu.performIdentifierAction(R.id.emergency, 0);
        assertNull(started(a));
        // Idling after the write lets the listener pick up the link. The next tap must then open
        // it as ACTION_VIEW data.
        FirebaseDatabase.getInstance().getReference("Emergency").setValue("https://help.example/now");
        shadowOf(getMainLooper()).idle();
        menu.performIdentifierAction(R.id.emergency, 0);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://help.example/now", i.getDataString());
    }

    @Test
    public void remoteFlagsLandInPreferences() {
        // Seeding true and 4 shows both values being copied into forceupdate and latest.
        SharedPreferences p = start(true, 4).getSharedPreferences("update", 0);
        assertTrue(p.getBoolean("forceupdate", false));
        assertEquals(4, p.getInt("latest", -1));
        FirebaseDatabase.getInstance().getReference("force_update").setValue(false);
        FirebaseDatabase.getInstance().getReference("latest_version").setValue(1);
        shadowOf(getMainLooper()).idle();
        assertFalse(p.getBoolean("forceupdate", true));
        assertEquals(1, p.getInt("latest", -1));
        // Deleting both nodes must reset the preferences. The defaults passed to the reads (true
        // and 0) differ from the expected values, so forceupdate has to be stored as false and
        // latest as -1.
        FirebaseDatabase.getInstance().getReference("force_update").setValue(null);
        FirebaseDatabase.getInstance().getReference("latest_version").setValue(null);
        shadowOf(getMainLooper()).idle();
        assertFalse(p.getBoolean("forceupdate", true));
        assertEquals(-1, p.getInt("latest", 0));
    }

    @Test
    public void listenersStopWithTheActivity() {
        FirebaseDatabase.getInstance().getReference("force_update").setValue(false);
        ActivityController<GameChoiceActivity> c = Robolectric.buildActivity(GameChoiceActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        // After destroy, changing the node to true must not reach the preferences, which keep
        // false from the first delivery.
        c.pause().stop().destroy();
        FirebaseDatabase.getInstance().getReference("force_update").setValue(true);
        shadowOf(getMainLooper()).idle();
        assertFalse(c.get().getSharedPreferences("update", 0).getBoolean("forceupdate", true));
    }
}
