/*
 * Turns incoming data messages into a high-priority notification that reopens the app at
 * LauncherActivity in a fresh task. The title and body come from the message's "title" and "body"
 * data keys. Messages with an empty data map are only logged. On API 26 and later the "id" channel
 * is created before notifying, and the builder's channel id must match it.
 */
package com.evbelix.www.locoladoo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        Intent intent = new Intent(this, LauncherActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing activities, so a tap restarts from
        // the splash routing.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with no flags makes every notification share one PendingIntent.
        final PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,0);
        Log.d("sam",remoteMessage.getMessageId()+"kim");
        Log.d("sam", "From: " + remoteMessage.getFrom());
            if (remoteMessage.getData().size() > 0) {
                Log.d("sam", "From: " + remoteMessage.getFrom());
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    String channelId = "id";
                    String channelName = "Loco Ladoo";
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    // Creating a channel whose id already exists is allowed by the platform, so
                    // doing it for each message is harmless; the first importance is kept.
                    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    notificationChannel.setDescription("Ladoo Notification");
                    assert notificationManager != null;
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // A missing "title" or "body" key gives null text.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "id")
                        .setContentTitle(remoteMessage.getData().get("title"))
                        .setSmallIcon(R.mipmap.logo)
                        .setColor(Color.rgb(63, 81, 181))
                        .setContentText(remoteMessage.getData().get("body"))
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVibrate(new long[0])
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_ALL);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    notificationBuilder.setPriority(4);
                }
                assert notificationManager != null;
                // The fixed id 1 makes each new message replace the previous notification instead
                // of stacking.
                notificationManager.notify(1, notificationBuilder.build());
            }
    }

}
