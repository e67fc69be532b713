/*
 * Robolectric tests for UpdateActivity that drive it through Firebase Realtime Database values.
 * start writes force_update and latest_version, builds and sets up the activity, then drains the
 * main looper so callbacks queued during setup have run before any assertion. One test expects the
 * update button to start a view intent for the app's Play Store page. The other expects both
 * remote values to be mirrored into the "update" SharedPreferences, to follow later changes, and
 * to fall back to defaults when removed.
 */
package com.evbelix.www.locoladoo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /**
     * The remote values are written before the activity is built, so they are already in the
     * database when setup runs.
     */
    private static UpdateActivity start(boolean force, int latest) {
        FirebaseDatabase.getInstance().getReference("force_update").setValue(force);
        FirebaseDatabase.getInstance().getReference("latest_version").setValue(latest);
        UpdateActivity a = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    @Test
    public void buttonOpensStorePage() {
        UpdateActivity a = start(true, 2);
        a.findViewById(R.id.update).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evbelix.www.locoladoo",
                i.getDataString());
    }

    @Test
    public void remoteFlagsLandInPreferences() {
        // Mode 0 is Context.MODE_PRIVATE; p is read again after each remote change, so later
        // assertions see whatever the activity wrote meanwhile.
        SharedPreferences p = start(true, 5).getSharedPreferences("update", 0);
        assertTrue(p.getBoolean("forceupdate", false));
        assertEquals(5, p.getInt("latest", -1));
        FirebaseDatabase.getInstance().getReference("force_update").setValue(false);
        FirebaseDatabase.getInstance().getReference("latest_version").setValue(1);
        shadowOf(getMainLooper()).idle();
        // The default passed here is the opposite of the expected value, so a missing key fails
        // the assertion instead of passing by accident.
        assertFalse(p.getBoolean("forceupdate", true));
        assertEquals(1, p.getInt("latest", -1));
        FirebaseDatabase.getInstance().getReference("force_update").setValue(null);
        FirebaseDatabase.getInstance().getReference("latest_version").setValue(null);
        shadowOf(getMainLooper()).idle();
        // After both values are set to null, the test expects stored values rather than absent
        // keys: forceupdate reads false even with default true, and latest reads -1 even with
        // default 0.
        assertFalse(p.getBoolean("forceupdate", true));
        assertEquals(-1, p.getInt("latest", 0));
    }
}
