/*
 * Covers LauncherActivity, the splash screen. It copies the "update" and "appcode" nodes into the
 * "update" preferences and, within one second of looper time, either shows a dialog or opens the
 * next screen. With no network it shows an alert and stays. A higher appcode shows an update
 * dialog. A forced update to a higher latest version opens UpdateActivity. A saved language opens
 * GameChoiceActivity. With no saved language it opens LanguageActivity with flag 1.
 */
package com.evbelix.www.locoladoo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Uses the application's preferences so a test can seed them before the activity exists and
     * read them after it has started.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("update", 0);
    }

    private static LauncherActivity start(String update, int appcode) {
        FirebaseDatabase.getInstance().getReference("update").setValue(update);
        FirebaseDatabase.getInstance().getReference("appcode").setValue(appcode);
        LauncherActivity a = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // One second of looper time covers both the listener deliveries and the splash's delayed
        // navigation.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    private static Intent next(LauncherActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    private static String title(AlertDialog d) {
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void firstStartOpensLanguagePickerAndCachesRemoteValues() {
        Intent i = next(start("1", 2));
        assertEquals(LanguageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("flag", -1));
        // The string "1" must be stored as update true, and appcode must be copied as 2.
        assertTrue(prefs().getBoolean("update", false));
        assertEquals(2, prefs().getInt("appcode", -1));
        FirebaseDatabase.getInstance().getReference("update").setValue("0");
        shadowOf(getMainLooper()).idle();
        assertFalse(prefs().getBoolean("update", true));
        // Setting true by hand lets the next step show that a deleted node writes false, rather
        // than leaving the old value in place.
        prefs().edit().putBoolean("update", true).commit();
        FirebaseDatabase.getInstance().getReference("update").setValue(null);
        FirebaseDatabase.getInstance().getReference("appcode").setValue(null);
        shadowOf(getMainLooper()).idle();
        assertFalse(prefs().getBoolean("update", true));
        // A deleted appcode node must be stored as 1.
        assertEquals(1, prefs().getInt("appcode", -1));
    }

    @Test
    public void savedLanguageOpensGameList() {
        prefs().edit().putString("lang", "en").commit();
        assertEquals(GameChoiceActivity.class.getName(), next(start("0", 1)).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateOpensUpdateScreenOnlyForNewerVersion() {
        prefs().edit().putString("lang", "en").putBoolean("forceupdate", true).putInt("latest", 2).commit();
        // latest 2 opens UpdateActivity while latest 1 goes to the game list. So the forced update
        // only applies when latest is above the value it is compared with.
        assertEquals(UpdateActivity.class.getName(), next(start("0", 1)).getComponent().getClassName());
        prefs().edit().putInt("latest", 1).commit();
        assertEquals(GameChoiceActivity.class.getName(), next(start("0", 1)).getComponent().getClassName());
    }

    @Test
    public void newerAppCodeShowsUpdateDialogWhoseCancelMovesOn() {
        prefs().edit().putBoolean("update", true).putInt("appcode", 1).commit();
        LauncherActivity a = start("1", 1);
        // With appcode 1 no dialog appears and a screen is started at once. With appcode 2 below,
        // the dialog blocks navigation.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(next(a));

        prefs().edit().putBoolean("update", true).putInt("appcode", 2).commit();
        a = start("1", 2);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("New update is available", title(d));
        assertNull(next(a));
        // Cancel is the negative button. After it the splash goes on, and with no saved language
        // it reaches the picker.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LanguageActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void offlineShowsAlertAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        LauncherActivity a = start("1", 2);
        assertEquals("No Internet Connection", title((AlertDialog) ShadowDialog.getLatestDialog()));
        assertNull(next(a));
        // When offline, the remote values are never cached, so appcode must stay absent.
        assertFalse(prefs().contains("appcode"));
    }
}
