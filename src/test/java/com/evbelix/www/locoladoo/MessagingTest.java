/*
 * Checks the two Firebase services. A data message with title and body must post a notification
 * that opens LauncherActivity, and a message without data must post nothing. A token refresh must
 * write the current instance ID token to the "token" node.
 */
package com.evbelix.www.locoladoo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {
    @Test
    public void dataMessagePostsNotificationThatOpensSplash() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onMessageReceived(new RemoteMessage("Loco", "m1", Collections.<String, String>emptyMap()));
        // A message with an empty data map must post no notification.
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        Map<String, String> data = new HashMap<>();
        data.put("title", "Night game");
        data.put("body", "Tips are out");
        service.onMessageReceived(new RemoteMessage("Loco", "m2", data));
        // The notification is expected under id 1.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("Night game", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tips are out", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tokenRefreshStoresTokenInDatabase() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // A one-element array lets the anonymous listener assign a result, since captured locals
        // must be effectively final.
        final String[] stored = new String[1];
        FirebaseDatabase.getInstance().getReference("token").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                stored[0] = dataSnapshot.getValue(String.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Listener callbacks run on the main looper, so idling delivers them before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(stored[0]);
        // The stored value must equal the token that FirebaseInstanceId reports.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), stored[0]);
    }
}
