package com.evbelix.www.locoladoo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The host's part of starting the app: puts the remote values that the splash reads into the
 * database stand-in, opens the launcher activity as Android does, and prints the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // The splash reads these two values before it chooses the next screen.
        FirebaseDatabase.getInstance().getReference("update").setValue("0");
        FirebaseDatabase.getInstance().getReference("appcode").setValue(1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // One second of looper time lets the splash's delayed start run; without it next would be
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The flag is printed only when present, as on the intent that opens the language picker.
        System.out.println("LauncherActivity opened " + next.getComponent().getShortClassName()
                + (next.hasExtra("flag") ? " with flag " + next.getIntExtra("flag", -1) : ""));
    }
}
