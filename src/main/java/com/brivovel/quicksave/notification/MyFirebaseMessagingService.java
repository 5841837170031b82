/*
 * Handles incoming push messages. On Android O and later it first creates a high-importance
 * channel with lights and vibration. It then posts a notification titled from the message's
 * notification payload, whose tap opens SplashActivity with every data pair copied in as a string
 * extra. New registration tokens are only logged.
 */
package com.brivovel.quicksave.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivovel.quicksave.activity.SplashActivity;

import instagram.photo.video.downloader.R;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Posts one notification per received message; tapping it opens SplashActivity with the message's
 * data as extras.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> params = remoteMessage.getData();
        // Wrapped as JSON only so the data can be logged.
        JSONObject object = new JSONObject(params);
        Log.e("JSON_OBJECT", object.toString());

        // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
        long[] VIBRATE_PATTERN = {0, 1000, 500, 1000};

        NotificationManager notificationManager;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "GRAMZy_CHANNEL";
            String channelName = "Your Notifications";

            // A channel that already exists keeps its importance and vibration settings, so
            // calling this on every message does not reset them.
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(VIBRATE_PATTERN);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.getNotificationChannel("GRAMZy_CHANNEL").canBypassDnd();
        }

        // The channel id must match the one created above, or the notification will not show on
        // Android O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "GRAMZy_CHANNEL");
        JSONObject notification = new JSONObject(remoteMessage.getData());
        try {
            Intent intent = new Intent(this, SplashActivity.class);
            for (Map.Entry<String, String> entry : params.entrySet()) intent.putExtra(entry.getKey(), entry.getValue());
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            // Adds SplashActivity's declared parent activities beneath it, so Back from the opened
            // screen walks that stack.
            stackBuilder.addNextIntentWithParentStack(intent);
            // The request code is the current time cast to int, so successive notifications
            // normally get separate PendingIntents. Without this, FLAG_UPDATE_CURRENT would
            // overwrite the extras of an earlier one.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent((int) System.currentTimeMillis(),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setAutoCancel(true);
            // If the message has no notification payload, getNotification() returns null. The
            // resulting exception is swallowed by the catch below, and nothing is posted.
            builder.setContentTitle(remoteMessage.getNotification().getTitle());
            builder.setContentText(remoteMessage.getNotification().getBody());
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);

            // nextInt(951) yields 0 to 950, so ids run from 50 to 1000 and separate messages
            // rarely replace one another.
            notificationManager.notify(
                    (new Random()).nextInt(951) + 50,
                    builder.build()
            );
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is only logged; it is not stored or sent anywhere.
        Log.e("NEW_TOKEN", token);
    }
}
